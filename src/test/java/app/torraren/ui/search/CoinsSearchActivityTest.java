package app.torraren.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chain.rpc.LocalChain;
import app.torraren.Idle;
import app.torraren.R;
import app.torraren.ui.details.CoinDetailsActivity;
import ui.binding.BrowserScreenBinding;
import ui.binding.SearchResultsBinding;

@RunWith(RobolectricTestRunner.class)
public class CoinsSearchActivityTest {

    @Rule
    public final LocalChain chain = new LocalChain();

    private static SearchResultsBinding search(CoinsSearchActivity activity, String query) throws Exception {
        SearchResultsBinding binding = SearchResultsBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.backIcon.setText("");
        binding.searchInput.setText(query);
        Idle.until(() -> binding.resultsList.getAdapter().getItemCount() > 0 || binding.backIcon.length() > 0);
        return binding;
    }

    /** Picks the only result and opens the details it asks for. */
    private static CoinDetailsActivity open(CoinsSearchActivity activity, RecyclerView results) {
        assertEquals(1, results.getAdapter().getItemCount());
        results.measure(1000, 2000);
        results.layout(0, 0, 1000, 2000);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinDetailsActivity.class.getName(), details.getComponent().getClassName());
        return Robolectric.buildActivity(CoinDetailsActivity.class, details).setup().get();
    }

    @Test
    public void findsCoinsBySymbolAndByAddressAndOpensTheirDetails() throws Exception {
        CoinsSearchActivity activity = Robolectric.setupActivity(CoinsSearchActivity.class);
        SearchResultsBinding binding = search(activity, "eth");
        CoinDetailsActivity details = open(activity, binding.resultsList);
        assertEquals("ETH", details.getSupportActionBar().getTitle());

        activity = Robolectric.setupActivity(CoinsSearchActivity.class);
        binding = search(activity, LocalChain.TOKEN);
        details = open(activity, binding.resultsList);
        assertEquals("SMPL", details.getSupportActionBar().getTitle());
        TabLayout tabs = BrowserScreenBinding.bind(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0)).tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals(details.getString(R.string.glance), tabs.getTabAt(0).getText().toString());
        assertEquals(details.getString(R.string.stats), tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void nothingKnownShowsNotFoundAndAnUnknownContractNotFoundContract() throws Exception {
        CoinsSearchActivity activity = Robolectric.setupActivity(CoinsSearchActivity.class);
        SearchResultsBinding binding = search(activity, "nothing like it");
        assertEquals(activity.getString(R.string.not_found), binding.backIcon.getText().toString());
        binding = search(activity, "0x000000000000000000000000000000000000beef");
        assertEquals(activity.getString(R.string.not_found_contract), binding.backIcon.getText().toString());
    }
}
