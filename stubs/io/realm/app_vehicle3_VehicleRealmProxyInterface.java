// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Vehicle), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model Vehicle, which the model implements over its own fields.
 * @param <S> the linked model type (app.vehicle3.SyncInfo)
 * @param <V> the linked model type (app.vehicle3.Vehicle2)
 */
public interface app_vehicle3_VehicleRealmProxyInterface<S, V> {
    /**
     * Each list here is a raw RealmList, so callers get no element type, unlike the interfaces
     * Realm's annotation processor generates, which type each list with its model, as in
     * RealmList<Model>.
     */
    RealmList realmGet$businessPurposeItems();
    void realmSet$businessPurposeItems(RealmList businessPurposeItems);
    RealmList realmGet$businessClientItems();
    void realmSet$businessClientItems(RealmList businessClientItems);
    RealmList realmGet$generalItems();
    void realmSet$generalItems(RealmList generalItems);
    String realmGet$label();
    void realmSet$label(String label);
    Double realmGet$fuelPrice();
    void realmSet$fuelPrice(Double fuelPrice);
    String realmGet$vehicleId();
    void realmSet$vehicleId(String vehicleId);
    String realmGet$vin();
    void realmSet$vin(String vin);
    String realmGet$vehicleName();
    void realmSet$vehicleName(String vehicleName);
    Double realmGet$totalDistance();
    void realmSet$totalDistance(Double totalDistance);
    Double realmGet$distance();
    void realmSet$distance(Double distance);
    Double realmGet$fuelUsed();
    void realmSet$fuelUsed(Double fuelUsed);
    Double realmGet$fuelRate();
    void realmSet$fuelRate(Double fuelRate);
    Double realmGet$adjustedFuel();
    void realmSet$adjustedFuel(Double adjustedFuel);
    Double realmGet$efficiencyPercent();
    void realmSet$efficiencyPercent(Double efficiencyPercent);
    Boolean realmGet$synced();
    void realmSet$synced(Boolean synced);
    Integer realmGet$cylinders();
    void realmSet$cylinders(Integer cylinders);
    Boolean realmGet$connected();
    void realmSet$connected(Boolean connected);
    Double realmGet$engineLoad();
    void realmSet$engineLoad(Double engineLoad);
    Double realmGet$temperature();
    void realmSet$temperature(Double temperature);
    Integer realmGet$faultCount();
    void realmSet$faultCount(Integer faultCount);
    Integer realmGet$gear();
    void realmSet$gear(Integer gear);
    S realmGet$startLocation();
    void realmSet$startLocation(S startLocation);
    S realmGet$endLocation();
    void realmSet$endLocation(S endLocation);
    Double realmGet$averageFuel();
    void realmSet$averageFuel(Double averageFuel);
    Date realmGet$startTime();
    void realmSet$startTime(Date startTime);
    Date realmGet$endTime();
    void realmSet$endTime(Date endTime);
    String realmGet$deviceModel();
    void realmSet$deviceModel(String deviceModel);
    Boolean realmGet$flagged();
    void realmSet$flagged(Boolean flagged);
    RealmList realmGet$trips();
    void realmSet$trips(RealmList trips);
    String realmGet$appVersion();
    void realmSet$appVersion(String appVersion);
    void realmSet$timeZoneId(String timeZoneId);
    String realmGet$timeZoneId();
    V realmGet$currency();
    void realmSet$currency(V currency);
    RealmList realmGet$readings();
    void realmSet$readings(RealmList readings);
    Long realmGet$durationSeconds();
    void realmSet$durationSeconds(Long durationSeconds);
    Double realmGet$batteryVoltage();
    void realmSet$batteryVoltage(Double batteryVoltage);
}
