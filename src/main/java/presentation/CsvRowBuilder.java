package presentation;

import app.concurrent.UnitConverter;
import app.vehicle3.Trip;

import java.text.SimpleDateFormat;

/**
 * One CSV row of a trip point, in the column order of the trip details header: CO2, distance,
 * fuel, geo-point, RPM, speed, [speed limit], throttle, forward and lateral acceleration,
 * gyroscope, timestamp, index. Amounts are in the user's units, as the header names them; a
 * value the point lacks leaves its cell empty.
 */
public class CsvRowBuilder {
    private final Trip point;
    private final StringBuilder csv;
    private final SimpleDateFormat dateFormat;

    public CsvRowBuilder(Trip point, StringBuilder csv, SimpleDateFormat dateFormat) {
        this.point = point;
        this.csv = csv;
        this.dateFormat = dateFormat;
    }

    /** The row for the point at position index, ending in a line break. */
    public String buildRow(int index, boolean includeSpeedLimit) {
        // The trip point's values stand in the legacy trip fields that TripMapper fills.
        StringBuilder row = new StringBuilder();
        cell(row, point.distance == null ? null : UnitConverter.toDisplayWeight(point.distance));
        cell(row, point.fuelUsed == null ? null : UnitConverter.kilometresToDisplayDistance(point.fuelUsed));
        cell(row, point.speedAverage == null ? null : UnitConverter.toUsGallons(point.speedAverage));
        row.append(point.idleRatio == null || point.brakeRatio == null ? "" : point.idleRatio + " " + point.brakeRatio).append(',');
        cell(row, point.accelScore);
        cell(row, point.corneringScore == null ? null : UnitConverter.kilometresToDisplayDistance(point.corneringScore));
        if (includeSpeedLimit) {
            cell(row, point.eventCount == null ? null : UnitConverter.kilometresToDisplayDistance(point.eventCount));
        }
        cell(row, point.fuelEconomy);
        cell(row, point.rpmAverage);
        cell(row, point.altitudeGain);
        cell(row, point.temperatureAverage);
        row.append(point.startDate == null ? "" : dateFormat.format(point.startDate)).append(',');
        return row.append(index).append('\n').toString();
    }

    private static void cell(StringBuilder row, Object value) {
        row.append(value == null ? "" : value).append(',');
    }
}
