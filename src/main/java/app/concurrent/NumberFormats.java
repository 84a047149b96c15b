/*
 * Number-to-text helpers: a US-locale formatter that groups thousands with spaces, a digit filter,
 * and distance text with the user's unit suffix.
 */
package app.concurrent;

import app.location2.UnitPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormats {


    public static DecimalFormat createSpaceGroupedFormat() {
        DecimalFormat formatter = (DecimalFormat)
                NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);

        return formatter;
    }
    /**
     * Removes every non-digit, e.g. "+1 (23)-4" gives "1234".
     */
    public static String digitsOnly(String val) {
        return val.replaceAll("[^\\d]","");
    }

    /**
     * Rounds to a whole number first: 12345.6 gives "12 346", followed directly by the unit
     * summary with no space.
     */
    public static String formatWithUnit(Double distance) {
        Format formatter = createSpaceGroupedFormat();
        String distanceUnit = UnitPreferences.getInstance().getDistanceSummary();
        return String.format("%s%s",formatter.format(Math.round(distance)),  distanceUnit);
    }
}
