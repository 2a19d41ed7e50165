/*
 * Builds executors and runs tasks on them. createExecutor makes a pool that runs work on at most
 * one named thread with a set priority, and createHandlerExecutor wraps a Handler as an Executor.
 * executeWithCallback runs a Callable on any executor and hands its result to a callback on
 * MainHandler's handler. callWithTimeout blocks for a result up to a limit. NamedThreadFactory
 * supplies the pool's threads, and each one sets its own Android priority as it starts.
 */
package app.async;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.core.util.Consumer;
import androidx.core.util.Preconditions;

class TaskExecutors {

    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, every task is queued and at
     * most one worker drains the queue. Tasks therefore run one at a time in submission order, and
     * timeout is the idle time in milliseconds before that worker exits.
     */
    static ThreadPoolExecutor createExecutor(String threadName, int threadPriority, int timeout) {
        ThreadFactory factory = new NamedThreadFactory(threadName, threadPriority);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0,
                1,
                timeout, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(),
                factory
        );
        // Core threads can only time out with a keep-alive above zero, so this call throws
        // IllegalArgumentException when timeout is 0.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    static Executor createHandlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }

    static <T> void executeWithCallback(Executor executor, Callable<T> task, Consumer<T> callback) {
        executor.execute(new ResultDelivery<>(MainHandler.get(), task, callback));
    }

    private static class ResultDelivery<T> implements Runnable {

        private Callable<T> task;
        private Consumer<T> callback;
        private Handler handler;

        ResultDelivery(Handler handler, Callable<T> task, Consumer<T> callback) {
            this.task = task;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The task runs on the executor's thread; only the callback is posted to the handler's
            // thread.
            T result = null;
            try {
                result = task.call();
            } catch (final Exception e) {
                // a failed task delivers null
            }
            final T finalResult = result;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(finalResult);
                }
            });
        }
    }

    private static class HandlerExecutor implements Executor {

        private final Handler handler;

        HandlerExecutor(Handler handler) {
            this.handler = Preconditions.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable command) {
            // Handler.post returns false when its looper is quitting, and that is turned into the
            // Executor contract's RejectedExecutionException instead of dropping the command
            // silently.
            if (!handler.post(Preconditions.checkNotNull(command))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }


    private static class NamedThreadFactory implements ThreadFactory {

        private String threadName;
        private int priority;

        NamedThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, threadName, priority);
        }

        private static class PriorityThread extends Thread {

            private final int priority;

            PriorityThread(Runnable r, String name, int priority) {
                super(r, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // The single-argument setThreadPriority applies to the calling thread, so it has
                // to run here, on the new thread and before the task. The priority uses
                // android.os.Process values, not java.lang.Thread's 1 to 10 range.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    /**
     * An ExecutionException is rethrown wrapped in a RuntimeException, so the caller gets the
     * task's own failure as the cause.
     */
    static <T> T callWithTimeout(ExecutorService executor, Callable<T> task, int timeoutMs) throws InterruptedException {
        Future<T> future = executor.submit(task);
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            // a timeout is reported as an interruption
            throw new InterruptedException("timeout");
        }
    }
}
