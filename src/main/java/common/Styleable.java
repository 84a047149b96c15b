package common;

/**
 * Attribute sets of the app's own views, as the generated R.styleable holds them.
 */
public final class Styleable {
    /** CustomFontTextView's attributes; index 0 is its font name. */
    public static final int[] customFontTextViewAttrs = co.miteno.miteno.R.styleable.CustomFontTextView;

    /** ResizeableDrawableTextView's attributes; index 0 is the drawables' maximum height, 1 their width. */
    public static final int[] resizeableDrawableTextViewAttrs = co.miteno.miteno.R.styleable.ResizeableDrawableTextView;

    private Styleable() {
    }
}
