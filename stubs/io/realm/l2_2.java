// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.TripSummary), and the app's build named it l2_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model TripSummary, which the model implements over its own fields.
 */
public interface l2_2 {
    String b();
    void a(String label);
    String U();
    void O(String name);
    void h4(Double maxReading);
    void G0(Date minTime);
    void i(Date recordedAt);
    void G8(Boolean enabled);
    String f2();
    void G2(String unit);
    void A(Double value);
    Double L7();
    Date O8();
    Date h();
    Double w();
    void U3(Date value);
    Date m5();
    Boolean G6();
    void q(Date startTime);
    void r(Date startTime);
    Date s();
    Date t();
}
