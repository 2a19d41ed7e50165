package observers;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

/** The values of a stream, until the lifecycle it is bound to is destroyed. */
public abstract class LifecycleSubscriber<T> extends DisposableSubscriber<T> implements DefaultLifecycleObserver {

    public LifecycleSubscriber(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        dispose();
    }
}
