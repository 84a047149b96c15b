/*
 * Groups four trip summary tiles (cost, economy, emissions and distance) inflated from one layout.
 * Each setter builds a TripDetailsItem through TripSummaryItemFactory, which picks the title,
 * icon, number format and unit. The item is then handed to the matching tile to render. The
 * context stored at construction is the one passed to the factory, so the items resolve strings
 * and drawables from it.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.itemtripsummary.ItemTripSummaryLayout;
import co.miteno.miteno.widgets.itemtripsummary.TripSummaryItemFactory;

public class TripSummaryLayout extends LinearLayout {
    /**
     * Kept so the factory calls made after construction can resolve resources.
     */
    private final Context context;
    private ItemTripSummaryLayout costItem;
    private ItemTripSummaryLayout economyItem;
    private ItemTripSummaryLayout emissionItem;
    private ItemTripSummaryLayout distanceItem;

    public TripSummaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_trip_summary, this);
        findViews();
    }

    private void findViews() {
        costItem = findViewById(R.id.item_trip_details_cost);
        economyItem = findViewById(R.id.item_trip_details_economy);
        emissionItem = findViewById(R.id.item_trip_details_emission);
        distanceItem = findViewById(R.id.item_trip_details_distance);
    }

    /**
     * The Double is unboxed for the factory call, so null throws NullPointerException; the
     * fuel-used item shows it as a cost.
     */
    public void setItemTripCost(Double totalCost) {
        costItem.setItemTripDetails(TripSummaryItemFactory.createFuelItem(context, totalCost));
    }

    /**
     * Unboxed the same way; the value is shown to one decimal followed by the distance unit chosen
     * in the user's preferences.
     */
    public void setItemTripDistance(Double totalDistance) {
        distanceItem.setItemTripDetails(
                TripSummaryItemFactory.createDistanceItem(context, totalDistance));
    }

    /**
     * The economy value arrives already formatted and is shown as given, followed by the economy
     * unit label.
     */
    public void setItemTripEconomy(String averageEconomy) {
        economyItem.setItemTripDetails(
                TripSummaryItemFactory.createEconomyItem(context, averageEconomy));
    }

    /**
     * Emissions are rounded to a whole number before display.
     */
    public void setItemTripEmission(Double totalEmissions) {
        emissionItem.setItemTripDetails(
                TripSummaryItemFactory.createEmissionItem(context, totalEmissions));
    }
}
