/*
 * Pair of circular score charts for acceleration and braking, inflated from a layout; each setter
 * passes an integer score and a caption string from resources to its chart item.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import co.miteno.miteno.R;

public class TwoCircleChartLayout extends LinearLayout {

    private CircleChartItemLayout accelerationChart;
    private CircleChartItemLayout brakingChart;

    public TwoCircleChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_two_circle_chart, this);
        findViews();
    }

    private void findViews() {
        accelerationChart = findViewById(R.id.circle_chart_item_acceleration);
        brakingChart = findViewById(R.id.circle_chart_item_braking);
    }

    /**
     * Uses the shortened acceleration caption, which is fetched from resources on each call.
     */
    public void setAccelerationData(int accelerationScore) {
        accelerationChart.setChartValue(
                accelerationScore, getResources().getString(R.string.acceleration_shortcut));
    }

    /**
     * Same flow as setAccelerationData, with the braking caption.
     */
    public void setBrakingData(int brakingScore) {
        brakingChart.setChartValue(brakingScore, getResources().getString(R.string.braking));
    }
}
