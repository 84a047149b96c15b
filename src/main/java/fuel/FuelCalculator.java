package fuel;

import app.vehicle3.SensorSample;
import app.vehicle3.Vehicle;

/**
 * The two driving scores of a finished trip (0 to 100, 100 for a trip without harsh events) and
 * their average, as TripManager stores them on the trip: the first score in totalDistance, the
 * second in fuelPrice, the average in averageFuel. They come from the trip summary packet when it
 * was synced, or else from the trip's events, whose cost TripManager.calculateEventCost gives
 * (kept in median; precision 1 for the first kind of event, 2 for the second).
 */
public final class FuelCalculator {
    private FuelCalculator() {
    }

    /** A score of the summary packet, kept within 0..100; a trip that never moved scores 100. */
    public static Double fromPacketValues(double maxSpeed, double score) {
        if (maxSpeed <= 0) return 100d;
        return Math.max(0d, Math.min(100d, score));
    }

    /** The first score from the trip's events of the first kind. */
    public static Double totalDistanceOf(Vehicle trip) {
        return scoreOf(trip, 1);
    }

    /** The second score from the trip's events of the second kind. */
    public static Double fuelPriceOf(Vehicle trip) {
        return scoreOf(trip, 2);
    }

    /** The average of the two scores stored on the trip; null when neither is. */
    public static Double averageFuelOf(Vehicle trip) {
        Double first = trip.getTotalDistance();
        Double second = trip.getFuelPrice();
        if (first == null) return second;
        if (second == null) return first;
        return (first + second) / 2;
    }

    private static Double scoreOf(Vehicle trip, int kind) {
        double cost = 0;
        if (trip.getReadings() != null) {
            for (SensorSample event : trip.getReadings()) {
                Integer precision = event.getPrecision();
                if (precision != null && precision == kind && event.getMedian() != null) {
                    cost += event.getMedian();
                }
            }
        }
        return Math.max(0d, 100d - cost);
    }
}
