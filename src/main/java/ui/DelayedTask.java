package ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Runs onTimeout on the view's thread after the delay, unless the lifecycle ends first. */
public abstract class DelayedTask implements DefaultLifecycleObserver {

    private final View view;
    private final Runnable task = this::onTimeout;

    public DelayedTask(Lifecycle lifecycle, View view, long delayMillis) {
        this.view = view;
        lifecycle.addObserver(this);
        view.postDelayed(task, delayMillis);
    }

    protected abstract void onTimeout();

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        view.removeCallbacks(task);
    }
}
