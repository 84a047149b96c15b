/*
 * Lists the vehicle statistics, each with a scale and a Keyed source, and formats raw values for
 * display. formatCompact shortens a value with k and M suffixes, formatFull converts it to the
 * user's units through UnitConverter, and unitLabel gives the matching unit text from
 * UnitPreferences. Duration is handled separately in all three methods, using the two parts that
 * formatDuration returns.
 */
package app.metric;

import app.concurrent.UnitConverter;

import app.location2.UnitPreferences;

import co.miteno.miteno.MiteNoApplication;

import app.responses.LabeledSource;

public enum VehicleMetric {
    cost(2, new LabeledSource("fuelCost")),
    volume(2, new LabeledSource("litres")),
    duration(2, new PlainMetric()),
    distance(2, new LabeledSource("distance")),
    co2(2, new LabeledSource("co2")),
    economy(2, new PlainMetric()),
    accelerationScore(100, new NamedMetric("accelerationScore")),
    brakingScore(100, new NamedMetric("brakingScore")),
    score(200, new NamedMetric("score")),
    averageSpeed(2, new LabelMetric("averageSpeed")),

    refillCost(2, new TextMetric("totalCost")),
    refillVolume(2, new TextMetric("litres")),
    refillPrice(2, new PlainMetric());


    /**
     * Per-metric int exposed by getScale: 2 for most entries, 100 for the two sub-scores and 200
     * for score.
     */
    private final int scale;
    private final Keyed source;

    VehicleMetric(int scale, Keyed source) {
        this.scale = scale;
        this.source = source;
    }

    /**
     * Uses the default locale. Examples: 42.37 gives "42.4", 150 gives "150", 2500 gives "2.5k",
     * 45000 gives "45k", 3200000 gives "3.2M". Values of 9 or less, negatives included, take the
     * last branch with one decimal.
     */
    public String formatCompact(double v) {
        switch (this) {
            case duration:
                // formatCompact and formatFull take element 0 of formatDuration's result and
                // unitLabel takes element 1, so the number and its label must come from the same
                // value.
                return String.format("%s", UnitConverter.formatDuration((int) v).get(0));
            default:
                if (v > 9.0 && v < 100.0) {
                    return String.format("%.1f", v);
                } else if (v > 99.0 && v < 1000.0) {
                    return String.format("%.0f", v);
                } else if (v > 999.0 && v < 10000.0) {
                    return String.format("%.1fk", v / 1000.0);
                } else if (v > 9999.0 && v < 1000000.0) {
                    return String.format("%.0fk", v / 1000.0);
                } else if (v > 999999.0 && v < 10000000.0) {
                    return String.format("%.1fM", v / 1000000.0);
                } else if (v > 9999999.0) {
                    return String.format("%.0fM", v / 1000000.0);
                } else {
                    return String.format("%.1f", v);
                }
        }
    }

    /**
     * Metrics without a case, such as cost and the scores, get an empty label; refillPrice reads
     * as per fuel unit and averageSpeed as distance unit per hour.
     */
    public String unitLabel(double v) {
        switch (this) {
            case volume:
                return UnitPreferences.getInstance().getFuelShortcut();
            case duration:
                return String.format("%s", UnitConverter.formatDuration((int) v).get(1));
            case distance:
                return UnitPreferences.getInstance().getDistanceSummary();
            case co2:
                return UnitPreferences.getInstance().getEmissionsLabel();
            case economy:
                return UnitPreferences.getInstance().getEconomyLabel();
            case averageSpeed:
                return String.format("%s/h", UnitPreferences.getInstance().getDistanceSummary());
            case refillPrice:
                return String.format("/%s", UnitPreferences.getInstance().getFuelShortcut());
            case refillVolume:
                return UnitPreferences.getInstance().getFuelShortcut();
            default:
                return "";
        }
    }

    /**
     * Converts stored values before formatting: co2 through toDisplayWeight, volumes through
     * toUsGallons, distance and average speed through toDisplayDistance. The scores are printed as
     * whole numbers.
     */
    public String formatFull(double v) {
        switch (this) {
            case co2:
                return String.format("%.2f", UnitConverter.toDisplayWeight(v));
            case volume:
                return String.format("%.1f", UnitConverter.toUsGallons(v));
            case distance:
                return String.format("%.1f", UnitConverter.toDisplayDistance(v));
            case duration:
                return String.format("%s", UnitConverter.formatDuration((int) v).get(0));
            case economy:
                return UnitConverter.formatFuelEconomy(v);
            case averageSpeed:
                return String.format("%.1f", UnitConverter.toDisplayDistance(v));
            case cost:
                // The currency symbol comes from UnitPreferences using the application context,
                // followed by the value with one decimal.
                return String.format("%s%.1f", UnitPreferences.getInstance().getCurrencySymbol(MiteNoApplication.Companion.getInstance().getApplicationContext()), v);
            case score:
            case accelerationScore:
            case brakingScore:
                return String.format("%.0f", v);
            case refillVolume:
                return String.format("%.1f", UnitConverter.toUsGallons(v));
            case refillCost:
                return String.format("%s%.1f", UnitPreferences.getInstance().getCurrencySymbol(MiteNoApplication.Companion.getInstance().getApplicationContext()), v);
            case refillPrice:
                return String.format("%.1f", UnitConverter.toLitres(v));
            default:
                return "";
        }
    }

    public int getScale() {
        return scale;
    }
}
