// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

import android.location.Location;
import android.location.LocationProvider;

/**
 * A source of location fixes for the {@link PositioningManager}: the app's subclass starts and
 * stops its providers and hands each fix and provider status on.
 */
public abstract class LocationDataSourceAutomotive {
    private PositioningManager manager;

    public abstract boolean start(PositioningManager.LocationMethod locationMethod);

    public abstract void stop();

    /** One of the LocationProvider status values. */
    public abstract int getGpsStatus();

    public abstract int getNetworkStatus();

    public abstract int getIndoorStatus();

    public abstract Location getLastKnownLocation();

    void attach(PositioningManager manager) {
        this.manager = manager;
    }

    /** Hands a new fix to the positioning manager this source is set on. */
    protected final void onLocationUpdated(PositioningManager.LocationMethod locationMethod, Location location) {
        if (manager != null && location != null) {
            manager.onLocationUpdated(locationMethod, location);
        }
    }

    /** Hands a provider status (a LocationProvider value) to the positioning manager. */
    protected final void onStatusUpdated(PositioningManager.LocationMethod locationMethod, int status) {
        if (manager == null) {
            return;
        }
        PositioningManager.LocationStatus locationStatus;
        if (status == LocationProvider.AVAILABLE) {
            locationStatus = PositioningManager.LocationStatus.AVAILABLE;
        } else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            locationStatus = PositioningManager.LocationStatus.TEMPORARILY_UNAVAILABLE;
        } else {
            locationStatus = PositioningManager.LocationStatus.OUT_OF_SERVICE;
        }
        manager.onStatusUpdated(locationMethod, locationStatus);
    }
}
