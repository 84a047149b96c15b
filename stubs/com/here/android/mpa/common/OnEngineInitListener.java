// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

/** Told once how the engine's initialization ended. */
public interface OnEngineInitListener {
    /** How an initialization ended. */
    enum Error {
        NONE, MISSING_APP_CREDENTIAL, USAGE_EXPIRED, MISSING_PERMISSION, UNKNOWN
    }

    void onEngineInitializationCompleted(Error error);
}
