// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.FaultCode), and the app's build named it v1_2; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model FaultCode, which the model implements over its own fields.
 */
public interface v1_2 {
    String R();
    String r9();
    String x5();
    String H7();
    Integer V3();
    Integer C8();
    void W(String code);
    void z7(String system);
    void n9(String name);
    void D6(String detail);
    void P3(Integer severity);
    void K2(Integer urgency);
}
