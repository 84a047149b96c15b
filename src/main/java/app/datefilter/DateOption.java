package app.datefilter;

import java.util.Date;

/**
 * One row of the date filter dialog: its type (0 to 7 the preset ranges, 8 the custom range) and,
 * for the custom range, the start and end dates that the pickers fill in.
 */
public class DateOption {
    public final int type;
    public Date startDate;
    public Date endDate;

    public DateOption(int type) {
        this.type = type;
    }
}
