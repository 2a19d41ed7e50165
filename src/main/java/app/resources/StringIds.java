/*
 * Holds one integer id constant, fixed at compile time, for use by name.
 */
package app.resources;

public final class StringIds {
    public static final int resId = 2131166097;
}
