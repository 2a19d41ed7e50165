package tracking;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.remoteconfig.RemoteConfig;

/** The in-screen browser: off with the dApp interface, paused and resumed with its screen. */
public final class LifecycleScreenTracker {

    private LifecycleScreenTracker() {
    }

    public static boolean isDisabled() {
        return RemoteConfig.dappsInterfaceDisabled;
    }

    public static void attach(Lifecycle lifecycle, WebView view, String screen, boolean active) {
        view.setTag(screen);
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                if (active) view.onResume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                view.onPause();
            }
        });
    }

    public static void destroy(WebView view) {
        view.destroy();
    }
}
