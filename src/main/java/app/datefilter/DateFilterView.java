/*
 * Operations a DateFilterPresenter calls on its screen: switching between the option list and the
 * custom pane, showing or clearing start and end dates and their cancel icons, opening the picker,
 * warning and closing.
 */
package app.datefilter;

import java.util.List;

public interface DateFilterView {
    void showCustomLayout();

    void openDatePicker(int type, long time);

    void setStartDateText(String date);

    void showDateOptions(List<DateOption> options);

    void showStartDateCancel();

    void showEndDateCancel();

    void attachListener(DialogListener listener);

    void showEndDateHint();

    void setEndDateText(String date);

    void showMissingDateWarning();

    void detachListener(DialogListener listener);

    void showDateList();

    void hideEndDateCancel();

    void hideStartDateCancel();

    void showStartDateHint();

    void close();
}
