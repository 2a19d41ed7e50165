/*
 * Checks that EventQueueLogger appends one LogEvent per call to the queue it is given, in call
 * order. Each event carries the level, the name from the supplier, the format arguments and any
 * throwable.
 */
package logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayDeque;
import java.util.Queue;

import org.junit.Test;

public class EventQueueLoggerTest {

    @Test
    public void recordsEventsInOrderWithLevelAndArguments() {
        Queue<LogEvent> events = new ArrayDeque<>();
        EventQueueLogger logger = new EventQueueLogger(() -> "wallet", events);
        IllegalStateException failure = new IllegalStateException();

        logger.info("opened {}", 1);
        // A trailing throwable becomes the event's throwable, not a format argument, in both
        // errorPair and debugVarargs.
        logger.errorPair("sent {}", 2, failure);
        logger.debugVarargs("fees {} {}", 3, 4, failure);

        LogEvent info = events.poll();
        assertEquals(Level.INFO, info.level);
        assertEquals("wallet", info.loggerName);
        assertArrayEquals(new Object[]{1}, info.arguments);
        assertNull(info.throwable);

        LogEvent error = events.poll();
        assertEquals(Level.ERROR, error.level);
        assertArrayEquals(new Object[]{2}, error.arguments);
        assertSame(failure, error.throwable);

        LogEvent debug = events.poll();
        assertEquals(Level.DEBUG, debug.level);
        assertArrayEquals(new Object[]{3, 4}, debug.arguments);
        assertSame(failure, debug.throwable);
        // After the three events, poll gives null, so each call added exactly one event.
        assertNull(events.poll());
    }
}
