// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.DiagnosticTroubleCode), and the app's build named it z1_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model DiagnosticTroubleCode, which the model implements over its own fields.
 */
public interface z1_2 {
    String A3();
    Boolean H1();
    void S1(Boolean resolved);
    void Y2(Boolean pending);
    void Z8(Boolean temporary);
    void m(Date createdAt);
    void W(String code);
    void X5(Boolean permanent);
    Boolean U7();
    String R();
    Date n();
    Boolean p9();
    void p2(String value);
    void a(String value);
    String b();
    Boolean P0();
    Date u();
    void v(Date updatedAt);
}
