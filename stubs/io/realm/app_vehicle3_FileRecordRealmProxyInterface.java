// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.FileRecord), under this name; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model FileRecord, which the model implements over its own fields.
 */
public interface app_vehicle3_FileRecordRealmProxyInterface {
    String realmGet$fileName();
    void realmSet$version(Integer version);
    Integer realmGet$version();
    void realmSet$fileName(String value);
    String realmGet$documentId();
    void realmSet$documentId(String value);
}
