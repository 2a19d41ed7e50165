/*
 * Holds four integer id constants, fixed at compile time, so other code can use them by name.
 */
package app.resources;

/**
 * Resource id constants.
 */
public final class ResourceIds {
    public static final int idOne = 2130969737;
    public static final int idTwo = 2130969827;
    public static final int idThree = 2130970084;
    public static final int idFour = 2130970086;
}
