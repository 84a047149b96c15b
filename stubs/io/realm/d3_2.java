// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Vehicle), and the app's build named it d3_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model Vehicle, which the model implements over its own fields.
 * @param <S> the linked model type (app.vehicle3.SyncInfo)
 * @param <V> the linked model type (app.vehicle3.Vehicle2)
 */
public interface d3_2<S, V> {
    RealmList q1();
    void G7(RealmList businessPurposeItems);
    RealmList s4();
    void w3(RealmList businessClientItems);
    RealmList A2();
    void W1(RealmList generalItems);
    String H();
    void Q(String label);
    Double X8();
    void h6(Double fuelPrice);
    String B();
    void x(String vehicleId);
    String b();
    void a(String vin);
    String H9();
    void W3(String vehicleName);
    Double c1();
    void m7(Double totalDistance);
    Double X();
    void K(Double distance);
    Double J5();
    void d1(Double fuelUsed);
    Double y();
    void z(Double fuelRate);
    Double q3();
    void T3(Double adjustedFuel);
    Double i2();
    void q6(Double efficiencyPercent);
    Boolean Z0();
    void Y1(Boolean synced);
    Integer o4();
    void X2(Integer cylinders);
    Boolean Y8();
    void z2(Boolean connected);
    Double C();
    void J(Double engineLoad);
    Double M8();
    void B4(Double temperature);
    Integer N5();
    void a3(Integer faultCount);
    Integer B9();
    void K7(Integer gear);
    S C7();
    void c5(S startLocation);
    S H5();
    void i9(S endLocation);
    Double w5();
    void u3(Double averageFuel);
    Date d6();
    void d8(Date startTime);
    Date l5();
    void O1(Date endTime);
    String l3();
    void n1(String deviceModel);
    Boolean K5();
    void g7(Boolean flagged);
    RealmList f4();
    void F7(RealmList trips);
    String G();
    void P(String appVersion);
    void q9(String timeZoneId);
    String G4();
    V I4();
    void e2(V currency);
    RealmList v1();
    void t0(RealmList readings);
    Long p0();
    void R4(Long durationSeconds);
    Double M1();
    void a9(Double batteryVoltage);
}
