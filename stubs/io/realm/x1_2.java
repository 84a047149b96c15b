// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.FileRecord), and the app's build named it x1_2; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model FileRecord, which the model implements over its own fields.
 */
public interface x1_2 {
    String I0();
    void R0(Integer version);
    Integer W2();
    void a4(String value);
    String e();
    void f(String value);
}
