/*
 * The constructor registers this object as a lifecycle observer and posts it on the view, and
 * whichever comes first wins. run removes the observer before calling perform. onDestroy removes
 * both the posted callback and the observer. Either way, perform runs at most once.
 */
package base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs perform() once, delayMs after construction, posted on the view. Dropped if the lifecycle
 * ends first.
 */
public abstract class DelayedAction implements Runnable, DefaultLifecycleObserver {

    private final Lifecycle lifecycle;
    private final View view;

    protected DelayedAction(Lifecycle lifecycle, View view, long delayMs) {
        this.lifecycle = lifecycle;
        this.view = view;
        lifecycle.addObserver(this);
        view.postDelayed(this, delayMs);
    }

    protected abstract void perform();

    @Override
    public final void run() {
        lifecycle.removeObserver(this);
        perform();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        view.removeCallbacks(this);
        lifecycle.removeObserver(this);
    }
}
