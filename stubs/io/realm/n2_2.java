// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.DeviceReading), and the app's build named it n2_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model DeviceReading, which the model implements over its own fields.
 */
public interface n2_2 {
    String b();
    String u1();
    void h2(String name);
    Double w();
    void A(Double value);
    void i(Date recordedAt);
    Date h();
    void a(String note);
}
