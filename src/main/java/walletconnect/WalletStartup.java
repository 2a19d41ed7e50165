/*
 * Adds an observer to a lifecycle that asks the shared WalletSession to connect on every start. It
 * skips the request when a session is already connected or still loading.
 */
package walletconnect;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.torraren.wallet.WalletSession;

/** Starts the wallet session again when the screen starts with none connected. */
public final class WalletStartup {

    private WalletStartup() {
    }

    public static void register(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                WalletSession session = WalletSession.getInstance();
                if (!session.isConnected() && !session.isLoading()) session.connect();
            }
        });
    }
}
