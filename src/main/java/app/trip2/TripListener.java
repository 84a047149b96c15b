package app.trip2;

/**
 * An interface for components that want to receive event.
 */
public interface TripListener {

    // Interface for listener to get notification that trip has opened
    void onTripOpened();

    // Interface for listener to get notification that a trip location name has been saved
    void onLocationSaved(String tripId);

    // Interface for listener to get notification that trip has closed
    void onTripClosed();

    // Event is fired when trip summary packet has stored in database
    void onTripSummary();

}
