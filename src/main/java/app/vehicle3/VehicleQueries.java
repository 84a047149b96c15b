/*
 * Looks up a user's vehicles in the shared RealmRepository realm. Every query matches userId
 * against realmKey and leaves out rows whose active flag is FALSE. The peripheral lookups share
 * buildBaseQuery, which also requires a matching peripheral and a non-null pin, and the
 * vehicle-list variants add one exclusion per listed vehicle id. The single-result methods return
 * findFirst, which is null when nothing matches.
 */
package app.vehicle3;

import app.datastore2.RealmRepository;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;

public class VehicleQueries {
    /**
     * Returns one paired vehicle for this user and peripheral, or null if there is none.
     */
    public static Vehicle2 findByPeripheral(String peripheralUUID, String realmKey) {
        RealmQuery<Vehicle2> query = buildBaseQuery(peripheralUUID, realmKey);

        return query.findFirst();
    }

    public static Vehicle2 findByPeripheralAndVehicles(String peripheralUUID, String realmKey, String[] vehicleIds) {
        RealmQuery<Vehicle2> query = buildBaseQuery(peripheralUUID, realmKey);
        // Each id adds its own condition and all conditions must hold, so ids {"a", "b"} leave out
        // both vehicles. An empty array makes this the same as findByPeripheral.
        for(String vehicleId:vehicleIds) {
            query.notEqualTo("vehicleId", vehicleId);
        }

        return query.findFirst();
    }

    /**
     * Returns the query without running it, so callers can add conditions before calling
     * findFirst.
     */
    private static RealmQuery<Vehicle2> buildBaseQuery(String peripheralUUID, String realmKey) {
        RealmQuery<Vehicle2> query = RealmRepository.getInstance().realm.where(Vehicle2.class);
        query.equalTo("userId", realmKey);
        query.equalTo("peripheralUUID", peripheralUUID);
        query.isNotNull("pin");
        query.notEqualTo("active", Boolean.FALSE);
        return query;
    }

    public static Vehicle2 findByVehicleId(String vehicleId, String realmKey) {
        // A null id returns null at once, without running a query.
        if(vehicleId==null) return null;

        RealmQuery<Vehicle2> query = RealmRepository.getInstance().realm.where(Vehicle2.class);
        query.equalTo("vehicleId", vehicleId);
        query.equalTo("userId", realmKey);
        query.notEqualTo("active", Boolean.FALSE);

        return query.findFirst();
    }

    public static ArrayList<Vehicle2> findAllForUser(String realmKey) {
        RealmQuery<Vehicle2> query = RealmRepository.getInstance().realm.where(Vehicle2.class);
        query.equalTo("userId", realmKey);
        query.isNotNull("pin");
        query.isNotNull("peripheralUUID");
        query.notEqualTo("active", Boolean.FALSE);


        // The results are copied into a new ArrayList, so adding to or removing from the returned
        // list does not affect the query results.
        final Vehicle2[] vehicles = query.findAll().toArray(new Vehicle2[0]);

        return new ArrayList<>(Arrays.asList(vehicles));
    }

    /**
     * Unlike the peripheral lookups, this does not filter on peripheralUUID, so it finds any
     * vehicle of the user that has a pin and is not in vehicleIds.
     */
    public static Vehicle2 findByUserAndVehicles(String realmKey, String[] vehicleIds) {
        RealmQuery<Vehicle2> query = RealmRepository.getInstance().realm.where(Vehicle2.class);
        query.isNotNull("pin");
        query.equalTo("userId", realmKey);
        query.notEqualTo("active", Boolean.FALSE);
        for(String vehicleId:vehicleIds) {
            query.notEqualTo("vehicleId", vehicleId);
        }

        return query.findFirst();
    }
}
