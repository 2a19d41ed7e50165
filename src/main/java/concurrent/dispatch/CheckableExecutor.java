/*
 * Executor that also lets callers ask whether it is active.
 */
package concurrent.dispatch;

import java.util.concurrent.Executor;

public interface CheckableExecutor extends Executor {
    boolean isActive();
}
