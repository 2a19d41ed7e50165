package app.rx;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A SingleObserver bound to a lifecycle: it is disposed when the lifecycle is destroyed, so nothing
 * is delivered after that. Made and subscribed on the main thread; subclasses override onSuccess and
 * onError and call super.
 */
public abstract class LifecycleObserver<T> implements SingleObserver<T>, DefaultLifecycleObserver {

    private final Lifecycle lifecycle;
    private Disposable disposable;

    public LifecycleObserver(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(@NonNull T value) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        lifecycle.removeObserver(this);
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
