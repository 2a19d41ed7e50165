/*
 * Lists the connected wallet's approvals by starting one load per network in onCreate. Each load
 * fetches from the API, stores the raw answer and falls back to the stored answer on failure.
 * Results arrive on the main thread, and show appends one row per approval, so networks appear in
 * the order their loads finish. Clicking a row remembers it in revoking and opens RevokeSheet; the
 * sheet's "result_success" result removes that remembered row. All loads are held in one
 * CompositeDisposable, which is cleared on destroy.
 */
package app.torraren.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.database.TokenApproval;
import app.remoteconfig.RemoteConfig;
import app.torraren.R;
import app.torraren.data.TokenApprovals;
import app.torraren.room.AppRoomDatabase;
import app.torraren.ui.swap.revoke.RevokeSheet;
import app.torraren.wallet.WalletSession;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import okhttp3.Request;
import support.HttpClient;
import util.StringUtils;

/**
 * The connected wallet's token approvals on each network, from the approvals API
 * (RemoteConfig.tokenApprovalsUrl) and kept in the token approvals table, which answers when the
 * API does not. A row opens RevokeSheet for its network, token and spender; a revoked one leaves
 * the list.
 */
public final class SecurityActivity extends AppCompatActivity {

    /**
     * Holds every network's load so that onDestroy can stop them before they add rows to a
     * finished screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout list;
    /**
     * The row clicked last. It is the one removed when a revoke succeeds, so clicking another row
     * before the result arrives replaces it.
     */
    private View revoking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_list);
        list = NetworksSupportedActivity.setUpList(this, R.string.settings_security);
        // Removes only the row stored in revoking at click time. The listener is tied to this
        // activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("result_success", this, (key, result) -> list.removeView(revoking));
        String address = WalletSession.getInstance().getAddress();
        // Without a connected wallet no load starts, and the list stays empty.
        if (address == null) return;
        for (String network : NetworksSupportedActivity.NETWORKS) {
            // Each network loads on its own. Because the error handler is empty, a network whose
            // call fails with nothing stored adds no rows and shows no message.
            disposables.add(load(network, address).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(approvals -> show(network, approvals), error -> { }));
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** Stores each answer before reading it; an answer with no approvals, or none at all and none stored, is an error. */
    private static Single<TokenApprovals> load(String network, String address) {
        TokenApproval.TokenApprovalDao dao = AppRoomDatabase.getInstance().getTokenApprovalDao();
        // The network name is lowercased with Locale.ROOT, so the device locale can't change its
        // letters in the URL. The address fills the second placeholder.
        String url = String.format(RemoteConfig.tokenApprovalsUrl, network.toLowerCase(Locale.ROOT), address);
        return HttpClient.execute(new Request.Builder().url(url).build())
                .map(json -> {
                    TokenApproval row = new TokenApproval();
                    row.walletAddress = address;
                    row.network = network;
                    row.response = json;
                    row.timestamp = System.currentTimeMillis();
                    // Deleting before inserting leaves one stored answer per wallet and network:
                    // the newest.
                    dao.deleteByWalletAndNetwork(address, network);
                    dao.insert(row);
                    return TokenApprovals.fromJson(json);
                })
                .onErrorResumeNext(error -> {
                    // Any failure here (the request, the storing or the parsing) falls back to the
                    // stored answer. With none stored, the original error goes on.
                    TokenApproval stored = dao.getByWalletAndNetwork(address, network);
                    return stored == null ? Single.error(error) : Single.fromCallable(() -> TokenApprovals.fromJson(stored.response));
                });
    }

    private void show(String network, TokenApprovals approvals) {
        for (TokenApprovals.TokenApproval approval : approvals.entries) {
            // Each row shows the token name, then a second line with the network name and the
            // shortened spender address.
            View row = NetworksSupportedActivity.addRow(list, approval.displayName + "\n"
                    + StringUtils.formatNetworkName(network) + " · " + StringUtils.shortenAddress(approval.approvedContract));
            row.setOnClickListener(view -> {
                // Remembered before the sheet opens, so the success listener knows which row to
                // drop.
                revoking = row;
                // RevokeSheet reads the network, token and spender under these names
                RevokeSheet.RevokeParams params = new RevokeSheet.RevokeParams();
                params.network = network;
                params.tokenAddress = approval.tokenAddress;
                params.spenderAddress = approval.approvedContract;
                params.title = approval.displayName;
                params.spenderName = approval.tag;
                params.subtitle = approval.approvalTimeText;
                RevokeSheet.newInstance(params).show(getSupportFragmentManager(), "revoke");
            });
        }
    }
}
