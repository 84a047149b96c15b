/*
 * Text view that passes its layout attributes to FontLoader.applyFont as soon as the base
 * constructor has run.
 */
package co.miteno.miteno.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontLoader;

@Deprecated
public class MullerFontTextView extends AppCompatTextView {

    public MullerFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontLoader.applyFont(this, attrs);
    }
}
