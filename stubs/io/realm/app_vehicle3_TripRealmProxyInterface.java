// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Trip), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model Trip, which the model implements over its own fields.
 * @param <V> the linked model type (app.vehicle3.Vehicle)
 */
public interface app_vehicle3_TripRealmProxyInterface<V> {
    Double realmGet$idleRatio();
    void realmSet$idleRatio(Double idleRatio);
    Double realmGet$brakeRatio();
    void realmSet$brakeRatio(Double brakeRatio);
    Double realmGet$accelScore();
    void realmSet$accelScore(Double accelScore);
    Double realmGet$corneringScore();
    void realmSet$corneringScore(Double corneringScore);
    Double realmGet$fuelUsed();
    void realmSet$fuelUsed(Double fuelUsed);
    Double realmGet$distance();
    void realmSet$distance(Double distance);
    Date realmGet$startDate();
    void realmSet$startDate(Date startDate);
    Double realmGet$speedAverage();
    void realmSet$speedAverage(Double speedAverage);
    Long realmGet$durationSeconds();
    void realmSet$durationSeconds(Long durationSeconds);
    Boolean realmGet$completed();
    void realmSet$completed(Boolean completed);
    Double realmGet$rpmAverage();
    void realmSet$rpmAverage(Double rpmAverage);
    Double realmGet$temperatureAverage();
    void realmSet$temperatureAverage(Double temperatureAverage);
    Double realmGet$altitudeGain();
    void realmSet$altitudeGain(Double altitudeGain);
    Double realmGet$fuelEconomy();
    void realmSet$fuelEconomy(Double fuelEconomy);
    Double realmGet$batteryUsage();
    void realmSet$batteryUsage(Double batteryUsage);
    Integer realmGet$hardBrakes();
    void realmSet$hardBrakes(Integer hardBrakes);
    Integer realmGet$hardAccels();
    void realmSet$hardAccels(Integer hardAccels);
    Integer realmGet$gearShifts();
    void realmSet$gearShifts(Integer gearShifts);
    Integer realmGet$eventCount();
    void realmSet$eventCount(Integer eventCount);
    V realmGet$vehicle();
    void realmSet$vehicle(V vehicle);
    String realmGet$tripCode();
    void realmSet$tripCode(String tripCode);
    String realmGet$tripName();
    void realmSet$tripName(String tripName);
    Integer realmGet$sequenceNumber();
    void realmSet$sequenceNumber(Integer sequenceNumber);
}
