/*
 * Implements Logger by turning each call into a LogEvent appended to a queue supplied by the
 * caller, instead of writing any output. Each public method picks a level and one of four helpers
 * that shape the parameters: a single object, a pair, an array or a throwable. All four end in
 * record, which adds the time, thread and logger name. The enabled checks always return true, so
 * nothing is filtered here, and every marker passed along is null.
 */
package logging;

import loghelpers.LogArgs;
import loghelpers.LogSource;

import logapi.Logger;
import logapi.Marker;

import java.util.Queue;

public class EventQueueLogger implements Logger {
    LogSource source;
    String name;
    Queue<LogEvent> events;

    public EventQueueLogger(LogSource source, Queue<LogEvent> events){
        this.source = source;
        // The name is read once from the source and reused for every event.
        this.name = source.getName();
        this.events = events;
    }

    private void record(Level level, Marker marker, String message, Object[] args, Throwable throwable) {
        LogEvent logEvent = new LogEvent();
        // The time and thread are taken when the call is made, on the calling thread, so each
        // event keeps where and when it came from.
        logEvent.setTimestamp(System.currentTimeMillis());
        logEvent.setLevel(level);
        logEvent.setSource(source);
        logEvent.setLoggerName(this.name);
        logEvent.setMarker(marker);
        logEvent.setMessage(message);
        logEvent.setThreadName(Thread.currentThread().getName());
        logEvent.setArguments(args);
        logEvent.setThrowable(throwable);

        // The queue's own rules apply here, so a full bounded queue rejects the event with
        // IllegalStateException, and a queue shared across threads must allow concurrent adds.
        this.events.add(logEvent);
    }

    private void recordPair(Level level, Marker marker, String message, Object param1, Object param2){
        // Example: debugPair("x {}", 5, ex) stores arguments [5] with throwable ex, while (5, "y")
        // stores both as arguments.
        if (param2 instanceof Throwable) {
            this.record(level, marker, message, new Object[]{param1}, (Throwable) param2);
        } else {
            this.record(level, marker, message, new Object[]{param1, param2}, null);
        }
    }

    private void recordArray(Level level, Marker marker, String message, Object[] args) {
        // When LogArgs picks out a throwable, it is stored apart from the arguments and taken out
        // of them, so it is not also formatted as a parameter.
        Throwable throwable = LogArgs.throwableCandidate(args);

        if (throwable != null) {
            args = LogArgs.withoutThrowable(args);
            this.record(level, marker, message, args, throwable);
        } else {
            this.record(level, marker, message, args, null);
        }
    }

    private void recordThrowable(Level level, Marker marker, String message, Throwable throwable){
        // Arguments stay null rather than empty, so readers of LogEvent must handle null
        // arguments.
        this.record(level, marker, message, null, throwable);
    }

    private void recordObject(Level level, Marker marker, String message, Object object) {
        // The object is wrapped even when null, giving [null].
        this.record(level, marker, message, new Object[]{object}, null);
    }

    @Override public boolean isEnabled() { return true; }

    @Override public void errorThrowable(String message, Throwable throwable) { this.recordThrowable(Level.ERROR, null, message, throwable); }
    /**
     * Calls with only a message go through recordThrowable with a null throwable, leaving both
     * arguments and throwable null.
     */
    @Override public void debug(String message) { this.recordThrowable(Level.DEBUG, null, message, null); }
    @Override public void info(String message, Object object) { this.recordObject(Level.INFO, null, message, object); }
    @Override public void warn(String message, Object object) { this.recordObject(Level.WARN, null, message, object); }
    @Override public void error(String message) { this.recordThrowable(Level.ERROR, null, message, null); }
    @Override public void debugPair(String message, Object param1, Object param2) { this.recordPair(Level.DEBUG, null, message, param1, param2); }
    @Override public void traceValue(String message, Object object) { this.recordObject(Level.TRACE, null, message, object); }
    @Override public String getName() { return this.name; }
    @Override public void tracePair(String message, Object param1, Object param2) { this.recordPair(Level.TRACE, null, message, param1, param2); }
    @Override public void warnPair(String message, Object param1, Object param2) { this.recordPair(Level.WARN, null, message, param1, param2); }
    @Override public boolean isTraceEnabled() { return true; }
    @Override public void errorPair(String message, Object param1, Object param2) { this.recordPair(Level.ERROR, null, message, param1, param2); }
    @Override public void errorVarargs(String message, Object... args) { this.recordArray(Level.ERROR, null, message, args); }
    @Override public void debugValue(String message, Object object) { this.recordObject(Level.DEBUG, null, message, object); }
    @Override public void errorValue(String message, Object object) { this.recordObject(Level.ERROR, null, message, object); }
    @Override public void debugVarargs(String message, Object... args) { this.recordArray(Level.DEBUG, null, message, args); }
    @Override public void warnThrowable(String message, Throwable throwable) { this.recordThrowable(Level.WARN, null, message, throwable); }
    @Override public void traceThrowable(String message, Throwable throwable) { this.recordThrowable(Level.TRACE, null, message, throwable); }
    @Override public void info(String message) { this.recordThrowable(Level.INFO, null, message, null); }
    @Override public void warn(String message) { this.recordThrowable(Level.WARN, null, message, null); }
    @Override public void trace(String message) { this.recordThrowable(Level.TRACE, null, message, null); }
}
