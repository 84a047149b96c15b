// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.Preferences), and the app's build named it t1_2; see io.realm.RealmModel.
package io.realm;

/**
 * The field accessors of the model Preferences, which the model implements over its own fields.
 */
public interface t1_2 {
    Integer f0();
    void o1(Integer distanceUnit);
    Integer P5();
    void z3(Integer fuelUnit);
    Integer E2();
    void J3(Integer pressureUnit);
    Integer V5();
    void I5(Integer timeFormat);
    Integer C4();
    void S6(Integer minRpm);
    Integer G3();
    void P4(Integer maxRpm);
    Integer J0();
    void S4(Integer warningTemp);
    Integer E8();
    void w9(Integer brightness);
    Integer J7();
    void C9(Integer volume);
    Boolean Z4();
    void J1(Boolean autoConnect);
    Boolean m6();
    void q5(Boolean keepScreenOn);
    Boolean a2();
    void J2(Boolean darkMode);
    Boolean M2();
    void I9(Boolean showTips);
    Boolean B6();
    void X6(Boolean notifications);
    Boolean k2();
    void w6(Boolean analytics);
    Boolean j3();
    void Y6(Boolean sounds);
    Boolean I7();
    void a6(Boolean vibration);
}
