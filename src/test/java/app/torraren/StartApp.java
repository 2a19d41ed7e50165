package app.torraren;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import androidkeystore.AndroidKeyStoreProvider;

import app.chain.rpc.LocalChain;
import app.remoteconfig.RemoteConfig;
import app.torraren.ui.MainActivity;

import java.util.Map;

import localapi.LocalServers;

import org.junit.Rule;

/**
 * The start command (see README): runs the app under Robolectric, its host here, launches
 * MainActivity and prints what the screen shows. Not part of the test suite (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The stand-in node and indexer of stubs/localnode, on free ports of 127.0.0.1. */
    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    @Test
    public void start() throws Exception {
        // The device's keystore, which Robolectric lacks (the wallet's encrypted store needs it).
        AndroidKeyStoreProvider.install();
        pointAtStandIns(LocalServers.startAll());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // a few seconds for the swap panel's quote and audit to come in
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("=== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    /** The other chains and the HTTP stand-ins of stubs/localapi (the chain rule set ETH's node and indexer). */
    private void pointAtStandIns(Map<String, String> urls) {
        RemoteConfig.bscSockets = String.join(",", chain.node.getWsUrl("BSC"), chain.node.getWsUrl("BSC"), chain.node.getWsUrl("BSC"));
        RemoteConfig.polSockets = String.join(",", chain.node.getWsUrl("POL"), chain.node.getWsUrl("POL"), chain.node.getWsUrl("POL"));
        RemoteConfig.indexerPrimaryUrl = chain.indexer.getUrl("BSC");
        RemoteConfig.indexerTertiaryUrl = chain.indexer.getUrl("POL");
        RemoteConfig.tokenApprovalsUrl = chain.indexer.getUrl("") + "%s/approvals?address=%s";
        RemoteConfig.ratesUrl = urls.get("currencyData");
        RemoteConfig.storageUrl = urls.get("famousWallets").replace("/famous_wallets", "");
        RemoteConfig.tokenAuditUrl = urls.get("tokenSecurity");
        RemoteConfig.dynamoDbUrl = urls.get("dynamoEndpoint");
        RemoteConfig.proChartUrl = urls.get("proChartUrl");
        RemoteConfig.marketDataUrl = urls.get("marketData");
        RemoteConfig.subgraphEthPrimary = urls.get("subgraphEthPrimary");
        RemoteConfig.subgraphEthSecondary = urls.get("subgraphEthSecondary");
        RemoteConfig.subgraphBscPrimary = urls.get("subgraphBscPrimary");
        RemoteConfig.subgraphBscSecondary = urls.get("subgraphBscSecondary");
        RemoteConfig.subgraphPolPrimary = urls.get("subgraphPolPrimary");
        RemoteConfig.subgraphPolSecondary = urls.get("subgraphPolSecondary");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
