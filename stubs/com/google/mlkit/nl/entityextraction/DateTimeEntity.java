// Stand-in for ML Kit entity extraction (com.google.mlkit:entity-extraction), which the registry
// does not serve: a date or time found in the text.
package com.google.mlkit.nl.entityextraction;

/** A date-time entity: the moment it names, and how finely the text named it. */
public final class DateTimeEntity extends Entity {
    public static final int GRANULARITY_YEAR = 0;
    public static final int GRANULARITY_MONTH = 1;
    public static final int GRANULARITY_WEEK = 2;
    public static final int GRANULARITY_DAY = 3;
    public static final int GRANULARITY_HOUR = 4;
    public static final int GRANULARITY_MINUTE = 5;
    public static final int GRANULARITY_SECOND = 6;

    private final long timestampMillis;
    private final int dateTimeGranularity;

    public DateTimeEntity(long timestampMillis, int dateTimeGranularity) {
        super(TYPE_DATE_TIME);
        this.timestampMillis = timestampMillis;
        this.dateTimeGranularity = dateTimeGranularity;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    /** One of the GRANULARITY_ values; a higher value names the moment more finely. */
    public int getDateTimeGranularity() {
        return dateTimeGranularity;
    }
}
