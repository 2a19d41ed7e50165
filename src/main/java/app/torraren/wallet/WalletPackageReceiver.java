/*
 * Receives the chooser's result broadcast and records the package of the app the user picked as
 * WalletConnectManager.walletId; a broadcast without a chosen component leaves the previous value.
 */
package app.torraren.wallet;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class WalletPackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

        if (componentName != null) {
            WalletConnectManager.walletId = componentName.getPackageName();
        }
    }
}
