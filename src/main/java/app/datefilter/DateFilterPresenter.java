/*
 * Holds the date filter state behind a DateFilterView: the nine options, whether the custom pane
 * is open, and which custom date the next picker result fills. init must run first, since it
 * builds the options and the customOption that the pick, clear and confirm methods change. A
 * preset option is applied at once; the custom option switches the view to its pane, where
 * pickStartDate or pickEndDate sets pickTarget and opens a picker, and onDatePicked writes the
 * result into customOption by that target. confirmSelection applies customOption through the same
 * path as the presets, which closes the view.
 */
package app.datefilter;

import selectedFilter.SetDateRange;

import app.di.ServiceLocator;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateFilterPresenter {
    private final DateFilterView view;
    private final SetDateRange tracker;

    /**
     * True while the custom pane is shown; decides whether back returns to the list or closes the
     * view.
     */
    private boolean customMode;
    // 1 = start date being picked, 2 = end date being picked, 0 = none
    private int pickTarget;
    private DialogListener listener;
    private List<DateOption> options;
    private DateOption customOption;

    public DateFilterPresenter(DateFilterView view) {
        customMode = false;
        pickTarget = 0;
        tracker = ServiceLocator.getService(SetDateRange.class);
        this.view = view;
    }

    private List<DateOption> createOptions() {
        List<DateOption> options = new ArrayList<>();
        DateOption option;

        // Adds types 0 to 7 and then the custom option, so each list position equals its option's
        // type; the default branch cannot run for i from 0 to 8.
        for (int i = 0; i < 9; i++) {
            switch (i) {
                case 0:
                    option = new DateOption(0);
                    break;
                case 1:
                    option = new DateOption(1);
                    break;
                case 2:
                    option = new DateOption(2);
                    break;
                case 3:
                    option = new DateOption(3);
                    break;
                case 4:
                    option = new DateOption(4);
                    break;
                case 5:
                    option = new DateOption(5);
                    break;
                case 6:
                    option = new DateOption(6);
                    break;
                case 7:
                    option = new DateOption(7);
                    break;
                case 8:
                    option = createCustomOption();
                    // Keeps a reference to the custom entry so the pick, clear and confirm methods
                    // change the same object the list holds.
                    customOption = option;
                    break;
                default:
                    throw new IllegalStateException();
            }

            options.add(option);
        }

        return options;
    }

    /**
     * Presets and the confirmed custom range both end here: the option's type and dates go to
     * DateFilters.setFilterJava with the injected SetDateRange, then the view closes.
     */
    private void applyOption(DateOption option) {
        DateFilters.setFilterJava(tracker, option.type, option.startDate, option.endDate);
        view.close();
    }

    private void notifyDates(Date start, Date end) {
        // The listener is notified through the view before each picker opens; onDismiss notifies
        // it again when the picker closes.
        view.detachListener(listener);

        // At most one date is preselected: the caller passes the start when picking the end and
        // the end when picking the start.
        if (start != null) {
            view.openDatePicker(1, start.getTime());
            return;
        }

        if (end != null) {
            view.openDatePicker(2, end.getTime());
            return;
        }

        // With no date to preselect, type 0 makes the view open the picker with no date.
        view.openDatePicker(0, 0L);
    }

    private void setEndDate(Calendar calendar) {
        // Moves the end to the last millisecond of the day, so a range ending on 5 March covers
        // all of 5 March up to 23:59:59.999.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        customOption.endDate = calendar.getTime();
        view.setEndDateText(DateFormat.getDateInstance().format(customOption.endDate));
        view.showEndDateCancel();
    }

    private void setStartDate(Calendar calendar) {
        // Moves the start to midnight, the first millisecond of the chosen day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        customOption.startDate = calendar.getTime();
        view.setStartDateText(DateFormat.getDateInstance().format(customOption.startDate));
        view.showStartDateCancel();
    }

    /**
     * Returns from the custom pane to the option list; the dates already picked stay in
     * customOption.
     */
    public void cancel() {
        view.showCustomLayout();
        customMode = false;
    }

    public void onBack() {
        if (customMode) {
            view.showCustomLayout();
            customMode = false;
        } else {
            closeView();
        }
    }

    public void clearEndDate() {
        customOption.endDate = null;
        view.showEndDateHint();
        view.hideEndDateCancel();
    }

    public void clearStartDate() {
        customOption.startDate = null;
        view.showStartDateHint();
        view.hideStartDateCancel();
    }

    public void init(DialogListener listener) {
        this.listener = listener;
        options = createOptions();
        view.showDateOptions(options);
    }

    public void onOptionSelected(int position) {
        DateOption option = options.get(position);

        // Type 8 is the custom range option
        if (option.type == 8) {
            view.showDateList();
            customMode = true;
        } else {
            applyOption(option);
        }
    }

    public void onDatePicked(int year, int month, int day) {
        // A local calendar keeps the current time of day until setStartDate or setEndDate
        // overwrites it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Any target other than 1, including 0, fills the end date.
        if (pickTarget == 1) {
            setStartDate(calendar);
        } else {
            setEndDate(calendar);
        }
        pickTarget = 0;
    }

    public void pickEndDate() {
        pickTarget = 2;
        notifyDates(customOption.startDate, null);
    }

    public void confirmSelection() {
        if (hasCustomDates()) {
            applyOption(customOption);
        } else {
            view.showMissingDateWarning();
        }
    }

    public void pickStartDate() {
        pickTarget = 1;
        notifyDates(null, customOption.endDate);
    }

    private void closeView() {
        view.close();
    }

    private DateOption createCustomOption() {
        return new DateOption(8);
    }

    private boolean hasCustomDates() {
        // Either date alone is enough to confirm; the other stays null in the option passed on.
        return customOption.startDate != null || customOption.endDate != null;
    }

    public void onDismiss() {
        // Runs when a date picker closes and hands the listener to the view.
        view.attachListener(listener);
    }
}
