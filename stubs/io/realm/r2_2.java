// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.VehicleStatus), and the app's build named it r2_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model VehicleStatus, which the model implements over its own fields.
 */
public interface r2_2 {
    String c9();
    void q8(String plate);
    void J6(Boolean active);
    Boolean X1();
    void i1(Double avgFuel);
    Double k7();
    void t5(String model);
    String e3();
    void j(Double minSpeed);
    Double o();
    void z9(Double minFuel);
    Double D();
    Double y();
    void i(Date lastService);
    Double p();
    void l(Double maxSpeed);
    void z(Double maxFuel);
    Date h();
    void A(Double currentFuel);
    Double w();
    void a(String note);
    boolean d9();
    void R8(boolean archived);
    String b();
    String Q7();
    void R3(String comment);
}
