package app.settings;

/**
 * Groups four fixed integer style identifiers as public constants for lookup elsewhere.
 */
public final class StyleIds {

    public static final int firstStyle = 2131951617;
    public static final int secondStyle = 2131951618;
    public static final int thirdStyle = 2131951630;
    public static final int fourthStyle = 2131951633;
}
