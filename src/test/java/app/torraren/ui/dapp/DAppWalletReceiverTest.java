/*
 * Checks that the wallet picked from a chooser is remembered per host. A chooser sender made for
 * one address is fired with a chosen component. A lookup for another path on the same host,
 * written in different letter case, then returns that package, while a different host has no
 * wallet.
 */
package app.torraren.ui.dapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.torraren.App;

@RunWith(RobolectricTestRunner.class)
public class DAppWalletReceiverTest {

    @Test
    public void remembersTheWalletChosenForAHost() throws Exception {
        // clear() is called both before the choice and between the choice and the lookup. The
        // lookup therefore passes only if the choice is kept beyond what clear() removes.
        DAppWalletReceiver.clear();
        Intent chosen = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("org.example.wallet", "org.example.wallet.Main"));
        DAppWalletReceiver.createChooserSender(App.context, "https://Swap.Example.org/pool")
                .sendIntent(App.context, 0, chosen, null, null);
        // The sender's delivery goes through the main looper, so the looper is drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();

        DAppWalletReceiver.clear();
        assertEquals("org.example.wallet", DAppWalletReceiver.getWalletPackage("https://swap.example.org/other?a=1"));
        assertFalse(DAppWalletReceiver.hasWallet("https://example.org/"));
    }
}
