/*
 * Draws a gradient-stroked arc from 120 degrees whose sweep is the progress share of 300 degrees,
 * sized by canvas height. setProgress redraws only when the value changes, and onBoundsChange
 * rebuilds the gradient to fit new bounds.
 */
package app.ble.device;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class ProgressArcDrawable extends ShapeDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Shader gradient;
    private int progress = 0;

    public ProgressArcDrawable() {
        super();
        // Placeholder gradient, used until onBoundsChange supplies one sized to the bounds.
        gradient = new LinearGradient(0, 0, 0, 40, 0xFFFFFFFF,
                0xFF000000, Shader.TileMode.CLAMP);
    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Progress is treated as a percentage: the sweep is (int)(300 * progress / 100), so 50
        // gives 150 degrees and 33 gives 99.
        int w = canvas.getWidth(), h = canvas.getHeight();
        int strokeWidth = (int)Math.round(h * .045);
        int padding = (int)Math.round(h * .03);

        //Scale the progress segment to 300 degrees.
        int sweep = (int)(300 * (progress / 100.0));

        paint.setShader( gradient );
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        bounds.left = bounds.top = strokeWidth + padding;
        bounds.right = canvas.getWidth() - strokeWidth - padding;
        bounds.bottom = canvas.getHeight() - strokeWidth - padding;
        canvas.drawArc(bounds, 120, sweep, false, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The gradient runs from a quarter of the width at the bottom edge to the right edge at
        // three-quarters height, blending the first color into the second.
        gradient = new LinearGradient(
                (int) (bounds.width() * 0.25), bounds.height(), bounds.width(), (int) (bounds.height() * 0.75),
                new int[]{0xFFFF3E66, 0xFF0097DB}, new float[]{0, 1}, Shader.TileMode.CLAMP);
    }
}
