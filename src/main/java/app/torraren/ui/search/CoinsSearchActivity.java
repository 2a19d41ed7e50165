/*
 * Runs a coin search screen. A SearchController watches the input and reports loading, results,
 * empty and error states to a listener that drives a progress indicator, a message view and a
 * CoinListAdapter. Tapping a result serializes it into a CoinDetailsActivity intent and closes the
 * search. The screen slides in, focuses the input once posted, may blur the window behind it, and
 * finishes with the reverse transition when the user taps outside. The controller is attached in
 * setUpSearch and released in onDestroy.
 */
package app.torraren.ui.search;

import util.EdgeToEdgeUtils;
import utils.DeviceUtils;
import utils.ElevationUtils;
import util.RtlUtils;

import recycler.DividerDecoration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.torraren.R;
import app.torraren.ui.details.CoinDetailsActivity;
import app.pools.SearchController;
import app.wallet2.CoinSummary;

import model.CoinDataSerializer;

import transitions.SlideTransition;

import adapters.CoinListAdapter;

import analytics.Analytics;

import tracking.LifecycleScreenTracker;

import listeners.ViewTapCallback;

import ui.binding.SearchResultsBinding;

import java.util.List;

import org.web3j.tx.exceptions.ContractCallException;

public class CoinsSearchActivity extends AppCompatActivity {

    private SearchResultsBinding binding;
    /**
     * Created with the activity; attach in setUpSearch and release in onDestroy bound its use to
     * this screen's lifetime.
     */
    private final SearchController searchController = new SearchController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter transition is set before setContentView so it applies when the window first
        // shows.
        getWindow().setEnterTransition(new SlideTransition(1, false));
        binding = SearchResultsBinding.inflate(getLayoutInflater());
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled()) {
            EdgeToEdgeUtils.applyEdgeToEdge(binding.getRoot());
        }
        setContentView(binding.getRoot());
        // Posting defers focusing and blurring until the input has been attached and queued for
        // layout.
        binding.searchInput.post(this::focusSearchInput);
        setUpSearch();
        LifecycleScreenTracker.trackScreenViews(getLifecycle(), "CoinsSearch");
    }

    private void setUpSearch() {
        // Declares that the list's own size does not change with its contents, letting
        // RecyclerView skip a relayout on updates.
        binding.resultsList.setHasFixedSize(true);
        binding.resultsList.addItemDecoration(new DividerDecoration(this,
                true));
        binding.resultsList.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        CoinListAdapter adapter = new CoinListAdapter(this);
        adapter.setOnItemClick(CoinsSearchActivity.this::openCoinDetails);
        binding.resultsList.setAdapter(adapter);
        SearchController.Listener listener = new SearchController.Listener() {
            @Override
            public void onLoading() {
                // While loading, the spinner takes the place of the message view.
                RtlUtils.setVisibility(binding.progressIndicator, View.VISIBLE);
                RtlUtils.setVisibility(binding.backIcon, View.INVISIBLE);
            }

            @Override
            public void onResults(List<CoinSummary> coins) {
                // The message view is not hidden here, so text left by an earlier error stays
                // until the next loading or empty state.
                binding.progressIndicator.setVisibility(View.INVISIBLE);
                adapter.submitList(coins);
            }

            @Override
            public void onEmpty() {
                // An empty result hides both views and clears the list rather than showing a
                // not-found message.
                RtlUtils.setVisibility(binding.progressIndicator, View.INVISIBLE);
                RtlUtils.setVisibility(binding.backIcon, View.INVISIBLE);
                adapter.clear();
            }

            @Override
            public void onError(Throwable error) {
                binding.progressIndicator.setVisibility(View.INVISIBLE);
                if (DeviceUtils.isOffline()) {
                    binding.backIcon.setText(R.string.no_internet);
                } else if (error instanceof NullPointerException || error instanceof ContractCallException) {
                    binding.backIcon.setText(binding.searchInput.getText().toString().startsWith("0x") ?
                            R.string.not_found_contract : R.string.not_found);
                } else {
                    binding.backIcon.setText(R.string.unknown_error);
                }
                // The message view is shown for every error branch, including the offline and
                // unknown cases.
                binding.backIcon.setVisibility(View.VISIBLE);
            }
        };
        searchController.attach(binding.searchInput, listener);
    }

    private void focusSearchInput() {
        binding.searchInput.requestFocus();
        if (ElevationUtils.isBlurSupported()) {
            ElevationUtils.enableBlur(getWindow());
        }
        // Tapping outside the search card removes the blur and closes the screen with the reverse
        // transition. Blur is disabled even where it was never enabled.
        new ViewTapCallback(binding.getRoot()) {
            @Override
            public void onTap() {
                ElevationUtils.disableBlur(getWindow());
                finishAfterTransition();
            }
        };
    }

    private void openCoinDetails(CoinSummary data) {
        Intent intent = new Intent(this, CoinDetailsActivity.class);
        intent.putExtra("meta_data", CoinDataSerializer.serialize(data));
        startActivity(intent);
        // The selection is logged with its id and the screen name after the details screen has
        // been started.
        Analytics.logCoinSelected(data.id, "CoinsSearch");
        // Finishing means Back from the details screen returns past the search.
        finish();
    }

    @Override
    protected void onDestroy() {
        searchController.release();
        super.onDestroy();
    }
}
