/*
 * Checks that MainThreadDispatcher runs posted tasks in posting order even though it is backed by
 * a four-thread pool. It also checks that its serial executor goes inactive once its queue drains,
 * and that getExecutor runs work on the Android main looper.
 */
package concurrent.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadDispatcherTest {

    @Test
    public void postRunsInOrderAndExecutorRunsOnMainThread() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        MainThreadDispatcher dispatcher = new MainThreadDispatcher(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        // Six tasks on four threads would interleave if they ran in parallel, so the ordered list
        // shows they run one at a time.
        for (int i = 0; i < 6; i++) {
            final int n = i;
            dispatcher.post(() -> order.add(n));
        }
        // Posted last, so once it counts down every earlier task has run.
        dispatcher.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), order);
        pool.shutdown();
        // Waiting for the pool to terminate lets the serial executor finish its own work before
        // isActive is read.
        pool.awaitTermination(5, TimeUnit.SECONDS);
        assertFalse(dispatcher.getSerialExecutor().isActive());

        boolean[] onMain = new boolean[1];
        dispatcher.getExecutor().execute(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
        // Robolectric's main looper is paused, so work queued to it runs only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain[0]);
    }
}
