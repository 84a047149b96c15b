package co.miteno.miteno.ui.main.car_health.dtc;

/**
 * Taps on the rows of the trouble-code list.
 */
public interface DTCListener {
    /** The row that opens the trouble-code history was tapped. */
    void onHistoryClicked();
}
