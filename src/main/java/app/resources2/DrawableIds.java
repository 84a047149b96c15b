/*
 * Exposes three drawable resource IDs from R as named int constants.
 */
package app.resources2;

public final class DrawableIds {
    public static final int actionBarItemBackground
            = R.drawable.abc_action_bar_item_background_material;
    public static final int popupBackground
            = R.drawable.abc_popup_background_mtrl_mult;
    public static final int vectorTest
            = R.drawable.abc_vector_test;
}
