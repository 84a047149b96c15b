/*
 * Draws a filled area chart in one of two modes: km per litre, scaled 0 to 30, or speed, scaled 0
 * to 150. Each public setter first switches the mode, which sets the line and dot colour, the fill
 * gradient colour and maxValue. It then clamps the values into [0, maxValue] and requests a layout
 * and a redraw. onMeasure builds the fill gradient once a mode has set gradientColor. onDraw puts
 * two dots on the bottom edge, then draws a dashed vertical line at the left dot's centre, the
 * filled area, the line, the maximum as a label, and finally the dots.
 */
package co.miteno.miteno.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import fonts.FontLoader;

import co.miteno.miteno.R;

import java.util.ArrayList;

public class GradientChartView extends View
{
    private int dotSize;
    private int dashColor;
    private int kmDotColor;
    private int kmPathColor;
    private int speedColor;
    private int lineWidth;
    private int titleColor;
    private int gradientEndColor;
    /**
     * Zero means no mode has been chosen yet, and onMeasure skips the gradient until a mode sets a
     * colour. 0x000000 is fully transparent black, not opaque black (0xFF000000).
     */
    private int gradientColor = 0x000000;

    private int titleSize;

    /**
     * Top of the vertical scale in data units. It is also printed as the label, so it shows as
     * 30.0 or 150.0.
     */
    private float maxValue = 30;

    private Paint linePaint;
    private Paint dotPaint;
    private Paint fillPaint;
    private Paint dashPaint;
    private Paint textPaint;

    /**
     * Stays null until a setter runs. Until then, only the dots and a flat line between them are
     * drawn.
     */
    private ArrayList<Double> values;

    private final RectF leftDotRect = new RectF();

    private final RectF rightDotRect = new RectF();

    /**
     * Shared by drawFillPath and drawLinePath, which each reset it before rebuilding it.
     */
    private final Path linePath = new Path();

    private final Path dashPath = new Path();

    public GradientChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    private void loadResources()
    {
        kmDotColor = getResources().getColor(R.color.km_chart_dot_color, getContext().getTheme());
        kmPathColor = getResources().getColor(R.color.km_chart_path_color, getContext().getTheme());
        speedColor = getResources().getColor(R.color.color_miteno_blue, getContext().getTheme());
        dashColor = getResources().getColor(R.color.color_miteno_blue, getContext().getTheme());
        gradientEndColor = getResources().getColor(android.R.color.white, getContext().getTheme());
        titleColor = getResources().getColor(R.color.color_miteno_title, getContext().getTheme());
        dotSize = getResources().getDimensionPixelSize(R.dimen.trip_chart_dot_size);
        lineWidth = getResources().getDimensionPixelSize(R.dimen.trip_chart_line_width);
        titleSize = getResources().getDimensionPixelSize(R.dimen.chart_title_size);
    }

    private void positionDots(Canvas canvas)
    {
        int height = canvas.getHeight();
        // The dots sit on the bottom edge, so value 0 lies on the line through their centres.
        int top = height - dotSize;

        leftDotRect.left = 0;
        leftDotRect.right = dotSize;

        rightDotRect.left = canvas.getWidth() - dotSize;
        rightDotRect.right = canvas.getWidth();

        leftDotRect.top = rightDotRect.top = top;
        leftDotRect.bottom = rightDotRect.bottom = top + dotSize;
    }

    private void drawDashedLine(Canvas canvas)
    {
        int xDivider =  (int) (leftDotRect.right - dotSize / 2);
        dashPath.moveTo(xDivider, 0);
        dashPath.lineTo(xDivider, getHeight());
        canvas.drawPath(dashPath, dashPaint);
    }

    private void drawLabel(Canvas canvas){
        canvas.drawText(String.valueOf(maxValue), dotSize, textPaint.getTextSize(), textPaint);
    }

    private void drawDots(Canvas canvas)
    {
        canvas.drawOval(leftDotRect, dotPaint);
        canvas.drawOval(rightDotRect, dotPaint);
    }

    private void drawLinePath(Canvas canvas)
    {
        linePath.reset();

        // The (int) casts drop fractions, so the path ends fall on whole pixels.
        float leftPointX = (int) (leftDotRect.right - dotSize / 2);
        float rightPointX = (int) (rightDotRect.left + dotSize / 2);

        linePath.moveTo(leftPointX, leftDotRect.top + dotSize / 2);

        if (values != null && values.size() > 0) {
            // Uses size + 1 intervals, so every point lies strictly between the dots: a 400 px
            // span with 3 values gives x = 100, 200, 300, and the right dot closes the path at
            // 400.
            float intervalWidth = (rightPointX - leftPointX) / (values.size() + 1);
            // Equals (height - dotSize) / maxValue, a positive number. With height 130, dotSize 10
            // and maxValue 30 it is 4, so value 15 gives y = 130 - (5 + 60) = 65, value 0 gives
            // the dot centre at 125, and value 30 gives y 5.
            float unitsToPixelsRatio = -(canvas.getHeight() - dotSize) / (0 - maxValue);
            int i = 1;
            for (double value: values) {
                linePath.lineTo(leftPointX + i * intervalWidth, getHeight() - (float) (dotSize / 2 + unitsToPixelsRatio * (value - 0)));
                i += 1;
            }
        }

        linePath.lineTo(rightPointX, rightDotRect.top + dotSize / 2);

        canvas.drawPath(linePath, linePaint);
    }

    /**
     * Traces the same points as drawLinePath. A FILL paint closes the shape from the right dot
     * back to the left one, so the area between the curve and the dot line is filled.
     */
    private void drawFillPath(Canvas canvas)
    {
        linePath.reset();

        float leftPointX = (int) (leftDotRect.right - dotSize / 2);
        float rightPointX = (int) (rightDotRect.left + dotSize / 2);

        linePath.moveTo(leftPointX, leftDotRect.top + dotSize / 2);

        if (values != null && values.size() > 0) {
            float intervalWidth = (rightPointX - leftPointX) / (values.size() + 1);
            float unitsToPixelsRatio = -(canvas.getHeight() - dotSize) / (0 - maxValue);
            int i = 1;
            for (double value: values) {
                linePath.lineTo(leftPointX + i * intervalWidth, getHeight() - (float) (dotSize / 2 + unitsToPixelsRatio * (value - 0)));
                i += 1;
            }
        }

        linePath.lineTo(rightPointX, rightDotRect.top + dotSize / 2);

        // fillPaint has no shader until a mode is chosen, but values are also null until then, so
        // the fill encloses no area.
        canvas.drawPath(linePath, fillPaint);
    }

    /**
     * The constructor calls this. dotPaint starts in the km colour, while linePaint gets its
     * colour only when a mode is chosen.
     */
    private void initialize()
    {
        loadResources();

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(kmDotColor);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setPathEffect(null);
        fillPaint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(lineWidth);
        // Dashes are twice the line width and gaps four times it, e.g. 6 px on and 12 px off for a
        // 3 px line.
        dashPaint.setPathEffect(new DashPathEffect(new float[] {2 * lineWidth, 4 * lineWidth}, 0));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(titleSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(FontLoader.getTypeface(getContext(), 0));
        textPaint.setColor(titleColor);
    }

    /**
     * Sets the colours and scale used by km per litre data. The gradient follows on the next
     * measure.
     */
    private void switchToKmMode(){
        linePaint.setColor(kmPathColor);
        dotPaint.setColor(kmDotColor);
        gradientColor = kmPathColor;
        maxValue = 30;
    }

    /**
     * Sets the colours and scale used by speed data, which has a scale five times higher than km
     * mode.
     */
    private void switchToSpeedMode(){
        linePaint.setColor(speedColor);
        dotPaint.setColor(speedColor);
        gradientColor = speedColor;
        maxValue = 150;
    }

    /**
     * Clamps against the current maxValue, so the mode must already be set. In speed mode, 180
     * becomes 150 and -3 becomes 0.
     */
    private void setValues(ArrayList<Double> values)
    {
        this.values = new ArrayList<>();
        for (double value : values) {
            if (value < 0){
                value = 0;
            } else if (value > maxValue){
                value = maxValue;
            }
            this.values.add(value);
        }
        // A new measure builds the fill gradient in the mode's colour, also once the view is laid out.
        requestLayout();
        // Also redraws with the new values.
        invalidate();
    }

    /**
     * The dots are positioned first because every later step reads their rectangles. The fill goes
     * under the line, and the dots are drawn last so they cover the line ends.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        positionDots(canvas);
        drawDashedLine(canvas);
        drawFillPath(canvas);
        drawLinePath(canvas);
        drawLabel(canvas);
        drawDots(canvas);
    }

    /**
     * The gradient runs from the mode colour at the top to white at the spec height, mirrored
     * beyond that height. It is rebuilt on every measure, so a mode change takes effect after
     * requestLayout.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (gradientColor != 0x000000) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            Shader fillShader = new LinearGradient(0, 0, 0, height, gradientColor, gradientEndColor,
                    Shader.TileMode.MIRROR);
            fillPaint.setShader(fillShader);
        }
    }

    /**
     * Sets the mode before the values because setValues clamps against maxValue.
     */
    public void setKmPerLitreData(ArrayList<Double> values){
        switchToKmMode();
        setValues(values);
    }

    /**
     * Switches to speed mode first so values clamp to 150 rather than 30.
     */
    public void setSpeedData(ArrayList<Double> values){
        switchToSpeedMode();
        setValues(values);
    }
}
