package concurrent.dispatch;

import android.os.Handler;
import android.os.Looper;

import b1.D_2;

import java.util.concurrent.Executor;

import pa.H_2;
import pa.q0_2;

/**
 * getExecutor posts to the main looper, while post and toCoroutineDispatcher go through the D_2
 * built from the constructor's executor.
 */
public class MainThreadDispatcher implements Dispatcher {

    private final D_2 serialExecutor;
    private final H_2 coroutineDispatcher;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public MainThreadDispatcher(Executor executor) {
        serialExecutor = new D_2(executor);
        // Built once, so every caller of toCoroutineDispatcher shares one instance.
        coroutineDispatcher = q0_2.b(serialExecutor);
    }

    @Override
    public Executor getExecutor() {
        return mainExecutor;
    }

    @Override
    public D_2 getSerialExecutor() {
        return serialExecutor;
    }

    @Override
    public H_2 toCoroutineDispatcher() {
        return coroutineDispatcher;
    }
}
