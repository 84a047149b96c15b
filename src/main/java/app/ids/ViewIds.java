/*
 * Holds two view identifiers from the app's R.id table as constants.
 */
package app.ids;

public final class ViewIds {
    public static final int primaryId = co.miteno.miteno.R.id.change_dashboard_menu;

    public static final int secondaryId = co.miteno.miteno.R.id.root;
}
