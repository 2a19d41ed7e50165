/*
 * Holds a single integer layout identifier as a constant.
 */
package app.ids;

@SuppressWarnings ("unused")
public final class ResourceIds {
    public static final int layoutId = 2131297507;
}
