/*
 * Column of three text labels (top, middle and bottom) inflated from a layout, with one setter for
 * each so callers can write axis values. Both constructors end in the three-argument one, which
 * inflates and then looks up the views; the setters depend on that having run.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.miteno.miteno.R;

public class TrendsChartLabelLayout extends LinearLayout {

    private TextView topLabelView;
    private TextView middleLabelView;
    private TextView bottomLabelView;

    public TrendsChartLabelLayout(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0 so that both constructors inflate the same
        // way.
        this(context, attrs, 0);
    }

    private void findViews() {
        bottomLabelView = findViewById(R.id.text_label_bottom);
        middleLabelView = findViewById(R.id.text_label_middle);
        topLabelView = findViewById(R.id.text_label_top);
    }

    /**
     * The children must be inflated into this view before findViews can resolve their ids.
     */
    private void inflateLayout(Context context) {
        inflate(context, R.layout.view_trends_chart_label, this);
        findViews();
    }

    public TrendsChartLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    /**
     * Each setter replaces only the text of its own label and leaves the other two as they are.
     */
    public void setBottomLabel(String labelText) {
        bottomLabelView.setText(labelText);
    }

    public void setMiddleLabel(String labelText) {
        middleLabelView.setText(labelText);
    }

    public void setTopLabel(String labelText) {
        topLabelView.setText(labelText);
    }
}
