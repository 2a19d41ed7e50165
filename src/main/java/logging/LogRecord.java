package logging;

import loghelpers.LogSource;

/**
 * One recorded log event.
 */
public interface LogRecord {
    LogSource getSource();
}
