// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.sync.PendingOperation), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model PendingOperation, which the model implements over its own fields.
 */
public interface app_sync_PendingOperationRealmProxyInterface {
    String realmGet$vehicleId();
    void realmSet$backoff(long backoff);
    Date realmGet$dateCreated();
    String realmGet$metaData();
    Date realmGet$dateModified();
    void realmSet$extraIds(RealmList n);
    void realmSet$stateRaw(Integer n);
    String realmGet$tripId();
    void realmSet$userId(String n);
    String realmGet$userId();
    String realmGet$recordId();
    int realmGet$attemptCount();
    String realmGet$sourceId();
    void realmSet$recordId(String n);
    void realmSet$dateModified(Date n);
    void realmSet$tripId(String n);
    void realmSet$metaData(String n);
    void realmSet$sourceId(String n);
    void realmSet$attemptCount(int n);
    long realmGet$backoff();
    void realmSet$vehicleId(String n);
    void realmSet$extraData(RealmList n);
    RealmList realmGet$extraIds();
    Integer realmGet$stateRaw();
    void realmSet$dateCreated(Date n);
    RealmList realmGet$extraData();
}
