package stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.database.TokenMetadata;
import app.torraren.R;
import app.torraren.data.PairStats;
import app.torraren.room.AppRoomDatabase;
import coin.PortfolioViewModel;
import format.CurrencyFormat;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.RtlUtils;

/**
 * The coin's market stats: its pool's price and reserves, and the pair's stats kept in the market
 * stats table (TokenMarketStats: the token info and pair bodies PairStats reads).
 */
public final class MarketStatsFragment extends Fragment {

    private LinearLayout table;
    private Disposable stored;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView root = new NestedScrollView(requireContext());
        table = new LinearLayout(requireContext());
        table.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) RtlUtils.dpToPx(16);
        table.setPadding(padding, padding, padding, padding);
        root.addView(table);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        PortfolioViewModel viewModel = new ViewModelProvider(requireActivity()).get(PortfolioViewModel.class);
        viewModel.getPairPool().observe(getViewLifecycleOwner(), pool -> {
            row(R.string.stats_price, app.remoteconfig.CurrencyRates.formatUsd(pool.priceFiat));
            row(R.string.stats_reserves, CurrencyFormat.formatAmount(pool.reserve0) + " / "
                    + CurrencyFormat.formatAmount(pool.reserve1));
        });
        String token = viewModel.getCoin().contractAddress;
        stored = Maybe.fromCallable(() -> AppRoomDatabase.getInstance().getTokenBalanceDao().getByAddress(token))
                .map(row -> PairStats.fromJson(row.logoUrl, row.website))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> { });
    }

    private void show(PairStats stats) {
        row(R.string.stats_liquidity, stats.liquidity);
        row(R.string.stats_volume, stats.volume24h);
        row(R.string.stats_buys_sells, stats.buys24h + " / " + stats.sells24h);
        row(R.string.stats_created, stats.createdAt);
    }

    private void row(int label, String value) {
        TextView text = new TextView(requireContext());
        text.setText(getString(label) + ": " + value);
        table.addView(text);
    }

    @Override
    public void onDestroyView() {
        stored.dispose();
        super.onDestroyView();
    }
}
