/*
 * Five log severities, declared in rising order from TRACE to ERROR.
 */
package logging;

public enum Level {
    TRACE, DEBUG, INFO, WARN, ERROR
}
