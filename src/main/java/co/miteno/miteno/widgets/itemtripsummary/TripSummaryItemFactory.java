/*
 * Static factory that produces the four trip summary items, each with a fixed title, icon and
 * number format. The units for distance, economy and emissions come from the UnitPreferences
 * singleton when the item is created, so a changed preference appears on the next call. The fuel
 * item has no unit, because TripDetailsItem formats it as a cost.
 */
package co.miteno.miteno.widgets.itemtripsummary;

import android.content.Context;

import co.miteno.miteno.R;

import app.location2.UnitPreferences;

public class TripSummaryItemFactory {
    /**
     * The double is boxed to Double by setValue, so formatValue uses the Double branch; the "%.2f"
     * result is parsed again for cost formatting.
     */
    public static TripDetailsItem createFuelItem(Context context, double totalCost) {
        return new TripDetailsItem.Builder(context)
                .setTitleRes(R.string.fuel_used)
                .setValue(totalCost)
                .setFormat("%.2f")
                .setIconRes(R.drawable.dollar)
                .build();
    }

    public static TripDetailsItem createDistanceItem(Context context, double totalDistance) {
        return new TripDetailsItem.Builder(context)
                .setTitleRes(R.string.distance)
                .setValue(totalDistance)
                .setFormat("%.1f")
                .setIconRes(R.drawable.distance)
                .setUnit(UnitPreferences.getInstance().getDistanceSummary())
                .build();
    }

    /**
     * A preformatted string bypasses both value and format, so neither is set here.
     */
    public static TripDetailsItem createEconomyItem(Context context, String economy) {
        return new TripDetailsItem.Builder(context)
                .setTitleRes(R.string.economy)
                .setPreformatted(economy)
                .setIconRes(R.drawable.fill)
                .setUnit(UnitPreferences.getInstance().getEconomyLabel())
                .build();
    }

    /**
     * "%.0f" rounds to a whole number, so 152.6 becomes "153".
     */
    public static TripDetailsItem createEmissionItem(Context context, double totalEmissions) {
        return new TripDetailsItem.Builder(context)
                .setTitleRes(R.string.emissions)
                .setValue(totalEmissions)
                .setFormat("%.0f")
                .setIconRes(R.drawable.leaf)
                .setUnit(UnitPreferences.getInstance().getEmissionsLabel())
                .build();
    }
}
