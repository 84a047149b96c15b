/*
 * Builds the CSV text for one stored trip and a file name for it. The constructor loads the trip
 * and its sorted detail points from Realm in one short-lived instance. build then appends the
 * given header and one row per point, and fileName formats the trip's end time with the same date
 * pattern.
 */
package co.miteno.miteno.ui.main.tripdetail;

import app.datastore2.RealmRepository;
import app.vehicle3.Trip;
import app.vehicle3.TripExtensionsKt;
import app.vehicle3.Vehicle;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import presentation.CsvRowBuilder;

class TripCsvBuilder {
    private final Vehicle trip;
    private final List<Trip> points;
    private final String header;
    private final StringBuilder csv = new StringBuilder();
    /**
     * One formatter serves both the rows and the file name. The fixed UK locale keeps timestamps
     * at second resolution and independent of the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
    private final boolean includeSpeedLimit;

    TripCsvBuilder(String tripId, String header, boolean includeSpeedLimit) {
        this.includeSpeedLimit = includeSpeedLimit;
        // This Realm is opened on whichever thread calls the constructor. Realm instances are
        // bound to that thread, so the trip is copied out before the Realm is closed.
        Realm realm = Realm.getInstance(RealmRepository.getInstance().realmConfiguration);
        try {
            Vehicle managed = realm.where(Vehicle.class).equalTo("tripId", tripId).findFirst();
            // The row order follows this sorted list, and each row's index is its position in it.
            this.points = TripExtensionsKt.getSortedTripDetails(managed);
            trip = realm.copyFromRealm(managed);
        } finally {
            realm.close();
        }
        this.header = header;
    }

    String build() {
        csv.append(header);

        for (int i = 0; i < points.size(); i++) {
            // Each point's row gets its list position i as its index.
            csv.append(new CsvRowBuilder(points.get(i), csv, dateFormat).buildRow(i, includeSpeedLimit));
        }

        return csv.toString();
    }

    String fileName() {
        // The end time, not the start time, names the file.
        return "Trip, " + dateFormat.format(trip.getEndTime()) + ".csv";
    }
}
