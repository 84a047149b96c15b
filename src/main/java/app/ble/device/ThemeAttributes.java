package app.ble.device;

/**
 * Attribute sets of the app's own views, as the generated R.styleable holds them.
 */
public final class ThemeAttributes {
    /** TwoIconsButton's attributes: 0 its text, 1 the icon at the end, 2 the icon at the start. */
    public static final int[] TwoIconsButton = co.miteno.miteno.R.styleable.TwoIconsButton;

    private ThemeAttributes() {
    }
}
