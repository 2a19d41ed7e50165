package observers;

import androidx.lifecycle.Lifecycle;

import app.rx.LifecycleObserver;

/** A single result, dropped once the lifecycle it is bound to is destroyed: the app's LifecycleObserver. */
public abstract class ValueObserver<T> extends LifecycleObserver<T> {

    public ValueObserver(Lifecycle lifecycle) {
        super(lifecycle);
    }
}
