/*
 * Compound layout that shows live trip figures in four summary items. The items are looked up
 * among the inflated children in onFinishInflate. Each public setter formats one value with
 * TripSummaryFormatter, using the context kept by the two-argument constructor, and passes the
 * text to its item.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.widgets.itemtripsummary.ItemTripSummaryLayout;
import co.miteno.miteno.widgets.itemtripsummary.TripSummaryFormatter;

public class RealTimeSummaryLayout extends LinearLayout {

    ItemTripSummaryLayout mItemTripCost;
    ItemTripSummaryLayout mItemTripEconomy;
    ItemTripSummaryLayout mItemTripEmission;
    ItemTripSummaryLayout mItemTripDistance;

    private Context context;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has added the child views, so a setter called earlier
        // finds its field still null.
        ButterKnife.bind(this);
    }

    public void setItemTripDistance(Double distance) {
        mItemTripDistance.setItemTripDetails(TripSummaryFormatter.formatDistance(context, distance));
    }

    public void setItemTripDuration(long duration) {
        // The duration goes to mItemTripCost, which the binder fills from the duration view.
        mItemTripCost.setItemTripDetails(TripSummaryFormatter.formatDuration(context, duration));
    }

    public void setItemTripEconomy(Double economy) {
        mItemTripEconomy.setItemTripDetails(TripSummaryFormatter.formatEconomy(context, economy));
    }

    public void setItemTripFuel(Double fuel) {
        mItemTripEmission.setItemTripDetails(TripSummaryFormatter.formatFuel(context, fuel));
    }

    protected RealTimeSummaryLayout() {
        super(null);
    }

    public RealTimeSummaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
