/*
 * Draws one dashed vertical line through the horizontal centre of the view, from its top edge to
 * its bottom edge. Colour, thickness, dash length and gap are read from resources once, at
 * construction. onDraw reuses the same Paint and Path on every frame and resets the path first.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import co.miteno.miteno.R;

public class VerticalDottedLineView extends View {
    private int color;
    private int strokeThickness;
    private int dashWidth;
    private int dashGap;
    private Paint paint;
    private Path path;

    /**
     * Delegates with a default style attribute of 0, so initPaint runs for XML inflation too.
     */
    public VerticalDottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getDimensionPixelOffset truncates each dimension to whole pixels.
     */
    private void loadDimensions() {
        color =
                getResources()
                        .getColor(R.color.APP_THEME_TEXT_HIGHTLIGHT, getContext().getTheme());
        strokeThickness =
                getResources().getDimensionPixelOffset(R.dimen.dotted_line_thickness);
        dashWidth =
                getResources().getDimensionPixelOffset(R.dimen.dotted_line_dash_width);
        dashGap = getResources().getDimensionPixelOffset(R.dimen.dotted_line_dash_gap);
    }

    private void initPaint() {
        loadDimensions();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeThickness);
        paint.setColor(color);
        // The interval array alternates dash and gap lengths, and phase 0 starts the pattern with
        // a dash at the top.
        paint.setPathEffect(new DashPathEffect(new float[] {dashWidth, dashGap}, 0));
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is reused across frames, so without the reset each draw would add another
        // segment on top of the old ones.
        path.reset();
        // Integer division rounds down: a width of 5 pixels puts the line at x = 2.
        int centreX = getWidth() / 2;
        path.moveTo(centreX, 0);
        path.lineTo(centreX, getHeight());

        canvas.drawPath(path, paint);
    }

    /**
     * Paint and path are created here so they exist before the first onDraw.
     */
    public VerticalDottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }
}
