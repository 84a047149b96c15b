// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.DeviceReading), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model DeviceReading, which the model implements over its own fields.
 */
public interface app_vehicle3_DeviceReadingRealmProxyInterface {
    String realmGet$note();
    String realmGet$name();
    void realmSet$name(String name);
    Double realmGet$value();
    void realmSet$value(Double value);
    void realmSet$recordedAt(Date recordedAt);
    Date realmGet$recordedAt();
    void realmSet$note(String note);
}
