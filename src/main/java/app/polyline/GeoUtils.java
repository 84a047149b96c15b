/*
 * Geometry helpers for the polyline code: a box overlap test and a check for whether two points
 * project to the same screen pixel.
 */
package app.polyline;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;

public class GeoUtils {
    /**
     * A/B are one box's south-west and north-east corners, C/D the other's; the comparisons are
     * strict, so boxes that only share an edge do not count as overlapping.
     */
    public static boolean boundsIntersect(double lngA, double latA, double lngB, double latB, double lngC, double latC, double lngD, double latD){
        return lngB > lngC && lngA < lngD && latB > latC && latA < latD;
    }

    public static boolean isSamePixel(ColoredLatLng ll1, ColoredLatLng ll2, Projection projection) {
        Point p1 = projection.toScreenLocation(ll1.position);
        Point p2 = projection.toScreenLocation(ll2.position);
        // Screen points are integers, so nearby positions often compare equal.
        return p1.x == p2.x && p1.y == p2.y;
    }
}
