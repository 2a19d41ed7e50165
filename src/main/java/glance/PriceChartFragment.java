/*
 * Shows a coin's price, a line chart for one of four periods and the price change across that
 * period. The coin and its pool come from the PortfolioViewModel shared at activity scope. Each
 * pool value sets the price, points PoolRepository at the chain, AMM, token and pool addresses,
 * and redraws the current period. Period taps and pool updates both go through showChart, which
 * keeps one pending Callback so that only the latest request reaches the chart.
 */
package glance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import app.pools.PoolRepository;
import app.remoteconfig.CurrencyRates;
import app.torraren.R;
import app.torraren.data.PriceChart;
import app.torraren.ui.details.price.PriceGlanceActivity;
import app.torraren.ui.details.price.ProChartActivity;
import callback.Callback;
import coin.PortfolioViewModel;
import dex.models.PairPool;
import format.CurrencyFormat;
import model.CoinDataSerializer;
import util.RtlUtils;

/**
 * The coin's price, its change over the chosen period and that period's chart (24H, 1W, 1M, 1Y,
 * from PoolRepository once the coin's pool is known), with ways into the price glance and the pro
 * chart.
 */
public final class PriceChartFragment extends Fragment {

    /**
     * These are the period labels, indexed by the buttons and by period; showChart maps index 0 to
     * 3 onto the hourly, six-hour, daily and fifteen-day fetches.
     */
    private static final String[] PERIODS = {"24H", "1W", "1M", "1Y"};

    private final PoolRepository repository = new PoolRepository();
    private TextView priceText;
    private TextView changeText;
    private LineChart chart;
    private PairPool pool;
    private int period;
    /** The chosen range's chart; a range chosen after it drops its results. */
    private Callback<PriceChart> pending;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) RtlUtils.dpToPx(16);
        root.setPadding(padding, padding, padding, padding);
        priceText = new TextView(requireContext());
        priceText.setTextSize(28);
        changeText = new TextView(requireContext());
        root.addView(priceText);
        root.addView(changeText);
        LinearLayout periods = new LinearLayout(requireContext());
        for (int i = 0; i < PERIODS.length; i++) {
            // A copy of i is made on each pass, because the lambda can only capture an effectively
            // final local.
            int chosen = i;
            periods.addView(button(PERIODS[i], v -> showChart(chosen)));
        }
        root.addView(periods);
        chart = new LineChart(requireContext());
        root.addView(chart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) RtlUtils.dpToPx(220)));
        root.addView(button(getString(R.string.price_glance), v -> openGlance()));
        root.addView(button(getString(R.string.pro_chart), v -> openProChart()));
        return root;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // getPairPool reads the pool once per view model, and LiveData hands its last value to
        // each new observer. A re-created view therefore gets the pool without another read.
        viewModel().getPairPool().observe(getViewLifecycleOwner(), latest -> {
            pool = latest;
            priceText.setText(CurrencyRates.formatUsd(latest.priceFiat));
            CoinDataSerializer coin = viewModel().getCoin();
            // The repository's config is replaced on every pool value, before the chart is fetched
            // again with it.
            PoolRepository.PoolConfig config = new PoolRepository.PoolConfig();
            config.chain = coin.network;
            config.latestAmm = latest.latestAmm;
            config.contractAddress = coin.contractAddress;
            config.poolAddress = latest.poolAddress;
            repository.setConfig(config);
            showChart(period);
        });
    }

    /**
     * Scoped to the activity, so this returns the same view model, coin and pool as the activity's
     * other fragments.
     */
    private PortfolioViewModel viewModel() {
        return new ViewModelProvider(requireActivity()).get(PortfolioViewModel.class);
    }

    private void showChart(int chosen) {
        period = chosen;
        // Before the pool arrives only the choice is kept; the pool observer then draws it.
        if (pool == null) return;
        // Detaching the previous range's callback drops any result still on its way, so a slow
        // older fetch cannot overwrite the newer chart.
        if (pending != null) pending.removeObservers(getViewLifecycleOwner());
        Callback<PriceChart> callback = pending = new Callback<>();
        callback.observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccess()) show(result.value);
            else changeText.setText(R.string.unknown_error);
        });
        if (chosen == 0) repository.fetchHourly(callback);
        else if (chosen == 1) repository.fetchSixHour(callback);
        else if (chosen == 2) repository.fetchDaily(callback);
        else repository.fetchFifteenDay(callback);
    }

    private void show(PriceChart priceChart) {
        ArrayList<Entry> entries = new ArrayList<>(priceChart.entries);
        // Because older callbacks are detached, period here is still the range this result was
        // fetched for.
        chart.setData(new LineData(new LineDataSet(entries, PERIODS[period])));
        chart.invalidate();
        // The change runs from the first point to the last: 2.0 to 2.5 gives (2.5 - 2.0) * 100 /
        // 2.0 = 25, shown as "24H 25%". The chart must hold at least one point.
        float first = entries.get(0).getY();
        float last = entries.get(entries.size() - 1).getY();
        changeText.setText(PERIODS[period] + " " + CurrencyFormat.formatPercent((last - first) * 100d / first));
    }

    private void openGlance() {
        CoinDataSerializer coin = viewModel().getCoin();
        startActivity(new Intent(requireContext(), PriceGlanceActivity.class)
                .putExtra("network", coin.network)
                .putExtra("address", coin.contractAddress)
                .putExtra("ticker", coin.symbol));
    }

    private void openProChart() {
        // The pro chart needs the pool's address, so it does nothing until the pool loads; the
        // glance above needs only the coin.
        if (pool == null) return;
        startActivity(new Intent(requireContext(), ProChartActivity.class)
                .putExtra("network", viewModel().getCoin().network)
                .putExtra("pair_address", pool.poolAddress));
    }

    @Override
    public void onDestroyView() {
        // All four fetches are cancelled whatever period is chosen, since ranges picked earlier
        // may still be running.
        repository.cancelHourly();
        repository.cancelSixHour();
        repository.cancelDaily();
        repository.cancelFifteenDay();
        super.onDestroyView();
    }
}
