// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the engine's map data work runs in; with no engine it holds nothing to bind to. */
public class MapService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
