/*
 * Lists one row per network showing which of its nodes is in use, plus a last row that clears
 * cached data. Clicking a network row opens NodeSelectorSheet. When that sheet reports a new
 * selection, showRows rebuilds every row, so the node numbers are fetched again. Clearing the
 * caches runs on an IO thread and reports the outcome with a toast.
 */
package app.torraren.ui.settings;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.chain.rpc.ChainService;
import app.remoteconfig.CurrencyRates;
import app.rx.LifecycleObserver;
import app.scheduler.ChainClients;
import app.torraren.R;
import app.torraren.room.AppRoomDatabase;
import app.ui.sheet.NodeSelectorSheet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.StringUtils;

/**
 * Fixes for a misbehaving app: each network's node (NodeSelectorSheet) and clearing the cached
 * gas prices, currency rates and charts.
 */
public final class TroubleshootActivity extends AppCompatActivity {

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_list);
        list = NetworksSupportedActivity.setUpList(this, R.string.settings_troubleshoot);
        // NodeSelectorSheet sends "result_selection" when the user picked another node
        getSupportFragmentManager().setFragmentResultListener("result_selection", this, (key, result) -> showRows());
        showRows();
    }

    private void showRows() {
        // Clearing first keeps a rebuild from doubling the rows.
        list.removeAllViews();
        for (String network : NetworksSupportedActivity.NETWORKS) {
            TextView row = NetworksSupportedActivity.addRow(list, StringUtils.formatNetworkName(network));
            row.setOnClickListener(view -> NodeSelectorSheet.newInstance(network).show(getSupportFragmentManager(), "node_selector"));
            // The row first shows only the network name; the node number replaces it once the
            // selection arrives.
            ChainClients.fetchSelection(network).subscribe(new LifecycleObserver<ChainClients.NodeSelection>(getLifecycle()) {
                @Override
                public void onSuccess(ChainClients.NodeSelection selection) {
                    super.onSuccess(selection);
                    // The node is shown 1-based. A current node that is the second channel shows
                    // 2. One not found among the channels gives indexOf -1, which shows as 0.
                    row.setText(getString(R.string.troubleshoot_node, StringUtils.formatNetworkName(network),
                            selection.channels.indexOf(selection.current) + 1));
                }
            });
        }
        // Added after the network rows, so it stays last.
        NetworksSupportedActivity.addRow(list, getString(R.string.troubleshoot_clear_cache))
                .setOnClickListener(view -> clearCaches());
    }

    private void clearCaches() {
        // Runs on Schedulers.io because the Room DAO call must not run on the main thread. The
        // three clears run in order in one action, so if one throws, the rest are skipped and the
        // error toast shows.
        Completable.fromAction(() -> {
                    ChainService.clearGasCache();
                    CurrencyRates.clearCache();
                    AppRoomDatabase.getInstance().getPriceChartDao().clearAll();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Toast.makeText(this, R.string.troubleshoot_cache_cleared, Toast.LENGTH_SHORT).show(),
                        error -> Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show());
    }
}
