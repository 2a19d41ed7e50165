package observers;

import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.core.Flowable;

/** Subscribes to a stream of quotes at once; the first value (again after reset) also goes to onFirstValue. */
public abstract class QuoteObserver<T> extends LifecycleSubscriber<T> {

    private boolean received;

    public QuoteObserver(Lifecycle lifecycle, Flowable<T> quotes) {
        super(lifecycle);
        quotes.subscribe(this);
    }

    protected abstract void onFirstValue(T value);

    @Override
    public void onNext(T value) {
        if (!received) {
            received = true;
            onFirstValue(value);
        }
    }

    public void reset() {
        received = false;
    }
}
