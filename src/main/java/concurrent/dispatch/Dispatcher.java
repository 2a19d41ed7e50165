package concurrent.dispatch;

import java.util.concurrent.Executor;

import pa.H_2;
import pa.q0_2;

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
     * Calls q0_2.b on every invocation; implementations may override to return one shared
     * instance.
     */
    default H_2 toCoroutineDispatcher() {
        return q0_2.b(getSerialExecutor());
    }
}
