package concurrent.dispatch;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public interface Dispatcher {
    Executor getExecutor();
    CheckableExecutor getSerialExecutor();

    /**
     * Runs on the serial executor, never on getExecutor().
     */
    default void post(Runnable runnable) {
        getSerialExecutor().execute(runnable);
    }

    /**
     * Calls ExecutorsKt.from on every invocation; implementations may override to return one shared
     * instance.
     */
    default CoroutineDispatcher toCoroutineDispatcher() {
        return ExecutorsKt.from(getSerialExecutor());
    }
}
