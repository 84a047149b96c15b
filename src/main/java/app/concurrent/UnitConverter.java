/*
 * Converts values held in metric units (kilometres, litres, kilograms, litres per 100 km) into the
 * unit the user has chosen, and formats durations and fuel economy for display. Each unit helper
 * reads the choice from the UnitPreferences singleton on every call, so nothing is cached and a
 * changed setting applies on the next call.
 */
package app.concurrent;

import app.units2.Currency;
import app.location2.UnitPreferences;
import app.ble.device.VehicleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class UnitConverter {

    @Deprecated
    public static double toDisplayDistanceLong(long rawDistanceInKilometres) {
        // For kilometres the long is widened to double unchanged; any other unit goes through
        // truncateToFivePlaces.
        if (UnitPreferences.getInstance().getDistanceUnit() == VehicleData.DistanceUnit.kilometres) {
            return rawDistanceInKilometres;
        }
        else {
            return truncateToFivePlaces(rawDistanceInKilometres / 0.621371);
        }
    }

    public static double toDisplayDistance(double rawDistanceInKilometres) {
        double returnValue = rawDistanceInKilometres;
        VehicleData.DistanceUnit du = UnitPreferences.getInstance().getDistanceUnit();
        // Any unit other than miles falls through and keeps the kilometre value.
        switch (du) {
            case kilometres:
                break;
            case miles:
                returnValue *=  0.621371;
                break;
        }
        return returnValue;
    }

    public static double toDisplayDistanceInt(int rawDistanceInKilometres) {
        double returnValue = rawDistanceInKilometres;
        VehicleData.DistanceUnit du = UnitPreferences.getInstance().getDistanceUnit();
        switch (du) {
            case kilometres:
                break;
            case miles:
                returnValue *=  0.621371;
                break;
        }
        // The result is cut to five decimals: 3 km shown in miles is 1.864113, returned as
        // 1.86411.
        return truncateToFivePlaces(returnValue);
    }

    private static double truncateToFivePlaces(double d) {
        // The long cast drops digits toward zero rather than rounding: 1.2345678 becomes
        // 123456.78, then 123456, then 1.23456.
        return ((long)(d*100000))/100000.0;
    }

    /**
     * Returns the number text followed by its unit label: 3725 s splits into 1 h, 2 min, 5 s and
     * gives "1:02" with "h:min", dropping the seconds; 3600 gives "1" with "h"; 125 gives "2:05"
     * with "min:s".
     */
    public static List<String> formatDuration(long rawSeconds) {
        long minutes = rawSeconds / 60;
        long remainingSeconds = rawSeconds - minutes * 60;
        long hours = minutes / 60;
        long remainingMinutes = minutes - 60 * hours;

        if (hours > 0) {
            if (remainingMinutes > 0) {
                // Each branch builds an anonymous ArrayList subclass whose initialiser adds the
                // value, then the label.
                return new ArrayList<String>() {{
                    add(String.format("%d:%02d", hours, remainingMinutes));
                    add("h:min");
                }};
            }
            else {
                return new ArrayList<String>() {{
                    add(String.format("%d", hours));
                    add("h");
                }};
            }
        }
        else if (remainingMinutes > 0) {
            if (remainingSeconds > 0) {
                return new ArrayList<String>() {{
                    add(String.format("%d:%02d", remainingMinutes, remainingSeconds));
                    add("min:s");
                }};
            }
            else {
                return new ArrayList<String>() {{
                    add(String.format("%d", remainingMinutes));
                    add("min");
                }};
            }
        }
        else {
            return new ArrayList<String>() {{
                add(String.format("%d", remainingSeconds));
                add("s");
            }};
        }
    }

    /**
     * The mpg and km/l choices invert the input with a constant, and any other unit keeps it; 7.0
     * with US mpg gives 33.6021..., shown as "33.6" in the default locale.
     */
    public static String formatFuelEconomy(double rawLitresPer100Km) {
        double retVal = rawLitresPer100Km;
        VehicleData.EconomyUnit du = UnitPreferences.getInstance().getEconomyUnit();
        switch (du) {
            case milesPerGallonUs: retVal = 235.215 / rawLitresPer100Km; break;
            case milesPerGallonUk: retVal = 282.48 / rawLitresPer100Km; break;
            case kmPerLitres: retVal = 100.0 / rawLitresPer100Km; break;
        }
        // A zero input inverts to infinity and fails the under-999 test, or stays zero and fails
        // the positive test, so either way "-" is shown.
        return (retVal > 0.0 && retVal < 999) ?
                String.format(Locale.getDefault(), "%.1f", retVal) :
                "-";
    }

    public static double toDisplayWeight(double rawWeightInKg) {
        double returnValue = rawWeightInKg;
        // Only pounds converts, so 10 kg gives 22.0462.
        VehicleData.WeightUnit wu = UnitPreferences.getInstance().getEmissionsUnit();
        switch (wu) {
            default:
                break;
            case pounds:
                returnValue *= 2.20462;
                break;
        }
        return returnValue;
    }

    public static double toUsGallons(double rawGallonsUs) {
        double returnValue = rawGallonsUs;
        VehicleData.VolumeUnit vu = UnitPreferences.getInstance().getFuelUnit();
        // With gallons-US, 10 gives 2.64172; with gallons-UK, 2.19969.
        switch (vu) {
            default:
                break;
            case gallonsUS:
                returnValue *= 0.264172;
                break;
            case gallonsUK:
                returnValue *= 0.219969;
                break;
        }
        return returnValue;
    }

    public static double toLitres(double rawLitres) {
        double returnValue = rawLitres;
        VehicleData.VolumeUnit vu = UnitPreferences.getInstance().getFuelUnit();
        switch (vu) {
            default:
                break;
            case gallonsUS:
                returnValue *= 3.78541;
                break;
            case gallonsUK:
                returnValue *= 4.54609;
                break;
        }
        return returnValue;
    }

    public static double kilometresToDisplayMiles(double kilometres) {
        if (UnitPreferences.getInstance().getDistanceUnit() == VehicleData.DistanceUnit.kilometres) {
            return kilometres;
        }
        else {
            // displayDistanceToKilometres reverses this with the same factor.
            return kilometres / 1.60934;
        }
    }

    public static double displayDistanceToKilometres(double displayDistance) {
        if (UnitPreferences.getInstance().getDistanceUnit() == VehicleData.DistanceUnit.kilometres) {
            return displayDistance;
        }
        else {
            return displayDistance * 1.60934;
        }
    }

    public static double kilometresToDisplayDistance(double kilometres) {
        if (UnitPreferences.getInstance().getDistanceUnit() == VehicleData.DistanceUnit.kilometres) {
            return kilometres;
        }
        else {
            return kilometres * 0.621371;
        }
    }

    @Deprecated
    public static boolean isCurrencyWithDecimals(Currency currency) {
        // True only for these two values; any other, including null, gives false.
        return currency == Currency.Zloty || currency == Currency.Krone;
    }

}
