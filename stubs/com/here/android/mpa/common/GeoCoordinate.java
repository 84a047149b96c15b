// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

/** A point on the earth, in degrees. */
public class GeoCoordinate {
    private final double latitude;
    private final double longitude;

    public GeoCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
