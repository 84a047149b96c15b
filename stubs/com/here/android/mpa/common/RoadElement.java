// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

/** The road the current position is matched to. */
public class RoadElement {
    private final float speedLimit;

    /** @param speedLimit the road's speed limit in metres per second, 0 when none is known */
    public RoadElement(float speedLimit) {
        this.speedLimit = speedLimit;
    }

    /** The speed limit in metres per second, 0 when none is known. */
    public float getSpeedLimit() {
        return speedLimit;
    }
}
