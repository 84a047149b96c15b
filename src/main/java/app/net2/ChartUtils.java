/*
 * Static helpers for trip charts: thinning a series before plotting, formatting a cost with the
 * user's currency symbol, and deriving a path colour and alpha from a trip score.
 */
package app.net2;

import android.content.Context;
import android.graphics.Color;

import co.miteno.miteno.R;

import app.concurrent.FeatureSettings;
import app.concurrent.UnitConverter;
import app.location2.UnitPreferences;

import java.util.ArrayList;

public class ChartUtils {

    // Reduces the axis to about 250 points, keeping the value of largest magnitude from each step
    public static ArrayList<Double> downsample(ArrayList<Double> axis) {
        int maxPointsToDraw = 250;
        if (axis.size() <= maxPointsToDraw) {
            return axis;
        }

        ArrayList<Double> downSampledAxis = new ArrayList<>();
        // The ceiling keeps the output at or below 250 points: 1,001 values give a step of 5 and
        // 201 points.
        int step = (int) Math.ceil((float) axis.size() / maxPointsToDraw);
        for (int i = 0; i < axis.size(); i += step) {
            int furthestAwayIndex = i;
            double furthestAwayValue = Math.abs(axis.get(furthestAwayIndex));
            // Scans the rest of the bucket and stops at the list end for a short last bucket. Ties
            // keep the earlier index, and the kept value keeps its sign.
            for (int j = 1; j < step; j += 1) {
                if (i + j >= axis.size()) {
                    break;
                }
                double secondaryValue = Math.abs(axis.get(i + j));
                if (secondaryValue > furthestAwayValue) {
                    furthestAwayValue = secondaryValue;
                    furthestAwayIndex = i + j;
                }
            }
            downSampledAxis.add(axis.get(furthestAwayIndex));
        }
        return downSampledAxis;
    }

    public static String formatCost(Context context, double cost) {
        boolean currencyWithDecimals = UnitConverter.isCurrencyWithDecimals(UnitPreferences.getInstance().getCurrency());
        String symbol = UnitPreferences.getInstance().getCurrencySymbol(context);

        // Currencies with decimals put the symbol after the amount; the others put it first.
        if(currencyWithDecimals)
            return context.getString(R.string.summary_cost_symbol_after, cost, symbol);

        return context.getString(R.string.summary_cost_symbol_before, symbol, cost);
    }

    public static int getTripColor(final long score, final FeatureSettings settings) {
        if (!settings.isEnabled(FeatureSettings.Feature.TRIP_DETAIL_COLOR_PATH)) {
            final String hexColor = "#258bd2";
            return Color.parseColor(hexColor);
        }
        // Scores are capped at 255: a score of 0 gives rgb(0, 151, 219) and a score of 255 gives
        // rgb(255, 62, 102).
        final int sc = (int) Math.min(255f, score);
        final float r = sc / 255f;
        final int red = sc;
        final int green = (int) (151 - 89 * r);
        final int blue = (int) (219 - 117 * r);
        return Color.rgb(red, green, blue);
    }

    public static long toAlpha(final long score) {
        // Scales by 25 and clamps to 0..255, so a score of 4 gives 100 and any score of 11 or more
        // gives 255.
        final long val = score * 25;
        return Math.max(0, Math.min(val, 255));
    }

}
