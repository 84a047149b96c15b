// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.VehicleProfile), and the app's build named it t2_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model VehicleProfile, which the model implements over its own fields.
 */
public interface t2_2 {
    Boolean x3();
    void q7(String year);
    String D();
    void Y3(String vehicleModel);
    void i(Date purchaseDate);
    Date h();
    String L6();
    void m8(String owner);
    String d4();
    void M7(String engine);
    String y9();
    void u0(String trim);
    String M3();
    void A9(String transmission);
    String C3();
    void Z3(String fuelType);
    String s1();
    void g6(String region);
    String w1();
    void a(String make);
    String b();
    void A0(String plateNumber);
    String v3();
    void x6(String color);
    String t4();
    void r7(String phone);
    String w4();
    void l0(String country);
    String c6();
    void s3(String city);
    String x0();
    void c4(String address);
    String N9();
    void X3(String zip);
    void r0(Boolean registered);
    Boolean r2();
    Boolean T1();
    void V4(Boolean hasInsurance);
    Boolean S5();
    void L0(Boolean leased);
    String t1();
    void B0(Boolean vehicleActive);
}
