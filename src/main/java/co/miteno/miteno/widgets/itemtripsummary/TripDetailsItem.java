/*
 * Holds one trip statistic, built through its Builder, and turns it into a styled block of text.
 * formatValue picks the text: the preformatted string if one was set, otherwise a Double through
 * the format pattern, otherwise the value as Long milliseconds split into hours, minutes and
 * seconds. buildText then picks a layout by title resource. Fuel used is parsed back to a double
 * and passed to ChartUtils.formatCost, and duration is shown as is. Every other title gets the
 * value, a space and the unit. The style spans for title, value and unit are computed from string
 * lengths.
 */
package co.miteno.miteno.widgets.itemtripsummary;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import co.miteno.miteno.R;

import java.util.Locale;

import app.net2.ChartUtils;
import app.net2.DateUtils;

/**
 * T is only asserted by an unchecked cast, and the formatting branch is chosen at runtime with
 * instanceof.
 */
public class TripDetailsItem<T extends Number> {
    /**
     * The fields are package-private, and ItemTripSummaryLayout reads iconRes directly.
     */
    String preformatted = null;
    int titleRes;
    String format;
    String unit;
    int iconRes;
    T value;
    private final Context context;

    private TripDetailsItem(Builder builder) {
        titleRes = Builder.getTitleRes(builder);
        format = Builder.getFormat(builder);
        unit = Builder.getUnit(builder);
        iconRes = Builder.getIconRes(builder);
        // Unchecked cast; no type check happens here, only in formatValue.
        value = (T) Builder.getValue(builder);
        preformatted = Builder.getPreformatted(builder);
        context = Builder.getContext(builder);
    }

    /**
     * For fuel used, the value string is parsed back to a number; this works because the UK locale
     * writes a dot, so "12.50" parses to 12.5.
     */
    private SpannableString buildText(String value, String title) {
        if (titleRes == R.string.fuel_used || titleRes == R.string.duration) {
            if (titleRes == R.string.fuel_used)
                return buildSimpleText(
                        title + "\n" + ChartUtils.formatCost(context, Double.parseDouble(value)),
                        title.length());
            return buildSimpleText(title + "\n" + value, title.length());
        } else {
            // The text is laid out as title, newline, value, space and unit, and the lengths
            // passed on locate each span.
            return buildTextWithUnit(
                    title + "\n" + value + " " + unit,
                    title.length(),
                    value.length(),
                    unit.length());
        }
    }

    /**
     * The preformatted string takes priority even when a value and format are also set.
     */
    private String formatValue() {
        String formatted;
        if (preformatted != null) {
            formatted = preformatted;
        } else if (value instanceof Double) {
            // For example, a distance of 12.34 with "%.1f" becomes "12.3".
            formatted = String.format(Locale.UK, format, value);
        } else {
            // Non-double values are durations, split into hours, minutes and seconds
            formatted =
                    String.format(
                            Locale.UK,
                            format,
                            DateUtils.millisToHours((Long) value),
                            DateUtils.millisToMinutes((Long) value),
                            DateUtils.millisToSeconds((Long) value));
        }
        return formatted;
    }

    /**
     * The title span covers [0, titleLength), and the value span runs from the newline at
     * titleLength to the end.
     */
    private SpannableString buildSimpleText(String string, int titleLength) {
        SpannableString summaryText = new SpannableString(string);
        applyTitleStyle(summaryText, titleLength);
        applyValueStyle(summaryText, titleLength, summaryText.length());
        return summaryText;
    }

    /**
     * For "Distance\n12.3 km" (length 16) the title span is 0 to 8, the value span 8 to 14 and the
     * units span 13 to 16.
     */
    private SpannableString buildTextWithUnit(
            String string, int titleLength, int valueLength, int unitsLength) {
        SpannableString summaryText = new SpannableString(string);
        applyTitleStyle(summaryText, titleLength);
        applyValueStyle(summaryText, titleLength, summaryText.length() - unitsLength);
        applyUnitsStyle(
                summaryText,
                titleLength + valueLength + 1,
                summaryText.length());
        return summaryText;
    }

    /**
     * The title string is resolved from the stored context on every call, so each call builds a
     * new SpannableString.
     */
    public SpannableString getDisplayText() {
        return buildText(formatValue(), context.getString(titleRes));
    }

    private void applyTitleStyle(SpannableString string, int titleLength) {
        string.setSpan(
                new TextAppearanceSpan(context, R.style.TripDetailsTitle),
                0,
                titleLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyUnitsStyle(SpannableString string, int textBegin, int unitsLength) {
        string.setSpan(
                new TextAppearanceSpan(context, R.style.TripDetailsUnits),
                textBegin,
                unitsLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The third int is used as the exclusive end index of the span, not as a length.
     */
    private void applyValueStyle(SpannableString string, int textBegin, int unitsLength) {
        string.setSpan(
                new TextAppearanceSpan(context, R.style.TripDetailsValue),
                textBegin,
                unitsLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Every field is optional: unset ints stay 0 and unset references stay null. The static
     * accessors let the private item constructor read them.
     */
    public static class Builder {
        private final Context context;
        private String preformatted;
        private int titleRes;
        private Number value;
        private String format;
        private String unit;
        private int iconRes;

        public Builder(Context context) {
            this.context = context;
        }

        static Context getContext(Builder builder) {
            return builder.context;
        }

        static String getFormat(Builder builder) {
            return builder.format;
        }

        static String getUnit(Builder builder) {
            return builder.unit;
        }

        static int getIconRes(Builder builder) {
            return builder.iconRes;
        }

        static int getTitleRes(Builder builder) {
            return builder.titleRes;
        }

        static String getPreformatted(Builder builder) {
            return builder.preformatted;
        }

        static Number getValue(Builder builder) {
            return builder.value;
        }

        /**
         * No validation happens here; a bad combination only shows up when the text is built for
         * display.
         */
        public TripDetailsItem build() {
            return new TripDetailsItem<>(this);
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setPreformatted(String preformatted) {
            this.preformatted = preformatted;
            return this;
        }

        /**
         * formatValue handles only Double and Long; any other Number subclass reaches the Long
         * cast there.
         */
        public Builder setValue(Number value) {
            this.value = value;
            return this;
        }
    }
}
