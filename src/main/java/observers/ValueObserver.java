package observers;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/** A single result, dropped once the lifecycle it is bound to is destroyed. */
public abstract class ValueObserver<T> extends DisposableSingleObserver<T> implements DefaultLifecycleObserver {

    private final Lifecycle lifecycle;

    public ValueObserver(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void onSuccess(T value) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onError(Throwable error) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        dispose();
    }
}
