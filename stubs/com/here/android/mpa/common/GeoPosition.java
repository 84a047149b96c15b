// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

/** A position fix: where, and how accurately (in metres) along each axis. */
public class GeoPosition {
    private final GeoCoordinate coordinate;
    private final float latitudeAccuracy;
    private final float longitudeAccuracy;

    public GeoPosition(GeoCoordinate coordinate, float latitudeAccuracy, float longitudeAccuracy) {
        this.coordinate = coordinate;
        this.latitudeAccuracy = latitudeAccuracy;
        this.longitudeAccuracy = longitudeAccuracy;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public float getLatitudeAccuracy() {
        return latitudeAccuracy;
    }

    public float getLongitudeAccuracy() {
        return longitudeAccuracy;
    }
}
