/*
 * Ties analytics screen views and web view pausing to an AndroidX Lifecycle. attach can add
 * screen-view logging, then registers an observer that resumes and pauses the web view along with
 * the lifecycle. It also records that observer in a shared map. detach uses the map to unregister
 * the observer, and destroy detaches before destroying the view.
 */
package tracking;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.WeakHashMap;

import analytics.ScreenTracker;

import app.remoteconfig.RemoteConfig;

/**
 * Logs a screen view each time a screen resumes; a screen's web view is paused and resumed with
 * the screen while it is attached.
 */
public final class LifecycleScreenTracker {

    /**
     * A static map from each attached web view to its observer, shared by all screens. The map has
     * no locking of its own.
     */
    private static final WeakHashMap<WebView, Attachment> attached = new WeakHashMap<>();

    private LifecycleScreenTracker() {
    }

    /** The in-screen browser is off with the dApp interface. */
    public static boolean isDisabled() {
        return RemoteConfig.dappsInterfaceDisabled;
    }

    public static void trackScreenViews(Lifecycle lifecycle, String screen) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // Fires on every resume, including returns from the background. It also fires at
                // once when added to a lifecycle that is already resumed, because the lifecycle
                // replays missed events to a new observer.
                ScreenTracker.logEvent("ScreenView", screen);
            }
        });
    }

    public static void attach(Lifecycle lifecycle, WebView view, String screen, boolean track) {
        if (track) trackScreenViews(lifecycle, screen);
        Attachment attachment = new Attachment(lifecycle, view);
        attached.put(view, attachment);
        lifecycle.addObserver(attachment);
    }

    public static void detach(WebView view) {
        Attachment attachment = attached.remove(view);
        // Only the web view observer is removed; any screen-view observer added by attach stays on
        // the lifecycle.
        if (attachment != null) attachment.lifecycle.removeObserver(attachment);
    }

    public static void destroy(WebView view) {
        detach(view);
        view.destroy();
    }

    private static final class Attachment implements DefaultLifecycleObserver {
        final Lifecycle lifecycle;
        final WebView view;

        Attachment(Lifecycle lifecycle, WebView view) {
            this.lifecycle = lifecycle;
            this.view = view;
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            view.onResume();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            view.onPause();
        }
    }
}
