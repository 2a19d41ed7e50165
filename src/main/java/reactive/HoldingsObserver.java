package reactive;

import androidx.lifecycle.Lifecycle;

import app.rx.LifecycleObserver;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import org.reactivestreams.Subscription;

/**
 * A LifecycleObserver for a stream: each value goes to onSuccess, and the end of the stream to
 * onComplete with the last value (null when none came). It leaves the lifecycle when the stream ends.
 */
public abstract class HoldingsObserver<T> extends LifecycleObserver<T> implements FlowableSubscriber<T> {

    private T last;

    public HoldingsObserver(Lifecycle lifecycle) {
        super(lifecycle);
    }

    @Override
    public void onSubscribe(Subscription s) {
        onSubscribe(Disposable.fromSubscription(s));
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T value) {
        onSuccess(last = value);
    }

    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onComplete() {
        super.onSuccess(last);
        onComplete(last);
    }

    protected abstract void onComplete(T last);
}
