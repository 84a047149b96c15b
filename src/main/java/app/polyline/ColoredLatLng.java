/*
 * Pairs a map position with a timestamp and an optional stroke color; setColor returns this so
 * calls can be chained.
 */
package app.polyline;

import com.google.android.gms.maps.model.LatLng;

public class ColoredLatLng {
    public long timestamp;
    public LatLng position;
    /**
     * Stays null until PolylineOverlay.addPoint fills it with the overlay's color.
     */
    public Integer color = null;
    public ColoredLatLng(LatLng position, long timestamp) {
        this.position = position;
        this.timestamp = timestamp;
    }
    public ColoredLatLng setColor(Integer color) {
        this.color = color;
        return this;
    }
}
