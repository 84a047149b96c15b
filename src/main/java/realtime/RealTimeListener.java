package realtime;

/**
 * A live view of the trip in progress (the real-time dialog): told when a trip starts, when a
 * trip detail arrives and when the trip ends. TripManager holds two of them and calls
 * start / onDetailReceived / stop, the names that lead to the three callbacks.
 */
public interface RealTimeListener {
    void onTripStarted();

    void onTripUpdated();

    void onTripEnded();

    default void start() {
        onTripStarted();
    }

    default void onDetailReceived() {
        onTripUpdated();
    }

    default void stop() {
        onTripEnded();
    }
}
