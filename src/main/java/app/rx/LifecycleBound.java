package app.rx;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * An observer bound to a lifecycle: its stream is disposed when the lifecycle is destroyed, so
 * nothing is delivered after that. Made and subscribed on the main thread.
 */
public abstract class LifecycleBound implements DefaultLifecycleObserver {

    protected final Lifecycle lifecycle;
    private Disposable disposable;

    protected LifecycleBound(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    /** Stops listening: nothing is delivered after this. */
    public void dispose() {
        if (disposable != null) disposable.dispose();
        lifecycle.removeObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        dispose();
    }
}
