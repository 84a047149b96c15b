// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.VehicleStatus), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model VehicleStatus, which the model implements over its own fields.
 */
public interface app_vehicle3_VehicleStatusRealmProxyInterface {
    String realmGet$plate();
    void realmSet$plate(String plate);
    void realmSet$active(Boolean active);
    Boolean realmGet$active();
    void realmSet$avgFuel(Double avgFuel);
    Double realmGet$avgFuel();
    void realmSet$model(String model);
    String realmGet$model();
    void realmSet$minSpeed(Double minSpeed);
    Double realmGet$minSpeed();
    void realmSet$minFuel(Double minFuel);
    Double realmGet$minFuel();
    Double realmGet$maxFuel();
    void realmSet$lastService(Date lastService);
    Double realmGet$maxSpeed();
    void realmSet$maxSpeed(Double maxSpeed);
    void realmSet$maxFuel(Double maxFuel);
    Date realmGet$lastService();
    void realmSet$currentFuel(Double currentFuel);
    Double realmGet$currentFuel();
    void realmSet$note(String note);
    boolean realmGet$archived();
    void realmSet$archived(boolean archived);
    String realmGet$note();
    String realmGet$comment();
    void realmSet$comment(String comment);
}
