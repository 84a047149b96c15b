/*
 * Draws a bar chart with labels, grid lines and tap or drag selection on a canvas, from data that
 * callers push in through the setters. Each onDraw splits the width into one column per bottom
 * label, draws scaled bars, then labels and lines, and the mode picks weekly, monthly or yearly
 * decorations. onTouchEvent only records a touch point and drag state and requests a redraw; the
 * drawing methods then decide which bar or column is selected, store selectionRect and notify the
 * listener. Bars must be drawn before labels in each frame, because the label methods read
 * hasSelection, which drawValues resets and sets. The setters never call invalidate.
 */
package app.trends4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import co.miteno.miteno.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import fonts.FontLoader;
import app.trends.TrendsListener;
import app.trends.TrendsPresenter;

/**
 * Custom view that draws the trends bar chart with its labels and touch selection.
 */
public class TrendsChartView extends View {
    /**
     * Scratch rectangle reused by every getTextBounds call so text can be measured during a draw
     * without allocating.
     */
    private final Rect textBounds = new Rect();
    private String[] topLabels;
    private String[] bottomLabels;
    private List<Double> values = Collections.emptyList();
    private List<List<Double>> monthlyValues = Collections.emptyList();
    private List<Double> highlightedValues = Collections.emptyList();
    private List<List<Double>> highlightedMonthlyValues = Collections.emptyList();
    /**
     * Divisor in scaleValue: a value equal to maxValue fills the full column height.
     */
    private double maxValue;
    private int bottomLineWidth;
    private int bottomTextSize;
    private int topTextSize;
    private int bottomLabelHeight;
    private int topLabelHeight;
    private int dashLength;
    private int dashGap;
    private int defaultBarMargin;
    private int monthlyBarMargin;
    private int topLabelColor;
    private int bottomLabelColor;
    private int verticalLineColor;
    private int horizontalLineColor;
    private int barColor;
    private int highlightColor;
    private int selectedColor;
    private Paint axisPaint;
    private Paint gridPaint;
    private Paint verticalLinePaint;
    private Paint selectionLinePaint;
    private Paint bottomLabelPaint;
    private Paint topLabelPaint;
    private Paint selectedTopLabelPaint;
    private Paint barPaint;
    private Paint highlightBarPaint;
    private Paint selectedBarPaint;
    private Paint highlightTopPaint;
    /**
     * Set during the current frame's bar drawing when a bar matches the touch point; label drawing
     * then skips reporting a column click.
     */
    private boolean hasSelection = false;
    private int mode = TrendsPresenter.MODE_WEEKLY;
    /**
     * Time of the last down event or of the last accepted drag move, used for the 200 ms tap and
     * drag thresholds.
     */
    private long pressStartTime;
    private boolean dragging = false;
    /**
     * Last tap or drag position; a fresh TouchPoint at (0, 0) selects nothing, because every
     * column test uses a strict less-than on the left edge.
     */
    private TouchPoint touchPoint = new TouchPoint();
    /**
     * Bounds of the current selection; a quick tap inside it clears the selection, and null means
     * nothing selected.
     */
    private Rect selectionRect;

    public TrendsChartView(Context context) {
        // Delegates with no attributes and default style 0, so all styling comes from resources.
        this(context, null, 0);
    }

    public TrendsChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Resources are loaded inside initPaints before any paint is built, since the paints take
        // their sizes and colors from those fields.
        initPaints();
    }

    /**
     * Reads dimensions as whole pixel sizes and resolves colors against the context theme; it must
     * run before paint creation.
     */
    private void loadResources() {
        bottomLineWidth = getResources().getDimensionPixelSize(R.dimen.trends_chart_bottom_line_width);
        bottomTextSize = getResources().getDimensionPixelSize(R.dimen.trends_chart_bottom_text_size);
        topTextSize = getResources().getDimensionPixelSize(R.dimen.trends_chart_top_text_size);

        bottomLabelHeight = getResources().getDimensionPixelSize(R.dimen.trends_chart_bottom_label_height);
        topLabelHeight = getResources().getDimensionPixelSize(R.dimen.trends_chart_top_label_height);

        dashLength = getResources().getDimensionPixelSize(R.dimen.trends_chart_vertical_line_dash_length);
        dashGap = getResources().getDimensionPixelSize(R.dimen.trends_chart_vertical_line_dash_gap);

        defaultBarMargin = getResources().getDimensionPixelSize(R.dimen.trends_chart_bar_margin_default);
        monthlyBarMargin = getResources().getDimensionPixelSize(R.dimen.trends_chart_bar_margin_monthly);

        topLabelColor = getResources().getColor(R.color.trends_chart_top_label_text_color, getContext().getTheme());
        bottomLabelColor = getResources().getColor(R.color.trends_chart_bottom_label_text_color, getContext().getTheme());
        verticalLineColor = getResources().getColor(R.color.trends_chart_vertical_line_color, getContext().getTheme());
        horizontalLineColor = getResources().getColor(R.color.trends_chart_horizontal_line_color, getContext().getTheme());
        barColor = getResources().getColor(R.color.trends_chart_bar_color, getContext().getTheme());
        highlightColor = getResources().getColor(R.color.trends_chart_bar_highlight_color, getContext().getTheme());
        selectedColor = getResources().getColor(R.color.trends_chart_bar_selected_color, getContext().getTheme());

    }

    /**
     * Uses the default fill style, so shapes drawn with this paint are filled.
     */
    private Paint createFillPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Every stroke paint uses bottomLineWidth as its width; a dashed one switches to stroke style
     * with dashLength on and dashGap off, starting at phase 0.
     */
    private Paint createStrokePaint(int color, boolean dash) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(bottomLineWidth);
        paint.setAntiAlias(true);
        if (dash) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        }
        return paint;
    }

    private Paint createTextPaint(int color, int size) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        // Center alignment makes the x passed to drawText the horizontal center of the text, so
        // callers pass column centers.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(FontLoader.getTypeface(getContext(), 0));
        return paint;
    }

    private void drawValues(Canvas canvas, int columnWidth) {
        int columnHeight = getColumnMaxHeight();
        // Cleared before any bar is drawn so only this frame's hits count as a selection.
        hasSelection = false;

        if (mode == TrendsPresenter.MODE_MONTHLY) {
            drawMonthlyBars(canvas, columnWidth, columnHeight);
        } else {
            drawBars(false, values, canvas, columnWidth, 0, columnHeight, defaultBarMargin, 0);
            drawHighlightedBars(highlightedValues, canvas, columnWidth, columnHeight, defaultBarMargin, 0);
        }
    }

    /**
     * Scales each value to pixels and skips any whose scaled height is zero or less; with maxValue
     * 10 and height 200, a value of 0.04 scales to 0.8, truncates to 0 and draws nothing.
     */
    private void drawBars(boolean fillSelection, List<Double> values, Canvas canvas, int columnWidth, int columnId, int
            columnMaxHeight, int barMargin, int translate) {

        for (int idx = 0; idx < values.size(); ++idx) {
            int value = scaleValue(columnMaxHeight, values.get(idx));
            if (value > 0) {
                drawBarWithSelection(fillSelection, canvas, columnWidth, idx, columnId, value, barMargin, translate);
            }
        }
    }

    /**
     * Each month fills one chart column, divided into equal sub-columns, one per value, and
     * translate shifts them into place: with columnWidth 100 and 4 values, sub-columns are 25 wide
     * and month 2 starts at x 200. Each inner list must be non-empty, since its size is a divisor.
     */
    private void drawMonthlyBars(Canvas canvas, int columnWidth, int columnHeight) {
        for (int i = 0; i < monthlyValues.size(); ++i) {
            List<Double> values = monthlyValues.get(i);
            int onMonthColumnWidth = columnWidth / values.size();
            drawBars(false, values, canvas, onMonthColumnWidth, i, columnHeight, monthlyBarMargin, i * columnWidth);
            // Highlights are drawn only for months that also have a highlight entry; extra
            // highlight entries past monthlyValues are ignored.
            if (highlightedMonthlyValues.size() > i) {
                drawHighlightedBars(highlightedMonthlyValues.get(i), canvas, onMonthColumnWidth, columnHeight,
                        monthlyBarMargin, i * columnWidth);
            }
        }
    }

    /**
     * The baseline sits half a text size below the middle of the bottom band; with height 400,
     * band 40 and text size 20 it lands at y 390.
     */
    private void drawBottomLabels(Canvas canvas, int columnWidth) {
        for (int i = 0; i < bottomLabels.length; i++) {
            canvas.drawText(bottomLabels[i], i * columnWidth + columnWidth / 2, getHeight() -
                    bottomLabelHeight / 2 + bottomTextSize / 2, bottomLabelPaint);
        }
    }

    /**
     * Drawn after the ordinary bars so highlights overlay them; no selection check is done here.
     */
    private void drawHighlightedBars(List<Double> values, Canvas canvas, int columnWidth, int columnHeight, int
            barMargin, int translate) {
        for (int idx = 0; idx < values.size(); ++idx) {
            final int value = scaleValue(columnHeight, values.get(idx));
            if (value > 0) {
                drawHighlightBar(canvas, columnWidth, idx, value, barMargin, translate);
            }
        }
    }

    /**
     * A bar is a rectangle capped by a half disc as wide as the bar. With columnWidth 40 and
     * margin 5 the bar is 30 wide and halfBarWidth is 15. A value of 50 draws a rectangle from 15
     * px below the top down to the baseline, plus the upper half of a 30 px circle at the top. A
     * value of 10 is below 15, so only the upper half of a 30 by 20 oval is drawn, exactly 10 px
     * tall.
     */
    private void drawHighlightBar(Canvas canvas, int columnWidth, int index, int value, int barMargin, int translate) {
        int halfBarWidth = (columnWidth - barMargin * 2) / 2;
        int x1 = index * columnWidth + barMargin + translate;
        int x2 = index * columnWidth + columnWidth - barMargin + translate;
        int y1 = getHeight() - bottomLabelHeight - value;
        int y2 = getHeight() - bottomLabelHeight;
        if (value < halfBarWidth) {
            // Start angle -180 with sweep 180 covers the upper half of the oval, and useCenter
            // fills the wedge down to its center line.
            canvas.drawArc(new RectF(x1, y1, x2, y2 + value), -180, 180, true, highlightBarPaint);
        } else {
            canvas.drawRect(x1, y1 + halfBarWidth, x2, y2, highlightBarPaint);
            canvas.drawArc(new RectF(x1, y1, x2, y1 + halfBarWidth * 2), -180, 180, true, highlightBarPaint);
        }
    }

    /**
     * Picks the paint for one bar and, on a hit, records selectionRect and reports the column and
     * bar index to the listener.
     */
    private void drawBarWithSelection(boolean fillSelection, Canvas canvas, int columnWidth, int index, int
            columnId, int value, int
                                              barMargin, int translate) {
        int halfBarWidth = (columnWidth - barMargin * 2) / 2;
        int x1 = index * columnWidth + barMargin + translate;
        int x2 = (index) * columnWidth + columnWidth - barMargin + translate;
        int y1 = getHeight() - bottomLabelHeight - value;
        int y2 = getHeight() - bottomLabelHeight;

        Paint paint = barPaint;
        // Forced selection, used when a whole month is redrawn as selected; it records nothing and
        // reports nothing.
        if (fillSelection) {
            paint = selectedBarPaint;
        } else if (mode != TrendsPresenter.MODE_MONTHLY && index * columnWidth < touchPoint.x && (index +
                1) * columnWidth + translate > touchPoint.x) {
            hasSelection = true;
            selectionRect = new Rect(x1, y1, x2, y2);
            if (listener != null) {
                listener.onBarSelected(columnId, index);
            }
            paint = selectedBarPaint;
        } else if ((x1 < touchPoint.x && x2 > touchPoint.x) &&
                        (dragging || (y1 < touchPoint.y && y2 > touchPoint.y))) {
            hasSelection = true;
            selectionRect = new Rect(x1, y1, x2, y2);
            if (listener != null) {
                listener.onBarSelected(columnId, index);
            }
            paint = selectedBarPaint;
        }

        if (value < halfBarWidth) {
            canvas.drawArc(new RectF(x1, y1, x2, y2 + value), -180, 180, true, paint);
        } else {
            canvas.drawRect(x1, y1 + halfBarWidth, x2, y2, paint);
            canvas.drawArc(new RectF(x1, y1, x2, y1 + halfBarWidth * 2), -180, 180, true, paint);
        }
    }

    /**
     * In monthly mode, draws month labels centered in the top band and, for the column under the
     * touch point, uses the highlight color. If no single bar was hit this frame, no drag is
     * running and that month has data, the whole column becomes the selection, onBarClicked is
     * reported, and the month's bars are redrawn over the earlier ones in the selected color.
     */
    private void drawTopLabelsMonthly(Canvas canvas, int columnWidth) {
        if (mode != TrendsPresenter.MODE_MONTHLY) {
            return;
        }
        for (int i = 0; i < topLabels.length; i++) {
            String topLabel = topLabels[i];
            topLabelPaint.getTextBounds(topLabel, 0, topLabel.length(), textBounds);
            int textHeight = textBounds.height();
            int x = i * columnWidth + columnWidth / 2;
            int y = topLabelHeight / 2 + textHeight / 2;
            Paint paint = topLabelPaint;
            if (i * columnWidth < touchPoint.x && (i + 1) * columnWidth > touchPoint.x) {
                paint = highlightTopPaint;
                if (!hasSelection && !dragging && monthlyValues.size() > i) {
                    selectionRect = new Rect(i * columnWidth, 0, i * columnWidth + columnWidth, getHeight() - bottomLabelHeight);
                    if (listener != null) {
                        listener.onBarClicked(i);
                    }

                    List<Double> selectedMonthValues = monthlyValues.get(i);
                    int monthColumnWidth = columnWidth / selectedMonthValues.size();
                    drawBars(true, selectedMonthValues, canvas, monthColumnWidth, i, getColumnMaxHeight(),
                            monthlyBarMargin, i * columnWidth);
                }
            }

            canvas.drawText(topLabel, x, y, paint);
        }
    }

    /**
     * In weekly mode, each top label must contain a line break, since both the first and second
     * lines are drawn. The first line is drawn above the band's middle and the second one line
     * height lower, using negative ascent plus descent. The column under the touch point gets a
     * filled circle with white text, a dashed line down to the baseline, and a whole-column
     * selectionRect.
     */
    private void drawTopLabels(Canvas canvas, int columnWidth) {
        if (mode != TrendsPresenter.MODE_WEEKLY) {
            return;
        }
        for (int i = 0; i < topLabels.length; i++) {
            String[] labels = topLabels[i].split("\n");
            Paint paint = topLabelPaint;
            topLabelPaint.getTextBounds(labels[0], 0, labels[0].length(), textBounds);
            int textHeight = textBounds.height();
            int x = i * columnWidth + columnWidth / 2;
            int y = topLabelHeight / 2 - textHeight / 2;
            if (i * columnWidth < touchPoint.x && (i + 1) * columnWidth > touchPoint.x) {
                paint = selectedTopLabelPaint;
                // A column click is reported only when no bar in that column was hit this frame,
                // so a bar hit is not also reported as a column click.
                if (!hasSelection) {
                    if (listener != null)
                        listener.onBarClicked(i);
                }
                // The circle is at least as large as the band, whichever of half the column width
                // or half the band height is bigger.
                int radius = Math.max(columnWidth / 2, topLabelHeight / 2);
                canvas.drawCircle((i + 1) * columnWidth - columnWidth / 2, topLabelHeight / 2, radius, selectedBarPaint);
                canvas.drawLine((i + 1) * columnWidth - columnWidth / 2, 0, (i + 1) * columnWidth - columnWidth / 2 + 1,
                        getHeight() - bottomLabelHeight, selectionLinePaint);
                selectionRect = new Rect(i * columnWidth, 0, (i + 1) * columnWidth, getHeight() - bottomLabelHeight);
            }
            canvas.drawText(labels[0], x, y, paint);
            canvas.drawText(labels[1], x, (int) (y + (-paint.ascent() + paint.descent())), paint);
        }
    }

    /**
     * In yearly mode, draws only the selected column's label, inside a circle in the top band,
     * along with the same dashed line and column selection as the weekly labels; the other labels
     * come only from drawBottomLabels.
     */
    private void drawBottomLabelsSelected(Canvas canvas, int columnWidth) {
        if (mode != TrendsPresenter.MODE_YEARLY) {
            return;
        }
        for (int i = 0; i < bottomLabels.length; i++) {
            String bottomLabel = bottomLabels[i];
            bottomLabelPaint.getTextBounds(bottomLabel, 0, bottomLabel.length(), textBounds);
            int textHeight = textBounds.height();
            int x = i * columnWidth + columnWidth / 2;
            int y = topLabelHeight / 2 + textHeight / 2;
            if (i * columnWidth < touchPoint.x && (i + 1) * columnWidth > touchPoint.x) {
                Paint paint = selectedTopLabelPaint;
                if (!hasSelection) {
                    if (listener != null)
                        listener.onBarClicked(i);
                }
                int radius = Math.max(columnWidth / 2, topLabelHeight / 2);
                canvas.drawCircle((i + 1) * columnWidth - columnWidth / 2, topLabelHeight / 2, radius, selectedBarPaint);
                canvas.drawLine((i + 1) * columnWidth - columnWidth / 2, 0, (i + 1) * columnWidth - columnWidth / 2 + 1,
                        getHeight() - bottomLabelHeight, selectionLinePaint);
                selectionRect = new Rect(i * columnWidth, 0, (i + 1) * columnWidth, getHeight() - bottomLabelHeight);
                canvas.drawText(bottomLabel, x, y, paint);
            }
        }
    }

    /**
     * Monthly separators start at index 1, so for n columns n - 1 dashed lines are drawn and none
     * at the outer edges.
     */
    private void drawVerticalLines(Canvas canvas, int columnWidth) {
        if (mode != TrendsPresenter.MODE_MONTHLY) {
            return;
        }
        for (int i = 1; i < bottomLabels.length; i++) {
            canvas.drawLine(columnWidth * i, 0, columnWidth * i + 1, getHeight() - bottomLabelHeight,
                    verticalLinePaint);
        }
    }

    private void initPaints() {
        loadResources();
        // Draws this view in a software layer instead of a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Starts with no touch point and no selection.
        touchPoint = new TouchPoint();
        selectionRect = null;
        axisPaint = createStrokePaint(Color.BLACK, false);
        gridPaint = createStrokePaint(horizontalLineColor, false);
        verticalLinePaint = createStrokePaint(verticalLineColor, true);
        selectionLinePaint = createStrokePaint(selectedColor, true);
        bottomLabelPaint = createTextPaint(bottomLabelColor, bottomTextSize);
        topLabelPaint = createTextPaint(topLabelColor, topTextSize);
        selectedTopLabelPaint = createTextPaint(Color.WHITE, topTextSize);
        highlightTopPaint = createTextPaint(selectedColor, topTextSize);
        barPaint = createFillPaint(barColor);
        selectedBarPaint = createFillPaint(selectedColor);
        highlightBarPaint = createFillPaint(highlightColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top grid line and middle grid line are skipped only when mode is 3.
        if (mode != 3) {
            drawTopLine(canvas);
            drawHorizontalMidLine(canvas);
        }
        int columnWidth = getColumnWidth();
        // Bars come before the label methods, which rely on hasSelection set here, and the
        // baseline is drawn last so it covers the bars' bottom edges.
        drawValues(canvas, columnWidth);
        drawVerticalLines(canvas, columnWidth);
        drawBottomLabels(canvas, columnWidth);
        drawTopLabels(canvas, columnWidth);
        drawTopLabelsMonthly(canvas, columnWidth);
        drawBottomLabelsSelected(canvas, columnWidth);
        drawBaseline(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the move and up events of each
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressStartTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                // A release within 200 ms of the last down or accepted move, outside a drag,
                // counts as a tap and stores its position for the next draw.
                if (Calendar.getInstance().getTimeInMillis() - pressStartTime < 200 && !dragging) {
                    touchPoint.x = event.getX();
                    touchPoint.y = event.getY();
                    if (dragging || (selectionRect == null ||
                            !selectionRect.contains((int) touchPoint.x, (int) touchPoint.y))) {
                        if (dragging) {
                            selectionRect = null;
                        }
                    } else {
                        // tapping the current selection clears it
                        touchPoint = new TouchPoint();
                        selectionRect = null;
                        if (listener != null) {
                            listener.onDataLoaded();
                        }
                    }
                    invalidate();
                }
                // Every release ends drag mode and reports the highlight as off, but only taps
                // trigger a redraw here.
                dragging = false;
                if (listener != null) {
                    listener.onHighlightChanged(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves count only after 200 ms since the down or the last accepted move;
                // resetting pressStartTime then limits drag updates to about one every 200 ms.
                if (Calendar.getInstance().getTimeInMillis() - pressStartTime > 200) {
                    dragging = true;
                    if (listener != null) {
                        listener.onHighlightChanged(true);
                    }
                    pressStartTime = Calendar.getInstance().getTimeInMillis();
                    touchPoint.x = event.getX();
                    touchPoint.y = event.getY();
                    invalidate();
                }
                break;
        }

        return true;
    }

    /**
     * Changing the scale discards the current selection. A maxValue of 0 makes positive values
     * scale to Integer.MAX_VALUE height and zero values scale to 0.
     */
    public void setMaxValue(double maxValue) {
        touchPoint = new TouchPoint();
        selectionRect = null;
        this.maxValue = maxValue;
    }

    /**
     * Integer division leaves spare pixels at the right edge; a width of 1080 with 7 labels gives
     * 154 px columns and 2 px left over. bottomLabels must be set and non-empty before the first
     * draw.
     */
    private int getColumnWidth() {
        return getWidth() / bottomLabels.length;
    }

    /**
     * Height of the bar area between the top label band and the bottom label band.
     */
    private int getColumnMaxHeight() {
        return getHeight() - bottomLabelHeight - topLabelHeight;
    }

    private void drawHorizontalMidLine(Canvas canvas) {
        canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, gridPaint);
    }

    private void drawTopLine(Canvas canvas) {
        canvas.drawLine(0, topLabelHeight, getWidth(), topLabelHeight, gridPaint);
    }

    private void drawBaseline(Canvas canvas) {
        canvas.drawLine(0, getHeight() - bottomLabelHeight, getWidth(), getHeight() - bottomLabelHeight,
                axisPaint);
    }

    /**
     * Truncates toward zero: with maxValue 50 and a 300 px area, a value of 20 gives 120 px.
     */
    private int scaleValue(int availableHeight, double value) {
        return (int) (value / maxValue * availableHeight);
    }

    static class TouchPoint {
        float x;
        float y;
    }

    /**
     * May be null; every callback in this view is guarded by a null check.
     */
    public TrendsListener listener;

    public double getMaxValue() {
        return maxValue;
    }

    /**
     * The number of bottom labels sets the number of columns in every mode.
     */
    public void setBottomLabels(String[] bottomLabels) {
        this.bottomLabels = bottomLabels;
    }

    public void setHighlightedMonthlyValues(List<List<Double>> highlightedMonthlyValues) {
        this.highlightedMonthlyValues = highlightedMonthlyValues;
    }

    public void setHighlightedValues(List<Double> highlightedValues) {
        this.highlightedValues = highlightedValues;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Each inner list holds one month's values and fills one column in monthly mode.
     */
    public void setMonthlyValues(List<List<Double>> monthlyValues) {
        this.monthlyValues = monthlyValues;
    }

    /**
     * In weekly mode each entry must hold two lines separated by a line break.
     */
    public void setTopLabels(String[] topLabels) {
        this.topLabels = topLabels;
    }

    public void setValues(List<Double> values) {
        this.values = values;
    }
}
