package logapi;

/**
 * A named logger. The message calls come in one form per argument shape: a plain message, one
 * value, a pair of values, varargs, or a throwable.
 */
public interface Logger {
    String getName();

    boolean isEnabled();

    boolean isTraceEnabled();

    void trace(String message);

    void traceValue(String message, Object object);

    void tracePair(String message, Object param1, Object param2);

    void traceThrowable(String message, Throwable throwable);

    void debug(String message);

    void debugValue(String message, Object object);

    void debugPair(String message, Object param1, Object param2);

    void debugVarargs(String message, Object... args);

    void info(String message);

    void info(String message, Object object);

    void warn(String message);

    void warn(String message, Object object);

    void warnPair(String message, Object param1, Object param2);

    void warnThrowable(String message, Throwable throwable);

    void error(String message);

    void errorValue(String message, Object object);

    void errorPair(String message, Object param1, Object param2);

    void errorVarargs(String message, Object... args);

    void errorThrowable(String message, Throwable throwable);
}
