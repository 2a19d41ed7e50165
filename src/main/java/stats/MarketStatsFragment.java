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

import java.util.Objects;

import app.database.TokenMetadata;
import app.torraren.R;
import app.torraren.data.PairStats;
import app.torraren.room.AppRoomDatabase;
import coin.PortfolioViewModel;
import format.CurrencyFormat;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.remoteconfig.CurrencyRates;
import app.remoteconfig.RemoteConfig;
import dex.models.PairPool;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import model.CoinDataSerializer;
import okhttp3.Request;
import support.HttpClient;
import util.RtlUtils;
import util.StringUtils;

/**
 * The coin's market stats: its pool's price and reserves, and the pair's stats from the market-data
 * API, kept in the market stats table (TokenMarketStats: the token info and pair bodies PairStats
 * reads).
 */
public final class MarketStatsFragment extends Fragment {

    private LinearLayout table;
    private Disposable statsLoad;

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
        CoinDataSerializer coin = viewModel.getCoin();
        viewModel.getPairPool().observe(getViewLifecycleOwner(), pool -> {
            row(R.string.stats_price, CurrencyRates.formatUsd(pool.priceFiat));
            // the token's side, then the other: the native coin's, or the dollar's for the native coin
            int otherDecimals = StringUtils.isNative(coin.contractAddress) ? StringUtils.usdDecimals(coin.network)
                    : StringUtils.nativeDecimals(coin.network);
            row(R.string.stats_reserves, CurrencyFormat.formatAmount(CurrencyFormat.fromRawAmount(pool.reserve0, pool.decimals)) + " / "
                    + CurrencyFormat.formatAmount(CurrencyFormat.fromRawAmount(pool.reserve1, otherDecimals)));
            loadStats(coin, pool);
        });
    }

    /**
     * The token info and pair bodies from the market-data API, kept in TokenMarketStats; when the
     * API fails, the row kept.
     */
    private void loadStats(CoinDataSerializer coin, PairPool pool) {
        TokenMetadata.TokenMetadataDao dao = AppRoomDatabase.getInstance().getTokenMarketStatsDao();
        String chain = StringUtils.toChainParam(coin.network);
        if (statsLoad != null) statsLoad.dispose();
        // one after the other: a second failure of two at once would reach no one
        statsLoad = fetch("/tokens/" + chain + "/" + coin.contractAddress)
                .flatMap(info -> fetch("/pairs/" + chain + "/" + pool.poolAddress).map(pair -> {
                    TokenMetadata row = new TokenMetadata();
                    row.address = coin.contractAddress;
                    row.poolAddress = pool.poolAddress;
                    row.latestAmm = pool.latestAmm;
                    row.tokenInfo = info;
                    row.pairInfo = pair;
                    row.updatedAt = System.currentTimeMillis();
                    dao.insert(row);
                    return row;
                }))
                .onErrorResumeNext(error -> {
                    TokenMetadata kept = dao.getByAddress(coin.contractAddress);
                    return kept == null ? Single.error(error) : Single.just(kept);
                })
                .map(row -> PairStats.fromJson(row.tokenInfo, row.pairInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> { });
    }

    private static Single<String> fetch(String path) {
        return HttpClient.execute(new Request.Builder().url(RemoteConfig.marketDataUrl + path).build());
    }

    private void show(PairStats stats) {
        row(R.string.stats_liquidity, stats.liquidity);
        row(R.string.stats_volume, stats.volume24h);
        row(R.string.stats_buys_sells, Objects.toString(stats.buys24h, "-") + " / " + Objects.toString(stats.sells24h, "-"));
        row(R.string.stats_created, stats.createdAt);
    }

    private void row(int label, String value) {
        TextView text = new TextView(requireContext());
        // a value PairStats leaves null shows as "-", as a zero balance does in the token list
        text.setText(getString(label) + ": " + Objects.toString(value, "-"));
        table.addView(text);
    }

    @Override
    public void onDestroyView() {
        if (statsLoad != null) statsLoad.dispose();
        super.onDestroyView();
    }
}
