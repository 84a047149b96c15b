// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Preferences), under this name; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model Preferences, which the model implements over its own fields.
 */
public interface app_vehicle3_PreferencesRealmProxyInterface {
    Integer realmGet$distanceUnit();
    void realmSet$distanceUnit(Integer distanceUnit);
    Integer realmGet$fuelUnit();
    void realmSet$fuelUnit(Integer fuelUnit);
    Integer realmGet$pressureUnit();
    void realmSet$pressureUnit(Integer pressureUnit);
    Integer realmGet$timeFormat();
    void realmSet$timeFormat(Integer timeFormat);
    Integer realmGet$minRpm();
    void realmSet$minRpm(Integer minRpm);
    Integer realmGet$maxRpm();
    void realmSet$maxRpm(Integer maxRpm);
    Integer realmGet$warningTemp();
    void realmSet$warningTemp(Integer warningTemp);
    Integer realmGet$brightness();
    void realmSet$brightness(Integer brightness);
    Integer realmGet$volume();
    void realmSet$volume(Integer volume);
    Boolean realmGet$autoConnect();
    void realmSet$autoConnect(Boolean autoConnect);
    Boolean realmGet$keepScreenOn();
    void realmSet$keepScreenOn(Boolean keepScreenOn);
    Boolean realmGet$darkMode();
    void realmSet$darkMode(Boolean darkMode);
    Boolean realmGet$showTips();
    void realmSet$showTips(Boolean showTips);
    Boolean realmGet$notifications();
    void realmSet$notifications(Boolean notifications);
    Boolean realmGet$analytics();
    void realmSet$analytics(Boolean analytics);
    Boolean realmGet$sounds();
    void realmSet$sounds(Boolean sounds);
    Boolean realmGet$vibration();
    void realmSet$vibration(Boolean vibration);
}
