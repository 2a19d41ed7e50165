package callbacks;

/**
 * Marks an object that a proxy hands its calls to.
 */
public interface Callback {
}
