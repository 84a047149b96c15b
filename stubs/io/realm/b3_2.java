// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.SensorSample), and the app's build named it b3_2; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model SensorSample, which the model implements over its own fields.
 * @param <V> the linked model type (app.vehicle3.Vehicle)
 */
public interface b3_2<V> {
    Long z4();
    void a7(Long startTimestamp);
    Long k5();
    void t2(Long endTimestamp);
    Long S2();
    void h3(Long durationMs);
    int U1();
    void C2(int sampleCount);
    Double P2();
    void i4(Double minValue);
    Double D3();
    void F4(Double maxValue);
    Double R6();
    void v5(Double avgValue);
    Double Q5();
    void B8(Double firstValue);
    Double o();
    void j(Double lastValue);
    Double p();
    void l(Double median);
    Double i7();
    void y5(Double stdDev);
    Date h();
    void i(Date recordedAt);
    String k3();
    void t9(String sensorName);
    V M();
    void F(V vehicle);
    String B();
    void x(String unit);
    Integer U5();
    void W0(Integer precision);
}
