// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Customer), under this name; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model Customer, which the model implements over its own fields.
 */
public interface app_vehicle3_CustomerRealmProxyInterface {
    void realmSet$clientContacts(RealmList clientContacts);
    void realmSet$code(String code);
    Boolean realmGet$active();
    void realmSet$generalContacts(RealmList generalContacts);
    RealmList realmGet$generalContacts();
    String realmGet$label();
    void realmSet$label(String label);
    void realmSet$active(Boolean active);
    RealmList realmGet$clientContacts();
    void realmSet$purposeContacts(RealmList purposeContacts);
    RealmList realmGet$purposeContacts();
    String realmGet$code();
}
