/*
 * Draws a fixed light-grey stroked arc that starts at 120 degrees and sweeps 300, inset from the
 * canvas edges by the stroke width plus padding.
 */
package app.ble.device;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;

public class BackgroundArcDrawable extends ShapeDrawable {

    private final Paint paint = new Paint();
    private final RectF bounds = new RectF();

    public BackgroundArcDrawable() {
        super();
    }

    @Override
    public void draw(Canvas canvas) {

        //Get the canvas dimensions so we know how much space we have to work with
        int w = canvas.getWidth(), h = canvas.getHeight();

        // Stroke and padding scale with canvas height; at height 200 the stroke is 9 and the
        // padding 6, so the arc box is inset 15 on every side.
        int strokeWidth = (int)Math.round(h * .045);
        int padding = (int)Math.round(h * .03);

        paint.setARGB(255, 204, 204, 204);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        bounds.left = bounds.top = strokeWidth + padding;
        bounds.right = canvas.getWidth() - strokeWidth - padding;
        bounds.bottom = canvas.getHeight() - strokeWidth - padding;

        canvas.drawArc(bounds, 120, 300, false, paint);
    }
}
