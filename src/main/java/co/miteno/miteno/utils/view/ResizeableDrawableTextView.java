/*
 * Text view that, after CustomFontTextView has applied its font, reads an optional maximum
 * drawable width and height. It then shrinks the compound drawables to fit while keeping their
 * aspect ratio. Sizing happens once, in the constructor, on the drawables present at that point,
 * so drawables set later keep their own size.
 */
package co.miteno.miteno.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import co.miteno.miteno.utils.CustomFontTextView;

import common.Styleable;

/**
 * A text view that shrinks its compound drawables to a maximum width and height.
 */
public class ResizeableDrawableTextView extends CustomFontTextView {

    private int maxWidth;
    private int maxHeight;

    public ResizeableDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs, 0, 0);
    }

    /**
     * Reads the maximum drawable size attributes and resizes the drawables if one is set.
     */
    private void readStyleAttributes(Context context, AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.resizeableDrawableTextViewAttrs,
                defStyleAttr, defStyleRes);
        try {
            // Index 1 is the width and index 0 the height in
            // Styleable.resizeableDrawableTextViewAttrs. A value of -1 marks an attribute that was
            // left unset.
            maxWidth = typedArray.getDimensionPixelSize(1, -1);
            maxHeight = typedArray.getDimensionPixelSize(0, -1);
        } finally {
            typedArray.recycle();
        }
        // A zero or negative limit counts as no limit, so when neither is set the drawables keep
        // their size.
        if (maxWidth > 0 || maxHeight > 0)
            resizeDrawables();
    }

    /**
     * Resize all attached drawables to respect the maxWidth/maxHeigh attributes.
     */
    private void resizeDrawables() {
        final Drawable[] compounds = getCompoundDrawablesRelative();
        for (Drawable d : compounds) {
            if (null == d)
                continue;

            final Rect bounds = d.getBounds();
            // The height-to-width ratio is taken once, before either limit is applied, so both
            // steps keep the original proportions. Example: a 200x100 drawable with maxWidth 100
            // and maxHeight 40 becomes 100x50 after the width step, then 80x40 after the height
            // step.
            final float aspectRatio = (float) bounds.height() / bounds.width();
            float width = bounds.width();
            float height = bounds.height();

            // Apply max-width constraint
            if (maxWidth > 0 && width > maxWidth) {
                width = maxWidth;
                height = aspectRatio * width;
            }

            // Apply max-height constraint
            if (maxHeight > 0 && height > maxHeight) {
                height = maxHeight;
                width = height / aspectRatio;
            }

            // The left and top edges stay in place; only the right and bottom edges move, rounded
            // to whole pixels.
            bounds.right = bounds.left + Math.round(width);
            bounds.bottom = bounds.top + Math.round(height);
            d.setBounds(bounds);
        }
        // setCompoundDrawables keeps each drawable's current bounds, so passing the drawables back
        // applies the new sizes.
        setCompoundDrawables(compounds[0], compounds[1], compounds[2], compounds[3]);
    }
}
