/*
 * Frame layout that inflates a circle chart item: a progress arc over a background arc, plus a
 * numeric value and a title. View references are bound in the constructor and again in
 * onFinishInflate, which also installs new arc drawables as backgrounds. setChartValue writes the
 * number into both the text and the progress arc.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.CustomFontTextView;

import app.ble.device.BackgroundArcDrawable;
import app.ble.device.ProgressArcDrawable;

/**
 * A layout showing a circle chart with its value and title.
 */
public class CircleChartItemLayout extends FrameLayout
{
    private View chartView;
    private View backgroundView;
    private CustomFontTextView valueText;
    private CustomFontTextView titleText;

    public CircleChartItemLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating into this layout attaches the children to it, so findViewById in bindViews can
        // find them.
        inflate(context, R.layout.layout_circle_chart_item, this);
        bindViews();
    }

    private void bindViews()
    {
        chartView = findViewById(R.id.circle_chart_view);
        backgroundView = findViewById(R.id.circle_chart_view_background);
        valueText = (CustomFontTextView) findViewById(R.id.textview_chart_value);
        titleText = (CustomFontTextView) findViewById(R.id.textview_chart_title);
    }

    public void setChartValue(int value, String title)
    {
        valueText.setText(String.valueOf(value));
        titleText.setText(title);

        ((ProgressArcDrawable)chartView.getBackground()).setProgress(value);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        bindViews();

        // New drawables replace whatever background the inflated layout gave these two views.
        chartView.setBackground(new ProgressArcDrawable());
        backgroundView.setBackground(new BackgroundArcDrawable());
    }

}
