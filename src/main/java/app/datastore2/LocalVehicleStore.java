package app.datastore2;

import app.vehicle3.UserSettings;
import app.vehicle3.Vehicle2;

import io.realm.Realm;

/**
 * What the connection cycle writes to the stored vehicles: the dongle a vehicle authenticated
 * through, and the user a newly set-up vehicle belongs to. Writes go through the data store's
 * Realm on the calling (main) thread; an unknown vehicle id writes nothing.
 */
public class LocalVehicleStore {
    private static final LocalVehicleStore instance = new LocalVehicleStore();

    public static LocalVehicleStore getInstance() {
        return instance;
    }

    /**
     * The dongle at peripheralAddress answered the session of vehicleId, so the vehicle is found
     * at that address from now on (connectToScanResult and the switch by address look it up
     * there).
     */
    public void saveAuthentication(String vehicleId, String peripheralAddress) {
        Vehicle2 vehicle = RealmRepository.getInstance().findVehicleById(vehicleId);
        if (vehicle == null || peripheralAddress == null) {
            return;
        }
        Realm realm = RealmRepository.getInstance().realm;
        realm.beginTransaction();
        vehicle.setPeripheralUUID(peripheralAddress);
        realm.commitTransaction();
    }

    /**
     * A vehicle that has just been set up becomes one of the user's vehicles (the user's vehicle
     * queries select by userId) and the user's bonded vehicle.
     */
    public void addVehicleToUser(UserSettings userSettings, String vehicleId) {
        Vehicle2 vehicle = RealmRepository.getInstance().findVehicleById(vehicleId);
        if (userSettings == null || vehicle == null) {
            return;
        }
        Realm realm = RealmRepository.getInstance().realm;
        realm.beginTransaction();
        vehicle.setUserId(userSettings.getUserId());
        userSettings.setBondedVehicleId(vehicleId);
        realm.commitTransaction();
    }
}
