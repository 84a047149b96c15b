/*
 * Carries two GeoLocation values, a Vehicle, a Realm and a User into a Realm.Transaction, so that
 * Realm can apply them later inside a write transaction.
 */
package app.di;

import app.geo.GeoLocation;
import app.user.User;
import app.vehicle3.Vehicle;

import io.realm.Realm;

public final class RealmTransactionCallback implements Realm.Transaction {

    private final GeoLocation vehicleStore;
    private final GeoLocation tripStore;
    private final Vehicle settings;
    private final Realm realm;
    private final User syncer;

    public RealmTransactionCallback(GeoLocation vehicleStore, GeoLocation tripStore, Vehicle settings, Realm realm, User syncer) {
        this.vehicleStore = vehicleStore;
        this.tripStore = tripStore;
        this.settings = settings;
        this.realm = realm;
        this.syncer = syncer;
    }

    @Override
    public final void execute(Realm instance) {
        // Forwards every captured value, plus the Realm instance this transaction runs on, to
        // MissingLocationMigrationInitializer.applyTripLocations. The captured realm and the
        // running instance go in as separate arguments.
        MissingLocationMigrationInitializer.applyTripLocations(vehicleStore, tripStore, settings, realm, syncer, instance);
    }
}
