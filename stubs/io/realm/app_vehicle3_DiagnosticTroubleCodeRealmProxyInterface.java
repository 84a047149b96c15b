// Stand-in for a Realm proxy interface: Realm's annotation processor generates one for each model
// of the app (here for app.vehicle3.DiagnosticTroubleCode), under this name; see io.realm.RealmModel.
package io.realm;

import java.util.Date;

/**
 * The field accessors of the model DiagnosticTroubleCode, which the model implements over its own fields.
 */
public interface app_vehicle3_DiagnosticTroubleCodeRealmProxyInterface {
    String realmGet$serial();
    Boolean realmGet$resolved();
    void realmSet$resolved(Boolean resolved);
    void realmSet$pending(Boolean pending);
    void realmSet$temporary(Boolean temporary);
    void realmSet$createdAt(Date createdAt);
    void realmSet$code(String code);
    void realmSet$permanent(Boolean permanent);
    Boolean realmGet$temporary();
    String realmGet$code();
    Date realmGet$createdAt();
    Boolean realmGet$permanent();
    void realmSet$serial(String value);
    void realmSet$status(String value);
    String realmGet$status();
    Boolean realmGet$pending();
    Date realmGet$updatedAt();
    void realmSet$updatedAt(Date updatedAt);
}
