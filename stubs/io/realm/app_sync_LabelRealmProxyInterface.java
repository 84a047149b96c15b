// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.sync.Label), under this name; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model Label, which the model implements over its own fields.
 */
public interface app_sync_LabelRealmProxyInterface {
    String realmGet$label();
    void realmSet$label(String _realmGet$label);
}
