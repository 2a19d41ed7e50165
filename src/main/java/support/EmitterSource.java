package support;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import org.json.JSONException;

/**
 * A stream that emits its cached value first and then what it loads: on each subscription
 * loadCached, then loadRemote. A cache that cannot be read is skipped.
 */
public abstract class EmitterSource<T> implements FlowableOnSubscribe<T> {

    protected abstract void loadCached(FlowableEmitter<T> emitter) throws JSONException;

    /** Subclasses load here; a source with only a cache loads nothing more. */
    public void loadRemote(FlowableEmitter<T> emitter) {
    }

    @Override
    public void subscribe(FlowableEmitter<T> emitter) {
        try {
            loadCached(emitter);
        } catch (JSONException e) {
            // no usable cache
        }
        loadRemote(emitter);
    }
}
