/*
 * Checks that the token scanner shows a stored audit when the audit API stops answering. A local
 * audit server stands in for the configured audit URL and network, and a first scan stores its
 * result in the app database. A second scan after the server stops must still show that audit. A
 * third scan of an address never audited must show something other than that token. The teardown
 * puts back the static RemoteConfig values and closes the database so later tests do not inherit
 * them.
 */
package app.torraren.ui.tools.scanner;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.remoteconfig.RemoteConfig;
import app.torraren.Idle;
import app.torraren.room.AppDatabaseInstance;
import localapi.TokenAuditServer;

@RunWith(RobolectricTestRunner.class)
public class TokenScannerActivityTest {

    /**
     * Captured when the test instance is built, so tearDown can restore the static config that
     * this test overwrites.
     */
    private final String auditUrl = RemoteConfig.tokenAuditUrl;
    private final String network = RemoteConfig.defaultCoinNetwork;

    @After
    public void tearDown() throws Exception {
        RemoteConfig.tokenAuditUrl = auditUrl;
        RemoteConfig.defaultCoinNetwork = network;
        // the audit kept goes with this test's database file
        AppDatabaseInstance.close();
    }

    /**
     * Launches the scanner for one contract address and returns the first child of the content's
     * first child, the view the result is written into. Any change to that layout nesting breaks
     * every assertion here.
     */
    private static TextView scan(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TokenScannerActivity.class).putExtra("contract_address", address);
        View content = Robolectric.buildActivity(TokenScannerActivity.class, intent).setup().get().findViewById(android.R.id.content);
        return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theAuditKeptShowsWhenTheApiIsDown() throws Exception {
        TokenAuditServer server = new TokenAuditServer(0);
        server.start();
        // Built from server.url() after start, so the test never needs to know the port in
        // advance.
        RemoteConfig.tokenAuditUrl = server.url() + "/token_security";
        RemoteConfig.defaultCoinNetwork = "BSC";
        TextView first = scan("0x00000000000000000000000000000000000b0004");
        Idle.until(() -> first.getText().toString().startsWith("Pooled Token (PLD)"));
        // With the server stopped, the next scan's API call fails, so whatever appears must come
        // from the stored audit.
        server.stop();

        TextView again = scan("0x00000000000000000000000000000000000b0004");
        Idle.until(() -> again.getText().toString().startsWith("Pooled Token (PLD)"));
        // The tax line shows the stored audit kept its details, not just the token's name.
        assertTrue(again.getText().toString(), again.getText().toString().contains("sell tax 99%"));
        // a token never audited has nothing kept: the API's error shows
        TextView unknown = scan("0x00000000000000000000000000000000000b0003");
        // Waits until the text is no longer that string resource, meaning the scan has produced
        // some outcome, which may be an error.
        Idle.until(() -> !unknown.getText().toString().equals(RuntimeEnvironment.getApplication().getString(2131886528)));
        assertTrue(unknown.getText().toString(), !unknown.getText().toString().contains("(SMPL)"));
    }
}
