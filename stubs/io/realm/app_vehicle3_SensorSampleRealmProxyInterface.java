// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.SensorSample), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model SensorSample, which the model implements over its own fields.
 * @param <V> the linked model type (app.vehicle3.Vehicle)
 */
public interface app_vehicle3_SensorSampleRealmProxyInterface<V> {
    Long realmGet$startTimestamp();
    void realmSet$startTimestamp(Long startTimestamp);
    Long realmGet$endTimestamp();
    void realmSet$endTimestamp(Long endTimestamp);
    Long realmGet$durationMs();
    void realmSet$durationMs(Long durationMs);
    int realmGet$sampleCount();
    void realmSet$sampleCount(int sampleCount);
    Double realmGet$minValue();
    void realmSet$minValue(Double minValue);
    Double realmGet$maxValue();
    void realmSet$maxValue(Double maxValue);
    Double realmGet$avgValue();
    void realmSet$avgValue(Double avgValue);
    Double realmGet$firstValue();
    void realmSet$firstValue(Double firstValue);
    Double realmGet$lastValue();
    void realmSet$lastValue(Double lastValue);
    Double realmGet$median();
    void realmSet$median(Double median);
    Double realmGet$stdDev();
    void realmSet$stdDev(Double stdDev);
    Date realmGet$recordedAt();
    void realmSet$recordedAt(Date recordedAt);
    String realmGet$sensorName();
    void realmSet$sensorName(String sensorName);
    V realmGet$vehicle();
    void realmSet$vehicle(V vehicle);
    String realmGet$unit();
    void realmSet$unit(String unit);
    Integer realmGet$precision();
    void realmSet$precision(Integer precision);
}
