package co.miteno.miteno.ui.main.car_health;

/**
 * Taps on the rows of the car-health list that the rows' holders report.
 */
public interface RallaNexListener {
    /** A plain row (engine, odometer, ...) was tapped; title is the row's title. */
    void onStaticItemClicked(String title);
}
