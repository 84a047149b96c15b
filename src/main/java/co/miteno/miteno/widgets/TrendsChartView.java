/*
 * Draws a bar chart with a top label band, a bar area and a bottom label band, and turns taps and
 * drags into a selected column or bar that is reported to a PageTabListener. Callers push labels,
 * values, a maximum and a mode through setters. onDraw then splits the width evenly among the
 * bottom labels and scales each value against the maximum to get a bar height. onTouchEvent only
 * records a touch point and invalidates; hit testing happens inside the drawing methods, which set
 * barTouched and highlightBounds and fire listener callbacks as they paint. Bars are drawn before
 * labels so that a touched bar stops the whole column from being selected.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import co.miteno.miteno.ui.main.trends.PageTabListener;
import co.miteno.miteno.utils.view.TypefaceUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TrendsChartView extends View {
    /**
     * Optional, since every callback is guarded by a null check. Column and bar callbacks fire
     * from onDraw, so they repeat on each redraw while a point stays selected.
     */
    public PageTabListener listener;
    /**
     * These colors and sizes are set by the view binder during construction. Colors, text sizes
     * and the line width are copied into paints once, while label heights and margins are read on
     * every draw.
     */
    int mTopLabelTextColor;
    int mBottomLabelTextColor;

    int mVerticalLineColor;

    int mHorizontalLineColor;

    int mBarColor;

    int mBarHighlightedColor;

    int mBarSelectedColor;

    int mBottomLineWidth;

    int mBottomLabelTextSize;

    int mTopLabelTextSize;

    int mBottomLabelHeight;

    int mTopLabelHeight;

    int mVerticalLineDashLength;

    int mVerticalLineDashGap;

    int mBarDefaultMargin;

    int mBarMonthlyMargin;

    private Paint baseLinePaint;
    private Paint horizontalLinePaint;
    private Paint verticalLinePaint;
    private Paint bottomLabelPaint;
    private Paint topLabelPaint;
    private Paint highlightLabelPaint;
    private Paint selectedLabelPaint;
    private Paint selectedLinePaint;
    private Paint barPaint;
    private Paint highlightedBarPaint;
    private Paint selectedBarPaint;
    /**
     * Becomes true when a move arrives more than 200 ms after the last down or accepted move, and
     * is cleared on every up. While it is true, a monthly bar is picked by x alone.
     */
    private boolean dragging = false;
    /**
     * Updated on each down and on each accepted move, so it also throttles move handling.
     */
    private long lastDownTime;
    /**
     * Rectangle of the current selection, replaced by whichever draw method finds the touch point.
     * A quick tap inside it clears the selection, and null means nothing is selected.
     */
    private Rect highlightBounds;
    private String[] topLabels;
    private String[] bottomLabels;
    // 0: two-line top labels, 1: monthly bars, 2: selected bottom label on top, 3: no guide lines
    private int mode = 0;
    private double maxValue;
    /**
     * Last tap or drag position. A fresh instance sits at (0, 0), which no hit test accepts,
     * because every test needs x strictly inside a column or bar starting at x 0 or later.
     */
    private TouchPoint touchPoint = new TouchPoint();
    /**
     * These start as empty immutable lists, so drawing before the setters run shows no bars
     * instead of failing.
     */
    private List<Double> values = Collections.emptyList();
    private List<List<Double>> monthlyValues = Collections.emptyList();
    private List<Double> highlightedValues = Collections.emptyList();
    private List<List<Double>> highlightedMonthlyValues = Collections.emptyList();
    /**
     * Reset at the start of drawBars and set when a bar claims the touch. The label methods check
     * it so that a column is not selected as well.
     */
    private boolean barTouched = false;
    /**
     * Scratch rectangle reused for every text measurement.
     */
    private Rect textBounds = new Rect();

    public TrendsChartView(Context context) {
        this(context, null, 0);
    }

    public TrendsChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * All line paints use mBottomLineWidth as their stroke width. Dashed paints switch to stroke
     * style with a pattern of mVerticalLineDashLength on and mVerticalLineDashGap off, starting at
     * phase 0.
     */
    private Paint createLinePaint(int color, boolean dashed) {
        Paint linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStrokeWidth(mBottomLineWidth);
        linePaint.setAntiAlias(true);
        if (dashed) {
            linePaint.setStyle(Paint.Style.STROKE);
            PathEffect effect = new DashPathEffect(new float[]{mVerticalLineDashLength, mVerticalLineDashGap}, 0);
            linePaint.setPathEffect(effect);
        }
        return linePaint;
    }

    private void initPaints() {
        // Binding must come first: it fills the color and dimension fields that every paint below
        // copies, so building paints before it would capture zeros.
        ButterKnife.bind(this);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        touchPoint = new TouchPoint();
        highlightBounds = null;
        baseLinePaint = createLinePaint(Color.BLACK, false);
        horizontalLinePaint = createLinePaint(mHorizontalLineColor, false);
        verticalLinePaint = createLinePaint(mVerticalLineColor, true);
        selectedLinePaint = createLinePaint(mBarSelectedColor, true);

        bottomLabelPaint = createTextPaint(mBottomLabelTextColor, mBottomLabelTextSize);
        topLabelPaint = createTextPaint(mTopLabelTextColor, mTopLabelTextSize);
        highlightLabelPaint = createTextPaint(Color.WHITE, mTopLabelTextSize);
        selectedLabelPaint = createTextPaint(mBarSelectedColor, mTopLabelTextSize);

        barPaint = createFillPaint(mBarColor);
        selectedBarPaint = createFillPaint(mBarSelectedColor);
        highlightedBarPaint = createFillPaint(mBarHighlightedColor);
    }

    private void drawTopLine(Canvas canvas) {
        canvas.drawLine(0, mTopLabelHeight, getWidth(), mTopLabelHeight, horizontalLinePaint);
    }

    /**
     * In mode 0 each top label is drawn in its column as two centered lines split on a newline, so
     * every label must contain at least one newline. The touched column gets a circle in the
     * selected color behind white text, a dashed line down to the bottom band, and becomes
     * highlightBounds. It is reported through onColumnSelected only when no bar claimed the touch
     * in this pass.
     */
    private void drawTopLabels(Canvas canvas, int columnWidth) {
        if (mode == 0) {
            for (int i = 0; i < topLabels.length; i++) {
                String text = topLabels[i];
                String[] splittedText = text.split("\n");
                topLabelPaint.getTextBounds(splittedText[0], 0, splittedText[0].length(), textBounds);
                int textHeight = textBounds.height();
                int x1 = i * columnWidth;
                int x = x1 + columnWidth / 2;
                // Example: a 60 px band and 20 px text give a first baseline of 20. The second
                // line then moves down by the paint's ascent plus descent.
                int y = mTopLabelHeight / 2 - textHeight / 2;
                int x2 = (i + 1) * columnWidth;

                Paint drawPaint = topLabelPaint;

                // Strict comparisons mean a touch exactly on a column border selects neither
                // neighbour.
                if (x1 < touchPoint.touchX && x2 > touchPoint.touchX) {
                    drawPaint = highlightLabelPaint;
                    if (!barTouched && listener != null) {
                        listener.onColumnSelected(i);
                    }
                    // The radius is the larger of half the column and half the band, so 100 px
                    // columns and a 60 px band give radius 50.
                    int radius = Math.max(columnWidth / 2, mTopLabelHeight / 2);
                    int circleX = x2 - columnWidth / 2;
                    int circleY = mTopLabelHeight / 2;
                    canvas.drawCircle(circleX, circleY, radius, selectedBarPaint);
                    canvas.drawLine(circleX, 0, circleX + 1, getHeight() - mBottomLabelHeight, selectedLinePaint);
                    highlightBounds = new Rect(x1, 0, x2, getHeight() - mBottomLabelHeight);
                }

                canvas.drawText(splittedText[0], x, y, drawPaint);
                y += -drawPaint.ascent() + drawPaint.descent();
                canvas.drawText(splittedText[1], x, y, drawPaint);
            }
        }
    }

    /**
     * Mode 2 draws nothing for unselected columns. Only the touched column's bottom label is
     * repeated in the top band, centered vertically by adding half its measured height to the
     * band's middle.
     */
    private void drawSelectedBottomLabels(Canvas canvas, int columnWidth) {
        if (mode == 2) {
            for (int i = 0; i < bottomLabels.length; i++) {
                String text = bottomLabels[i];
                bottomLabelPaint.getTextBounds(text, 0, text.length(), textBounds);
                int textHeight = textBounds.height();
                int x1 = i * columnWidth;
                int x = x1 + columnWidth / 2;
                int y = mTopLabelHeight / 2 + textHeight / 2;
                int x2 = (i + 1) * columnWidth;

                if (x1 < touchPoint.touchX && x2 > touchPoint.touchX) {
                    Paint drawPaint;
                    if (!barTouched && listener != null) {
                        listener.onColumnSelected(i);
                    }
                    drawPaint = highlightLabelPaint;
                    int radius = Math.max(columnWidth / 2, mTopLabelHeight / 2);
                    int circleX = x2 - columnWidth / 2;
                    int circleY = mTopLabelHeight / 2;
                    canvas.drawCircle(circleX, circleY, radius, selectedBarPaint);
                    canvas.drawLine(circleX, 0, circleX + 1, getHeight() - mBottomLabelHeight, selectedLinePaint);
                    highlightBounds = new Rect(x1, 0, x2, getHeight() - mBottomLabelHeight);
                    canvas.drawText(text, x, y, drawPaint);
                }
            }
        }
    }

    /**
     * Starting at 1 draws only the separators between month columns, none at the left edge. The
     * separators stop at the bottom label band.
     */
    private void drawVerticalLines(Canvas canvas, int columnWidth) {
        if (mode == 1) {
            for (int i = 1; i < bottomLabels.length; i++) {
                int startX = i * columnWidth;
                canvas.drawLine(startX, 0, startX + 1, getHeight() - mBottomLabelHeight, verticalLinePaint);
            }
        }
    }

    /**
     * Height available to the tallest bar: the view height minus both label bands.
     */
    private int getColumnMaxHeight(){
        return getHeight() - mBottomLabelHeight - mTopLabelHeight;
    }

    public double getMaxValue() {
        return maxValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Mode 3 leaves out the top and middle guide lines; every other mode draws them under the
        // bars.
        if(mode != 3) {
            drawTopLine(canvas);
            drawMidLine(canvas);
        }
        int columnWidth = getColumnWidth();
        // drawBars runs before the label methods because it resets and sets barTouched, which they
        // read to decide whether to select a whole column.
        drawBars(canvas, columnWidth);
        drawVerticalLines(canvas, columnWidth);
        drawBottomLabels(canvas, columnWidth);
        drawTopLabels(canvas, columnWidth);
        drawMonthlyLabels(canvas, columnWidth);
        drawSelectedBottomLabels(canvas, columnWidth);
        // The base line is drawn last so it lies over the bottoms of the bars.
        drawBottomLine(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only timing and the touch point are handled here; the selection itself is worked out
        // during the next onDraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up within 200 ms of the down with no drag in between. Tapping inside
                // the current selection clears it and tells the listener; otherwise the new point
                // selects on the next draw.
                if ((Calendar.getInstance().getTimeInMillis() - lastDownTime) < 200 && !dragging) {
                    touchPoint.touchX = event.getX();
                    touchPoint.touchY = event.getY();
                    if(!dragging && highlightBounds != null && highlightBounds.contains((int)touchPoint.touchX, (int)touchPoint.touchY)) {
                        touchPoint = new TouchPoint();
                        highlightBounds = null;
                        if(listener != null) listener.onSelectionCleared();
                    }else if(dragging){
                        highlightBounds = null;
                    }
                    invalidate();
                }
                dragging = false;
                if(listener != null) listener.onDraggingChanged(dragging);
                break;
            case MotionEvent.ACTION_MOVE:
                // Because lastDownTime is reset here, moves are accepted at most once per 200 ms.
                // Each accepted move marks dragging and moves the touch point.
                if ((Calendar.getInstance().getTimeInMillis() - lastDownTime) > 200) {
                    dragging = true;
                    if(listener != null) listener.onDraggingChanged(dragging);
                    lastDownTime = Calendar.getInstance().getTimeInMillis();
                    touchPoint.touchX = event.getX();
                    touchPoint.touchY = event.getY();
                    invalidate();
                }
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture after the down.
        return true;
    }

    /**
     * None of the setters calls invalidate, so the caller must trigger a redraw. Bottom labels
     * must be set and non-empty before drawing, because they fix the column count.
     */
    public void setBottomLabels(String[] values) {
        this.bottomLabels = values;
    }

    public void setHighlightedMonthlyValues(List<List<Double>> values) {
        this.highlightedMonthlyValues = values;
    }

    public void setHighlightedValues(List<Double> values) {
        this.highlightedValues = values;
    }

    /**
     * A new maximum also drops the current touch point and selection bounds, so changing the data
     * scale starts with nothing selected.
     */
    public void setMaxValue(double value) {
        touchPoint = new TouchPoint();
        highlightBounds = null;
        this.maxValue = value;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMonthlyValues(List<List<Double>> values) {
        this.monthlyValues = values;
    }

    public void setTopLabels(String[] values) {
        this.topLabels = values;
    }

    public void setValues(List<Double> values) {
        this.values = values;
    }

    /**
     * In mode 1 each top label is a single line centered in its month column. When a tap lands in
     * a column, no bar claimed it and that month has values, the whole month is redrawn over the
     * plain bars in the selected color. That column then becomes highlightBounds and
     * onColumnSelected fires.
     */
    private void drawMonthlyLabels(Canvas canvas, int columnWidth) {
        if (mode == 1) {
            for (int i = 0; i < topLabels.length; i++) {
                String text = topLabels[i];
                topLabelPaint.getTextBounds(text, 0, text.length(), textBounds);
                int textHeight = textBounds.height();
                int x1 = i * columnWidth;
                int x = x1 + columnWidth / 2;
                int y = mTopLabelHeight / 2 + textHeight / 2;
                int x2 = (i + 1) * columnWidth;

                Paint drawPaint = topLabelPaint;

                if (x1 < touchPoint.touchX && x2 > touchPoint.touchX) {
                    drawPaint = selectedLabelPaint;
                    // Requiring no drag means a drag over a label only recolors it, without
                    // selecting the month.
                    if(!dragging && !barTouched && monthlyValues.size() > i) {
                        int value = getColumnMaxHeight();
                        highlightBounds = new Rect(x1, 0, x2, getHeight() - mBottomLabelHeight);
                        if(listener != null) listener.onColumnSelected(i);
                        List<Double> monthDays = monthlyValues.get(i);
                        // Day width is the month column divided by its day count, as in
                        // drawMonthlyBars, so the selected bars land exactly on top of the plain
                        // ones.
                        drawBarSeries(true, monthDays, canvas, columnWidth / monthDays.size(), i, value, mBarMonthlyMargin, x1);
                    }
                }

                canvas.drawText(text, x, y, drawPaint);
            }
        }
    }

    /**
     * Center alignment makes every drawText x value the middle of the text rather than its left
     * edge.
     */
    private Paint createTextPaint(int color, int size) {
        Paint textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(TypefaceUtils.getTypeface(getContext(), Typeface.NORMAL));
        return textPaint;
    }

    private Paint createFillPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private void drawBottomLine(Canvas canvas) {
        canvas.drawLine(0, getHeight() - mBottomLabelHeight, getWidth(), getHeight() - mBottomLabelHeight, baseLinePaint);
    }

    private void drawMidLine(Canvas canvas) {
        canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, horizontalLinePaint);
    }

    /**
     * Integer division: a 700 px view with 7 labels gives 100 px columns, and any remainder is
     * left empty at the right edge.
     */
    private int getColumnWidth() {
        return getWidth() / bottomLabels.length;
    }

    private void drawBottomLabels(Canvas canvas, int columnWidth) {
        for (int i = 0; i < bottomLabels.length; i++) {
            // The baseline is the bottom band's middle plus half the text size, which roughly
            // centers the label in the band.
            canvas.drawText(bottomLabels[i], i * columnWidth + columnWidth / 2, getHeight() -
                    mBottomLabelHeight / 2 + mBottomLabelTextSize / 2, bottomLabelPaint);
        }
    }

    /**
     * Outside mode 1 there is one bar per column at offset 0, and the highlighted series is drawn
     * over it with the same geometry.
     */
    private void drawBars(Canvas canvas, int columnWidth) {
        int height = getColumnMaxHeight();
        barTouched = false;
        if (mode == 1) {
            drawMonthlyBars(canvas, columnWidth, height);
        } else {
            drawBarSeries(false, values, canvas, columnWidth, 0, height, mBarDefaultMargin, 0);
            drawHighlightedBars(highlightedValues, canvas, columnWidth, height, mBarDefaultMargin, 0);
        }
    }

    /**
     * Each month gets one column split into equal day slots, so a 120 px column with 30 days gives
     * 4 px per day. Every month list needs at least one entry, and highlighted months are overlaid
     * only for indexes that exist.
     */
    private void drawMonthlyBars(Canvas canvas, int columnWidth, int height) {
        for (int j = 0; j < monthlyValues.size(); j++) {
            final List<Double> monthDays = monthlyValues.get(j);
            final int daysColumn = columnWidth / monthDays.size();
            final int margin = mBarMonthlyMargin;
            final int xOffset = j * columnWidth;
            drawBarSeries(false, monthDays, canvas, daysColumn, j, height, margin, xOffset);
            if (highlightedMonthlyValues.size() > j) {
                List<Double> highlightedMonthDays = highlightedMonthlyValues.get(j);
                drawHighlightedBars(highlightedMonthDays, canvas, daysColumn, height, mBarMonthlyMargin, xOffset);
            }
        }
    }

    /**
     * Zero or negative heights are skipped, so missing values leave gaps. j is passed through as
     * the stack index reported to the listener.
     */
    private void drawBarSeries(boolean selected, List<Double> values, Canvas canvas, int daysColumn, int j, int height, int margin, int xOffset) {
        for (int i = 0; i < values.size(); i++) {
            int barSize = valueToHeight(height, values.get(i));
            if(barSize > 0) {
                drawHighlightedBar(selected, canvas, daysColumn, i, j, barSize, margin, xOffset);
            }
        }
    }

    /**
     * These bars are only drawn, with no hit testing, so they never change the selection.
     */
    private void drawHighlightedBars(List<Double> values, Canvas canvas, int columnWidth, int maxHeight, int margin, int xOffset) {
        for (int i = 0; i < values.size(); i++) {
            int barSize = valueToHeight(maxHeight, values.get(i));
            if(barSize > 0) {
                drawBar(canvas, columnWidth, i, barSize, margin, xOffset);
            }
        }
    }

    /**
     * Linear scale truncated to int: with maxValue 50 and a 300 px area, a value of 20 becomes 120
     * px. A value above maxValue gives a bar taller than the area.
     */
    private int valueToHeight(int height, double value) {
        return (int) ((value / maxValue) * height);
    }

    /**
     * Bars have rounded tops with a cap radius of half the bar width; a bar shorter than that
     * radius becomes a flattened half-ellipse of its own height. Example: a 100 px column with a
     * 10 px margin spans x 10 to 90 with radius 40. An 80 px bar is then a 40 px rectangle topped
     * by a 40 px semicircle.
     */
    private void drawBar(Canvas canvas, int columnWidth, int index, int barHeight, int margin, int offset) {
        int barRadius = (columnWidth - margin * 2) / 2;
        int startX = index * columnWidth + margin + offset;
        int endX = index * columnWidth + columnWidth - margin + offset;
        final Paint barPaint = this.highlightedBarPaint;

        // The arc's box runs from barHeight above the base to barHeight below it, so its upper
        // half is exactly barHeight tall.
        if (barHeight < barRadius) {
            RectF rectF = new RectF(startX, getHeight() - mBottomLabelHeight - barHeight,
                    endX, getHeight() - mBottomLabelHeight + barHeight);
            canvas.drawArc(rectF, -180, 180, true, barPaint);
        } else {
            int paintBarY = getHeight() - mBottomLabelHeight - barHeight + barRadius;
            canvas.drawRect(startX, paintBarY, endX, getHeight() - mBottomLabelHeight, barPaint);
            RectF rectF = new RectF(startX, paintBarY - barRadius, endX, paintBarY + barRadius);
            canvas.drawArc(rectF, -180, 180, true, barPaint);
        }
    }

    /**
     * Draws one plain or selected bar with the same shape as drawBar and performs the bar hit
     * test. The selected flag forces the selected paint. In mode 1 the touch must fall within the
     * bar's x range and, unless dragging, also between its top and the base. A hit sets
     * barTouched, makes the bar's rectangle highlightBounds and fires onBarSelected with the stack
     * and bar indexes.
     */
    private void drawHighlightedBar(boolean selected, Canvas canvas, int columnWidth, int index, int stackIndex, int barHeight, int margin, int offset) {
        int barRadius = (columnWidth - margin * 2) / 2;
        int startX = index * columnWidth + margin + offset;
        int endX = index * columnWidth + columnWidth - margin + offset;
        int y = getHeight() - mBottomLabelHeight - barHeight;
        Paint barPaint = this.barPaint;

        if(selected){
            barPaint = selectedBarPaint;
        }else if(mode != 1 && index * columnWidth < touchPoint.touchX && (index + 1) * columnWidth + offset > touchPoint.touchX){
            // outside monthly mode the whole column is selectable
            barTouched = true;
            highlightBounds = new Rect(startX,
                    y,
                    endX,
                    getHeight() - mBottomLabelHeight);
            if(listener != null) listener.onBarSelected(stackIndex, index);
            barPaint = selectedBarPaint;
        }else if ((touchPoint.touchX > startX && touchPoint.touchX < endX)
                && (dragging || (touchPoint.touchY > y && touchPoint.touchY < getHeight() - mBottomLabelHeight))){
            barTouched = true;
            highlightBounds = new Rect(startX,
                    y,
                    endX,
                    getHeight() - mBottomLabelHeight);
            if(listener != null) listener.onBarSelected(stackIndex, index);
            barPaint = selectedBarPaint;
        }

        if (barHeight < barRadius) {
            RectF rectF = new RectF(startX,
                    y,
                    endX,
                    getHeight() - mBottomLabelHeight + barHeight);
            canvas.drawArc(rectF, -180, 180, true, barPaint);
        } else {
            int paintBarY = y + barRadius;
            canvas.drawRect(startX, paintBarY, endX, getHeight() - mBottomLabelHeight, barPaint);
            RectF rectF = new RectF(startX, paintBarY - barRadius, endX, paintBarY + barRadius);
            canvas.drawArc(rectF, -180, 180, true, barPaint);
        }
    }

    /**
     * Plain holder for a touch position in view pixels; both coordinates start at 0.
     */
    class TouchPoint {
        float touchX;
        float touchY;
    }
}
