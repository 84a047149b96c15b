package app.resources.ids;

/**
 * Compile-time constants are inlined into callers; changing a value means recompiling them.
 */
public final class StringResourceIds {
    public static final int stringIdFirst = 2132017248;
    public static final int stringIdSecond = 2132017249;
    public static final int stringIdThird = 2132017271;
}
