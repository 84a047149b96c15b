// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

import android.content.Context;

/** What the engine is initialized with: the Android context and the app's licence key. */
public class ApplicationContext {
    private final Context context;
    private String licenseKey;

    public ApplicationContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getLicenseKey() {
        return licenseKey;
    }
}
