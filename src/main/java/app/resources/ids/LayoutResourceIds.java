/*
 * Holds one fixed integer identifier for a layout.
 */
package app.resources.ids;

public final class LayoutResourceIds {
    public static final int layoutIdMain = 2131755009;
}
