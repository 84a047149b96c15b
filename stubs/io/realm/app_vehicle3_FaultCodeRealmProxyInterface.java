// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.FaultCode), under this name; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model FaultCode, which the model implements over its own fields.
 */
public interface app_vehicle3_FaultCodeRealmProxyInterface {
    String realmGet$code();
    String realmGet$system();
    String realmGet$name();
    String realmGet$detail();
    Integer realmGet$severity();
    Integer realmGet$urgency();
    void realmSet$code(String code);
    void realmSet$system(String system);
    void realmSet$name(String name);
    void realmSet$detail(String detail);
    void realmSet$severity(Integer severity);
    void realmSet$urgency(Integer urgency);
}
