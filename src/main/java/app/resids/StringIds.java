/*
 * Holds one identifier taken from the app's R.id table as a constant.
 */
package app.resids;

public final class StringIds {
    public static final int stringId = co.miteno.miteno.R.id.change_vehicle_menu;
}
