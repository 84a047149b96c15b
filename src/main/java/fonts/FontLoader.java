package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text face (Muller) in the style a view asks for (0 normal, 1 bold, 2 italic, 3 both).
 * The Muller font files are not part of this tree, so the sans-serif family stands in for them.
 */
public final class FontLoader {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final Typeface[] CACHE = new Typeface[4];

    private FontLoader() {
    }

    public static synchronized Typeface getTypeface(Context context, int textStyle) {
        int style = textStyle & Typeface.BOLD_ITALIC;
        if (CACHE[style] == null) {
            CACHE[style] = Typeface.create(Typeface.SANS_SERIF, style);
        }
        return CACHE[style];
    }

    /** Sets the face for the view's {@code android:textStyle} from its layout attributes. */
    public static void applyFont(TextView view, AttributeSet attrs) {
        int textStyle = attrs == null ? Typeface.NORMAL
                : attrs.getAttributeIntValue(ANDROID_NS, "textStyle", Typeface.NORMAL);
        view.setTypeface(getTypeface(view.getContext(), textStyle));
    }
}
