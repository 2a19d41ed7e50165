/*
 * Implements Dispatcher with two separate paths: a Handler bound to the main looper serves
 * getExecutor, and one SerialExecutor wrapping the constructor's executor serves post and
 * coroutines. Both helpers are built once per instance and reused on every call.
 */
package concurrent.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * getExecutor posts to the main looper, while post and toCoroutineDispatcher go through the
 * SerialExecutor built from the constructor's executor.
 */
public class MainThreadDispatcher implements Dispatcher {

    private final SerialExecutor serialExecutor;
    private final CoroutineDispatcher coroutineDispatcher;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public MainThreadDispatcher(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
        // Created once, so every toCoroutineDispatcher call returns the same dispatcher instead of
        // building a new one each time.
        coroutineDispatcher = ExecutorsKt.from(serialExecutor);
    }

    @Override
    public Executor getExecutor() {
        return mainExecutor;
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    @Override
    public CoroutineDispatcher toCoroutineDispatcher() {
        return coroutineDispatcher;
    }
}
