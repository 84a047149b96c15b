// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.sync.Label), and the app's build named it n3_2; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model Label, which the model implements over its own fields.
 */
public interface n3_2 {
    String b6();
    void m9(String _realmGet$label);
}
