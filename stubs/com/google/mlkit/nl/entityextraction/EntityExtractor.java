// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve. No model is downloaded: addresses and dates are found with patterns for the
// receipts the app scans (street addresses with an optional suburb, state and postcode; dates
// written day first, with month names or as ISO dates; clock times).
package com.google.mlkit.nl.entityextraction;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds addresses and date-times in a text; every task it returns is already complete. */
public final class EntityExtractor {
    private static final String MONTHS = "jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec";
    private static final String TIME =
            "(?:\\s*,?\\s*(?:at\\s+)?(\\d{1,2}):(\\d{2})(?::(\\d{2}))?\\s*([ap]\\.?m\\.?)?)?";
    /** Day, month and year as numbers (day first, unless the second number cannot be a month). */
    private static final Pattern NUMERIC_DATE = Pattern.compile(
            "\\b(\\d{1,2})[/.-](\\d{1,2})[/.-](\\d{4}|\\d{2})\\b" + TIME, Pattern.CASE_INSENSITIVE);
    private static final Pattern ISO_DATE = Pattern.compile(
            "\\b(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2}))?)?\\b");
    private static final Pattern DAY_MONTH_NAME = Pattern.compile(
            "\\b(\\d{1,2})(?:st|nd|rd|th)?\\s+(" + MONTHS + ")[a-z]*\\.?,?\\s+(\\d{4})\\b" + TIME,
            Pattern.CASE_INSENSITIVE);
    private static final Pattern MONTH_NAME_DAY = Pattern.compile(
            "\\b(" + MONTHS + ")[a-z]*\\.?\\s+(\\d{1,2})(?:st|nd|rd|th)?,?\\s+(\\d{4})\\b" + TIME,
            Pattern.CASE_INSENSITIVE);
    private static final Pattern CLOCK_TIME = Pattern.compile(
            "\\b(\\d{1,2}):(\\d{2})(?::(\\d{2}))?\\s*([ap]\\.?m\\.?)?(?![\\d:])", Pattern.CASE_INSENSITIVE);
    private static final Pattern ADDRESS = Pattern.compile(
            "\\b\\d{1,5}[a-z]?(?:\\s*[/-]\\s*\\d{1,5}[a-z]?)?\\s+(?:[a-z'.-]+\\s+){1,4}?"
                    + "(?:st|street|rd|road|ave|avenue|dr|drive|hwy|highway|pde|parade|blvd|boulevard"
                    + "|ln|lane|way|cres|crescent|ct|court|pl|place|tce|terrace|cl|close|cct|circuit"
                    + "|esp|esplanade|sq|square)\\b\\.?"
                    + "(?:[ \\t,]+[a-z][a-z \\t]*?(?:[ \\t,]+(?:nsw|vic|qld|sa|wa|tas|nt|act))?"
                    + "[ \\t,]+\\d{4}\\b)?",
            Pattern.CASE_INSENSITIVE);

    /**
     * The options are kept but never read, so every text is matched with the same English patterns
     * whatever model they name, unlike ML Kit, whose extractor uses the model the options name.
     */
    private final EntityExtractorOptions options;

    EntityExtractor(EntityExtractorOptions options) {
        this.options = options;
    }

    /** Nothing to download: the patterns are part of the extractor. */
    public Task<Void> downloadModelIfNeeded() {
        return Tasks.forResult(null);
    }

    public Task<List<EntityAnnotation>> annotate(EntityExtractionParams params) {
        return Tasks.forResult(findEntities(params));
    }

    /**
     * Does nothing, unlike ML Kit, whose close releases the extractor's model and resources.
     */
    public void close() {
    }

    private List<EntityAnnotation> findEntities(EntityExtractionParams params) {
        String text = params.getText() == null ? "" : params.getText();
        Set<Integer> wanted = params.getEntityTypesFilter();
        TimeZone zone = params.getReferenceTimeZone() == null ? TimeZone.getDefault() : params.getReferenceTimeZone();
        List<EntityAnnotation> found = new ArrayList<>();
        // Only addresses and date-times are ever found here, unlike ML Kit, which also finds kinds
        // such as phone numbers, email addresses, URLs and money amounts.
        if (wanted == null || wanted.contains(Entity.TYPE_ADDRESS)) {
            Matcher m = ADDRESS.matcher(text);
            while (m.find()) {
                found.add(new EntityAnnotation(m.start(), m.end(), m.group(),
                        Collections.singletonList(new Entity(Entity.TYPE_ADDRESS))));
            }
        }
        if (wanted == null || wanted.contains(Entity.TYPE_DATE_TIME)) {
            findDates(text, zone, found);
        }
        Collections.sort(found, new Comparator<EntityAnnotation>() {
            @Override
            public int compare(EntityAnnotation a, EntityAnnotation b) {
                return Integer.compare(a.getStart(), b.getStart());
            }
        });
        return found;
    }

    private void findDates(String text, TimeZone zone, List<EntityAnnotation> found) {
        List<int[]> taken = new ArrayList<>();
        Matcher m = ISO_DATE.matcher(text);
        while (m.find()) {
            addDate(found, taken, m, zone, num(m, 1), num(m, 2), num(m, 3), m.start(4) < 0 ? -1 : 4, null);
        }
        m = NUMERIC_DATE.matcher(text);
        while (m.find()) {
            int first = num(m, 1);
            int second = num(m, 2);
            int year = num(m, 3);
            if (year < 100) {
                year += 2000;
            }
            boolean monthFirst = second > 12 && first <= 12;
            addDate(found, taken, m, zone, year, monthFirst ? first : second, monthFirst ? second : first,
                    m.start(4) < 0 ? -1 : 4, m.group(7));
        }
        m = DAY_MONTH_NAME.matcher(text);
        while (m.find()) {
            addDate(found, taken, m, zone, num(m, 3), month(m.group(2)), num(m, 1), m.start(4) < 0 ? -1 : 4, m.group(7));
        }
        m = MONTH_NAME_DAY.matcher(text);
        while (m.find()) {
            addDate(found, taken, m, zone, num(m, 3), month(m.group(1)), num(m, 2), m.start(4) < 0 ? -1 : 4, m.group(7));
        }
        m = CLOCK_TIME.matcher(text);
        while (m.find()) {
            Calendar today = Calendar.getInstance(zone);
            addDate(found, taken, m, zone, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                    today.get(Calendar.DAY_OF_MONTH), 1, m.group(4));
        }
    }

    /**
     * Adds the date matched by m unless an earlier pattern already took that text. The time, if
     * any, is in the groups from timeGroup on (hours, minutes, seconds), with an am/pm marker.
     */
    private static void addDate(List<EntityAnnotation> found, List<int[]> taken, Matcher m, TimeZone zone,
                                int year, int month, int day, int timeGroup, String amPm) {
        for (int[] span : taken) {
            if (m.start() < span[1] && span[0] < m.end()) {
                return;
            }
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return;
        }
        int hour = 0;
        int minute = 0;
        int second = 0;
        int granularity = DateTimeEntity.GRANULARITY_DAY;
        if (timeGroup > 0) {
            hour = num(m, timeGroup);
            minute = num(m, timeGroup + 1);
            granularity = DateTimeEntity.GRANULARITY_MINUTE;
            if (m.group(timeGroup + 2) != null) {
                second = num(m, timeGroup + 2);
                granularity = DateTimeEntity.GRANULARITY_SECOND;
            }
            if (amPm != null) {
                boolean pm = amPm.toLowerCase(Locale.ROOT).startsWith("p");
                hour = hour % 12 + (pm ? 12 : 0);
            }
            if (hour > 23 || minute > 59 || second > 59) {
                return;
            }
        }
        Calendar calendar = Calendar.getInstance(zone);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        taken.add(new int[]{m.start(), m.end()});
        found.add(new EntityAnnotation(m.start(), m.end(), m.group().trim(),
                Collections.<Entity>singletonList(new DateTimeEntity(calendar.getTimeInMillis(), granularity))));
    }

    private static int num(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    private static int month(String name) {
        return MONTHS.indexOf(name.substring(0, 3).toLowerCase(Locale.ROOT)) / 4 + 1;
    }
}
