package loader;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observes a stream for as long as a screen lives: each value is first reported to onLoaded, then
 * handled by onNext; the stream is cancelled when the screen is destroyed or on cancel().
 */
public abstract class StreamLoader<T> implements DefaultLifecycleObserver {

    private final Lifecycle lifecycle;
    private final Disposable disposable;

    protected StreamLoader(Lifecycle lifecycle, Flowable<T> stream) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        disposable = stream.subscribe(this::onNext, this::onError);
    }

    protected void onLoaded(T value) {
    }

    public void onNext(T value) {
        onLoaded(value);
    }

    public void onError(Throwable error) {
    }

    public void cancel() {
        disposable.dispose();
        lifecycle.removeObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        cancel();
    }
}
