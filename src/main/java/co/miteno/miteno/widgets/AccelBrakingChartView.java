/*
 * Trip chart for acceleration and braking. It first draws everything ChartView draws, then a
 * dashed vertical line through the left dot's centre across the full height, then an accel label
 * near the top and a braking label near the bottom, both starting one dot width from the left. Its
 * extra colours, sizes and label strings load in initialize, which ChartView's constructor calls.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import fonts.FontLoader;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.ChartView;

public class AccelBrakingChartView extends ChartView
{
    private int titleSize;
    private int titleColor;
    private int blueColor;
    private int lineWidth2;

    private Paint linePaint2;
    private Paint textPaint;

    private final Path path2 = new Path();

    private String accelLabel;
    private String brakingLabel;

    public AccelBrakingChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * This is private, so it is separate from ChartView's loadDimensions. Both run, the base one
     * first through super.initialize.
     */
    private void loadDimensions()
    {
        blueColor = getResources().getColor(R.color.color_miteno_blue, getContext().getTheme());
        titleColor = getResources().getColor(R.color.color_miteno_title, getContext().getTheme());
        lineWidth2 = getResources().getDimensionPixelSize(R.dimen.trip_chart_line_width);
        titleSize = getResources().getDimensionPixelSize(R.dimen.chart_title_size);
        accelLabel = getResources().getString(R.string.accel);
        brakingLabel = getResources().getString(R.string.braking);
    }

    private void drawDividerLine(Canvas canvas)
    {
        int xDivider = (int) (leftDotRect.right - dotSize / 2);
        path2.moveTo(xDivider, 0);
        path2.lineTo(xDivider, getHeight());
        canvas.drawPath(path2, linePaint2);
    }

    private void drawLabels(Canvas canvas)
    {
        // The baseline is at (descent - ascent) / 2; with ascent -30 and descent 8 that gives 19
        // px. y2 places the braking label the same distance up from the bottom edge.
        float y1 = - textPaint.ascent() / 2 + textPaint.descent() / 2;
        canvas.drawText(accelLabel, dotSize, y1, textPaint);

        float y2 = getHeight() - y1;
        canvas.drawText(brakingLabel, dotSize, y2, textPaint);
    }

    /**
     * ChartView's constructor calls this before this class's field initializers run. Any field
     * assigned here must have no initializer of its own, or that initializer would overwrite the
     * value; path2 is not touched here.
     */
    @Override
    protected void initialize()
    {
        super.initialize();
        loadDimensions();

        linePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint2.setColor(blueColor);
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setStrokeWidth(lineWidth2);
        linePaint2.setPathEffect(new DashPathEffect(new float[] {2 * lineWidth2, 4 * lineWidth2}, 0));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(titleSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(FontLoader.getTypeface(getContext(), 0));
        textPaint.setColor(titleColor);
    }

    /**
     * This runs after super.onDraw because drawDividerLine reads leftDotRect, which
     * ChartView.drawDots fills during that call.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawDividerLine(canvas);
        drawLabels(canvas);
    }
}
