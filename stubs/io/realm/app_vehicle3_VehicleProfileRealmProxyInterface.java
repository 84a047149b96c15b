// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.VehicleProfile), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model VehicleProfile, which the model implements over its own fields.
 */
public interface app_vehicle3_VehicleProfileRealmProxyInterface {
    Boolean realmGet$vehicleActive();
    void realmSet$year(String year);
    String realmGet$year();
    void realmSet$serviceQuoteId(String vehicleModel);
    void realmSet$timestamp(Date purchaseDate);
    Date realmGet$timestamp();
    String realmGet$serviceQuoteId();
    void realmSet$owner(String owner);
    String realmGet$owner();
    void realmSet$engine(String engine);
    String realmGet$engine();
    void realmSet$trim(String trim);
    String realmGet$trim();
    void realmSet$transmission(String transmission);
    String realmGet$transmission();
    void realmSet$fuelType(String fuelType);
    String realmGet$fuelType();
    void realmSet$region(String region);
    String realmGet$region();
    void realmSet$vehicleId(String make);
    String realmGet$vehicleId();
    void realmSet$plateNumber(String plateNumber);
    String realmGet$plateNumber();
    void realmSet$color(String color);
    String realmGet$color();
    void realmSet$phone(String phone);
    String realmGet$phone();
    void realmSet$country(String country);
    String realmGet$country();
    void realmSet$city(String city);
    String realmGet$city();
    void realmSet$address(String address);
    String realmGet$address();
    void realmSet$zip(String zip);
    void realmSet$registered(Boolean registered);
    Boolean realmGet$registered();
    Boolean realmGet$hasInsurance();
    void realmSet$hasInsurance(Boolean hasInsurance);
    Boolean realmGet$leased();
    void realmSet$leased(Boolean leased);
    String realmGet$zip();
    void realmSet$vehicleActive(Boolean vehicleActive);
}
