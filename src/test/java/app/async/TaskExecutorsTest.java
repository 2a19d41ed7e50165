/*
 * Tests TaskExecutors under Robolectric. The first test runs three tasks and expects them in
 * submission order, with each callback delivered on the main looper. The second expects
 * callWithTimeout to turn a 50 ms timeout into an InterruptedException with the message "timeout".
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorsTest {

    @Test
    public void tasksRunInOrderAndResultsArriveOnMainThread() throws Exception {
        ThreadPoolExecutor executor = TaskExecutors.createExecutor("worker", Process.THREAD_PRIORITY_BACKGROUND, 1000);
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            final int n = i;
            TaskExecutors.executeWithCallback(executor, () -> {
                seen.add("task" + n);
                // Task 1 throws, and the expected list shows its callback still runs, with a null
                // result.
                if (n == 1) throw new IllegalStateException();
                return n;
            }, result -> seen.add(result + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " elsewhere")));
        }
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        // Callbacks queued on the paused main looper run only here, after every task has finished.
        // That is why all three task entries come before any result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("task0", "task1", "task2", "0 on main", "null on main", "2 on main"), seen);
    }

    @Test
    public void timeoutIsReportedAsInterruption() {
        ThreadPoolExecutor executor = TaskExecutors.createExecutor("slow", Process.THREAD_PRIORITY_BACKGROUND, 1000);
        CountDownLatch release = new CountDownLatch(1);
        InterruptedException e = assertThrows(InterruptedException.class,
                () -> TaskExecutors.callWithTimeout(executor, () -> release.await(5, TimeUnit.SECONDS), 50));
        // Frees the blocked worker, which would otherwise wait up to 5 s.
        release.countDown();
        assertEquals("timeout", e.getMessage());
    }
}
