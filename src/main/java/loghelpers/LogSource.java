package loghelpers;

/**
 * Where log events come from: the name the logger takes.
 */
public interface LogSource {
    String getName();
}
