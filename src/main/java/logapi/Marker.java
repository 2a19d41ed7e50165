package logapi;

/**
 * A tag a log event can carry.
 */
public interface Marker {
}
