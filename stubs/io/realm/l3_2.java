// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.sync.PendingOperation), and the app's build named it l3_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model PendingOperation, which the model implements over its own fields.
 */
public interface l3_2 {
    String A8();
    void D7(long backoff);
    Date E3();
    String K8();
    Date N8();
    void R1(RealmList n);
    void X0(Integer n);
    String b3();
    void c(String n);
    String d();
    String e();
    int e5();
    String e9();
    void f(String n);
    void g5(Date n);
    void i5(String n);
    void j9(String n);
    void k4(String n);
    void m1(int n);
    long n7();
    void q0(String n);
    void s0(RealmList n);
    RealmList u9();
    Integer w2();
    void x1(Date n);
    RealmList z8();
}
