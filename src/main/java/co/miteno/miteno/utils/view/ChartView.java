/*
 * Draws a horizontal trip chart: a filled dot at the vertical middle of each side edge, and a
 * stroked polyline that runs from the left dot's centre through one point per value to the right
 * dot's centre. setValues clamps its input to [-0.5, 0.5] and stores a copy. onDraw places the
 * dots first because the path reads their rectangles. onMeasure gives the line a vertical gradient
 * that is the extremum colour at top and bottom and the path colour at mid-height. Subclasses
 * reuse leftDotRect and dotSize and extend initialize.
 */
package co.miteno.miteno.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import co.miteno.miteno.R;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View
{
    /**
     * Pixel diameter of both end dots. Subclasses read it to find the left dot's centre.
     */
    public int dotSize;
    private int pathColor;
    private int extremumColor;
    private int lineWidth;

    private Paint fillPaint;
    private Paint linePaint;
    private ArrayList<Double> values;

    /**
     * Refilled by drawDots on every draw. Subclasses read it after super.onDraw so they line up
     * with the left dot.
     */
    protected RectF leftDotRect = new RectF();
    private final RectF rightDotRect = new RectF();
    private final Path path = new Path();

    public ChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    private void loadDimensions()
    {
        dotSize = getResources().getDimensionPixelSize(R.dimen.trip_chart_dot_size);
        pathColor = getResources().getColor(R.color.trip_chart_path_color, getContext().getTheme());
        extremumColor = getResources().getColor(R.color.trip_chart_path_extremum_color, getContext().getTheme());
        lineWidth = getResources().getDimensionPixelSize(R.dimen.trip_chart_line_width);
    }

    private void drawDots(Canvas canvas)
    {
        int height = canvas.getHeight();
        // Centres the dots vertically. Integer division drops half a pixel when height minus
        // dotSize is odd.
        int top = (height - dotSize) / 2;

        leftDotRect.left = 0;
        leftDotRect.right = dotSize;

        rightDotRect.left = canvas.getWidth() - dotSize;
        rightDotRect.right = canvas.getWidth();

        leftDotRect.top = rightDotRect.top = top;
        leftDotRect.bottom = rightDotRect.bottom = top + dotSize;

        canvas.drawOval(leftDotRect, fillPaint);
        canvas.drawOval(rightDotRect, fillPaint);
    }

    private void drawChartPath(Canvas canvas)
    {
        path.reset();

        // Both ends of the path are the dot centres, so the line starts and ends inside the dots.
        float leftPointX = leftDotRect.right - dotSize / 2;
        float rightPointX = rightDotRect.left + dotSize / 2;

        path.moveTo(leftPointX, leftDotRect.top + dotSize / 2);

        if (values != null && values.size() > 0) {
            // The span is divided by size, not size + 1, and i starts at 1, so the last value
            // lands on the right dot's x: with a 300 px span and 3 values, x = 100, 200, 300.
            float intervalWidth = (rightPointX - leftPointX) / values.size();
            // With height 100 and dotSize 10 this gives -90, so value 0.5 maps to y 5 (top
            // centre), -0.5 maps to y 95 (bottom centre), 0 maps to mid-height, and 0.2 maps to 5
            // + (-90)(-0.3) = 32.
            float unitsToPixelsRatio = -(canvas.getHeight() - dotSize) / 1;
            int i = 1;
            for (double value : values){
                path.lineTo(leftPointX + i * intervalWidth, (float) (dotSize / 2 + unitsToPixelsRatio * (value - 0.5f)));
                i += 1;
            }
        }

        path.lineTo(rightPointX, rightDotRect.top + dotSize / 2);

        canvas.drawPath(path, linePaint);
    }

    protected void initialize()
    {
        loadDimensions();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(pathColor);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The dots are drawn before the path because drawChartPath takes its end points from the dot
     * rectangles set in drawDots.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawDots(canvas);
        drawChartPath(canvas);
    }

    /**
     * linePaint gets no colour in initialize, so this shader gives the line its colour. The
     * gradient uses the spec height and is rebuilt on every measure.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        Shader lineShader = new LinearGradient(0, 0, 0, height,
                new int[] {
                        extremumColor,
                        pathColor,
                        extremumColor
                },
                new float[] { 0, 0.5f, 1f },
                Shader.TileMode.CLAMP);
        linePaint.setShader(lineShader);
    }

    /**
     * Clamps each value to [-0.5, 0.5], e.g. 0.8 becomes 0.5 and -2 becomes -0.5. The new values
     * appear only on the next draw, because nothing here invalidates the view.
     */
    public void setValues(List<Double> values)
    {
        this.values = new ArrayList<>();
        for (double value : values){
            if (value > 0.5){
                value = 0.5;
            } else if (value < -0.5){
                value = -0.5;
            }
            this.values.add(value);
        }
    }
}
