package co.miteno.miteno.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import co.miteno.miteno.R;

import common.Styleable;

import fonts.FontLoader;

/**
 * Applies the correct custom font
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    /**
     * Applies the Muller font when the view's font attribute names it
     *
     * @param context
     * @param attrs
     */
    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.customFontTextViewAttrs);
        // Index 0 is the first attribute in Styleable.customFontTextViewAttrs; reordering that
        // array changes which attribute is read here.
        String fontName = typedArray.getString(0);
        if (!TextUtils.isEmpty(fontName)) {
            // apply custom fonts
            if (context.getString(R.string.font_name_muller).contentEquals(fontName)) {
                FontLoader.applyFont(this, attrs);
            }
        }

        //Must call recycle for reuse
        typedArray.recycle();
    }
}
