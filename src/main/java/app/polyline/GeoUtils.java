package app.polyline;

import android.graphics.Point;

import np.h_2;

public class GeoUtils {
    public static boolean boundsIntersect(double lngA, double latA, double lngB, double latB, double lngC, double latC, double lngD, double latD){
        // The comparisons are strict, so boxes that only share an edge do not intersect.
        return lngB > lngC && lngA < lngD && latB > latC && latA < latD;
    }

    /**
     * Compares projected screen points, so the result depends on the current zoom.
     */
    public static boolean isSamePixel(ColoredLatLng ll1, ColoredLatLng ll2, h_2 projection) {
        Point p1 = projection.b(ll1.position);
        Point p2 = projection.b(ll2.position);
        return p1.x == p2.x && p1.y == p2.y;
    }
}
