// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.TripSummary), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model TripSummary, which the model implements over its own fields.
 */
public interface app_vehicle3_TripSummaryRealmProxyInterface {
    String realmGet$label();
    void realmSet$label(String label);
    String realmGet$name();
    void realmSet$name(String name);
    void realmSet$maxReading(Double maxReading);
    void realmSet$minTime(Date minTime);
    void realmSet$timestamp(Date recordedAt);
    void realmSet$enabled(Boolean enabled);
    String realmGet$type();
    void realmSet$type(String unit);
    void realmSet$reading(Double value);
    Double realmGet$maxReading();
    Date realmGet$minTime();
    Date realmGet$timestamp();
    Double realmGet$reading();
    void realmSet$expiresAt(Date value);
    Date realmGet$expiresAt();
    Boolean realmGet$enabled();
    void realmSet$endTime(Date startTime);
    void realmSet$startTime(Date startTime);
    Date realmGet$startTime();
    Date realmGet$endTime();
}
