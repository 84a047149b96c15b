/*
 * Inflates a layout holding a title, a gradient chart and a summary text, then feeds either a
 * fuel-economy series or a speed series to the chart. Each case also writes a two-line styled
 * summary with the value on top and a label underneath. For km per litre, the last list element is
 * the current reading: it goes into the summary and is removed from the caller's list before the
 * rest reaches the chart. For speed, the whole list is averaged for the summary and passed on
 * unchanged. Summary values are capped at 999 and formatted to one decimal with the UK locale, so
 * the decimal separator is a dot.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.miteno.miteno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GradientChartViewLayout extends LinearLayout {

    private TextView titleView;
    private GradientChartView chartView;
    private TextView summaryView;

    /**
     * Both labels are read from resources once, in findViews, and reused as the second line of
     * every summary.
     */
    private String kmPerLitreAvgLabel;
    private String speedAvgLabel;

    public GradientChartViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_km_per_litre, this);
        findViews();
    }

    private void findViews() {
        titleView = findViewById(R.id.textview_title);
        chartView = findViewById(R.id.chart_view);
        summaryView = findViewById(R.id.textview_avg_summary);

        kmPerLitreAvgLabel = getResources().getString(R.string.km_per_litre_avg);
        speedAvgLabel = getResources().getString(R.string.km_per_hour_avg);
    }

    /**
     * Returns the arithmetic mean, and an empty list returns 0.0 rather than dividing by zero; for
     * example [40.0, 50.0, 60.0] sums to 150.0 and returns 50.0.
     */
    private double calculateAverage(List<Double> data) {
        Double sum = 0.0;
        if (!data.isEmpty()) {
            for (Double aData : data) {
                sum += aData;
            }
            return sum / data.size();
        }
        return sum;
    }

    /**
     * The average is clamped before formatting, so a mean of 1200.0 is shown as "999.0".
     */
    private SpannableString buildSpeedSummary(ArrayList<Double> speedData, String units) {
        String average =
                String.format(Locale.UK, "%.1f", clampToMax(calculateAverage(speedData)));

        return buildSummaryText(average, units);
    }

    /**
     * The title style covers the value characters [0, value.length()), and the units style runs
     * from the newline to the end; for value "12.5" the first span is 0 to 4 and the second starts
     * at 4.
     */
    private SpannableString buildSummaryText(String value, String units) {
        SpannableString summaryText = new SpannableString(value + "\n" + units);
        applyTitleStyle(summaryText, value.length());
        applyUnitsStyle(summaryText, value.length(), summaryText.length());
        return summaryText;
    }

    /**
     * Mutates the caller's list, and an empty list shows "0.0" while the chart receives the empty
     * list as is.
     */
    public void setKmPerLitreChartData(ArrayList<Double> kmPerLitreData) {
        titleView.setText(R.string.km_per_litre_title);
        String value = "0.0";

        if (kmPerLitreData.size() > 0) {
            Double currKmpl = kmPerLitreData.get(kmPerLitreData.size() - 1);
            value = String.format(Locale.UK, "%.1f", clampToMax(currKmpl));
            // The current reading is removed before the list goes to the chart, so the chart plots
            // only the earlier readings; trimToSize only shrinks the backing array.
            kmPerLitreData.remove(kmPerLitreData.size() - 1);
            kmPerLitreData.trimToSize();
        }

        summaryView.setText(buildSummaryText(value, kmPerLitreAvgLabel));
        chartView.setKmPerLitreData(kmPerLitreData);
    }

    public void setSpeedChartData(ArrayList<Double> speedData) {
        titleView.setText(R.string.speed);
        summaryView.setText(buildSpeedSummary(speedData, speedAvgLabel));
        chartView.setSpeedData(speedData);
    }

    private void applyTitleStyle(SpannableString string, int titleLength) {
        string.setSpan(
                new TextAppearanceSpan(getContext(), R.style.GradientChartAvgTitle),
                0,
                titleLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyUnitsStyle(SpannableString string, int textBegin, int unitsLength) {
        string.setSpan(
                new TextAppearanceSpan(getContext(), R.style.GradientChartAvgUnits),
                textBegin,
                unitsLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Values below 999.0 pass through unchanged, including negatives; a null argument throws
     * NullPointerException when it is unboxed.
     */
    public static double clampToMax(Double value) {
        return value < 999.0 ? value : 999.0;
    }
}
