// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Trip), and the app's build named it z2_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model Trip, which the model implements over its own fields.
 * @param <V> the linked model type (app.vehicle3.Vehicle)
 */
public interface z2_2<V> {
    Double C();
    void J(Double idleRatio);
    Double o();
    void j(Double brakeRatio);
    Double p();
    void l(Double accelScore);
    Double m2();
    void h7(Double corneringScore);
    Double y();
    void z(Double fuelUsed);
    Double X();
    void K(Double distance);
    Date h();
    void i(Date startDate);
    Double b9();
    void z1(Double speedAverage);
    Long J9();
    void z6(Long durationSeconds);
    Boolean o2();
    void u2(Boolean completed);
    Double H2();
    void E1(Double rpmAverage);
    Double V2();
    void Z1(Double temperatureAverage);
    Double T5();
    void E9(Double altitudeGain);
    Double D9();
    void X4(Double fuelEconomy);
    Double r5();
    void T6(Double batteryUsage);
    Integer S8();
    void s2(Integer hardBrakes);
    Integer E7();
    void D8(Integer hardAccels);
    Integer I8();
    void f3(Integer gearShifts);
    Integer V6();
    void R7(Integer eventCount);
    V M();
    void F(V vehicle);
    String B();
    void x(String tripCode);
    String E4();
    void K3(String tripName);
    Integer F3();
    void L3(Integer sequenceNumber);
}
