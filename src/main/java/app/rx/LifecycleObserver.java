package app.rx;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.core.SingleObserver;

/**
 * A SingleObserver bound to a lifecycle (LifecycleBound); subclasses override onSuccess and
 * onError and call super.
 */
public abstract class LifecycleObserver<T> extends LifecycleBound implements SingleObserver<T> {

    public LifecycleObserver(Lifecycle lifecycle) {
        super(lifecycle);
    }

    @Override
    public void onSuccess(@NonNull T value) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        lifecycle.removeObserver(this);
    }
}
