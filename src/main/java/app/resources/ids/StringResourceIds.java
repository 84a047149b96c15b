/*
 * Fixed integer identifiers for three string resources, as compile-time constants.
 */
package app.resources.ids;

public final class StringResourceIds {
    public static final int claimPercentageFormat = 2132017248;
    public static final int logbookBusinessDistance = 2132017249;
    public static final int widgetTitle = 2132017271;
}
