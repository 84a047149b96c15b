package co.miteno.miteno.utils.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fonts.FontLoader;

@Deprecated
public class MullerFontButton extends AppCompatButton {

    public MullerFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMullerFont(context, attrs);
    }

    /**
     * Loads Muller fonts based on the provided "style" setting in the view layout.
     *
     * FONT LEGEND: static final int BOLD = 1;
     *              static final int ITALIC = 2;
     *              static final int NORMAL = 0;
     *
     * @param context
     * @param attrs
     */
    private void applyMullerFont(Context context, AttributeSet attrs) {
        // get desired text style from layout setting
        final int textStyle = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "textStyle",
                Typeface.NORMAL);
        // textStyle comes straight from the layout attributes, so a value set only in a style or
        // theme is not seen. attrs must be non-null.
        Typeface typeface = FontLoader.getTypeface(context, textStyle);
        setTypeface(typeface);
    }
}
