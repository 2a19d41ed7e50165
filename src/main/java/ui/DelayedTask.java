package ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Runs onTimeout on the view's thread after the delay, unless the lifecycle ends first. */
public abstract class DelayedTask implements DefaultLifecycleObserver {

    private final View view;
    private final Lifecycle lifecycle;
    private final Runnable task = this::run;

    public DelayedTask(Lifecycle lifecycle, View view, long delayMillis) {
        this.view = view;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        view.postDelayed(task, delayMillis);
    }

    protected abstract void onTimeout();

    /** A view that has left its window keeps its posted task (removeCallbacks misses it): the lifecycle tells. */
    private void run() {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            onTimeout();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        view.removeCallbacks(task);
    }
}
