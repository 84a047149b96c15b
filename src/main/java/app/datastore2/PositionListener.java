/*
 * Callback delivering a latitude, longitude and whether that fix is accurate.
 */
package app.datastore2;

public interface PositionListener {
    void onPosition(boolean isAccurate, double lat, double lng);
}
