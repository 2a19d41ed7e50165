package common;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.SingleEmitter;

/** Reports an error to an emitter unless its subscriber has gone (no undeliverable error then). */
public final class EmitterUtils {

    private EmitterUtils() {
    }

    public static void emitError(SingleEmitter<?> emitter, Throwable error) {
        emitter.tryOnError(error);
    }

    public static void emitError(CompletableEmitter emitter, Throwable error) {
        emitter.tryOnError(error);
    }

    public static void emitError(ObservableEmitter<?> emitter, Throwable error) {
        emitter.tryOnError(error);
    }
}
