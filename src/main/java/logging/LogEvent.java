/*
 * Mutable holder for one log call: its level, logger name, source, thread name, message,
 * arguments, time and throwable. EventQueueLogger fills it through the setters before queuing it.
 * Only the source has a getter here, and the fields are package-private for readers in this
 * package.
 */
package logging;

import loghelpers.LogSource;

import logapi.Marker;

public class LogEvent implements LogRecord {
    public LogSource getSource() {
        return source;
    }
    Level level;
    String loggerName;
    LogSource source;
    String threadName;
    String message;
    Object[] arguments;
    long timestamp;
    Throwable throwable;

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) { this.level = level; }

    public void setSource(LogSource source) {
        this.source = source;
    }

    public void setLoggerName(String name) {
        this.loggerName = name;
    }
    public void setMarker (Marker marker){}
    public void setMessage(String message) {
        this.message = message;
    }
    public void setThreadName(String name) {
        this.threadName = name;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp (long timestamp){
        this.timestamp = timestamp;
    }
}
