// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Customer), and the app's build named it v2_2; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model Customer, which the model implements over its own fields.
 */
public interface v2_2 {
    void D0(RealmList clientContacts);
    void L8(String code);
    Boolean P6();
    void P7(RealmList generalContacts);
    RealmList a5();
    String e();
    void f(String label);
    void o9(Boolean active);
    RealmList e4();
    void e0(RealmList purposeContacts);
    RealmList t7();
    String f1();
}
