/*
 * Base class for a shape drawn into the renderer's bitmap. It holds the points and paint settings,
 * computes a bounding box from the points and draws only when that box overlaps the map's visible
 * region. Subclasses supply drawShape, and OverlayRenderer groups instances by getZIndex.
 */
package app.polyline;

import android.graphics.Bitmap;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Shader;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.Projection;

public abstract class PolylineOverlay {
    protected int zIndex = 0;
    protected List<ColoredLatLng> points = new ArrayList<>();
    protected int strokeWidth = 1;
    protected Paint.Cap cap = Paint.Cap.ROUND;
    protected Paint.Join join = Paint.Join.MITER;
    protected PathEffect pathEffect;
    protected MaskFilter maskFilter;
    protected Shader shader;
    protected boolean gradient = true;
    protected Integer color;
    protected boolean antiAlias;
    protected boolean clickable;

    /**
     * Points are added one by one through addPoint after color has been set, so any point without
     * its own color takes this overlay's color.
     */
    PolylineOverlay(int zIndex, List<ColoredLatLng> points, int strokeWidth, Paint.Cap cap, Paint.Join join, PathEffect pathEffect, MaskFilter maskFilter, Shader shader, boolean gradient, Integer color, boolean antiAlias, boolean clickable) {
        this.zIndex = zIndex;
        this.strokeWidth = strokeWidth;
        this.cap = cap;
        this.join = join;
        this.pathEffect = pathEffect;
        this.maskFilter = maskFilter;
        this.shader = shader;
        this.gradient = gradient;
        this.color = color;
        this.antiAlias = antiAlias;
        this.clickable = clickable;
        if (points != null) {
            for (ColoredLatLng point : points) {
                addPoint(point);
            }
        }
    }

    public PolylineOverlay addPoint(ColoredLatLng point){
        if(point != null){
            // This changes the caller's ColoredLatLng object itself, not a copy.
            if(point.color == null) point.setColor(color);
            this.points.add(point);
        }
        return this;
    }

    public int getZIndex(){
        return zIndex;
    }

    /**
     * Returns false when either box is missing, for example when the overlay has no points. Map
     * bounds of lng -10..10 and shape bounds of lng 10..20 give 10 > 10, which is false, so
     * touching boxes are treated as separate.
     */
    public boolean intersects(LatLngBounds mapBounds){
        LatLngBounds bounds = getBounds();
        if(bounds != null && mapBounds != null){
            return GeoUtils.boundsIntersect(
                    mapBounds.southwest.longitude,
                    mapBounds.southwest.latitude,
                    mapBounds.northeast.longitude,
                    mapBounds.northeast.latitude,
                    bounds.southwest.longitude,
                    bounds.southwest.latitude,
                    bounds.northeast.longitude,
                    bounds.northeast.latitude);
        } else {
            return false;
        }
    }

    // Draws only when the shape lies in the visible region
    public void draw(Bitmap bitmap, Projection projection){
        if(bitmap == null || projection == null){
            // Both arguments are required before the bounds test runs.
            throw new IllegalStateException("Bitmap and Projection cannot be null");
        }
        if(intersects(projection.getVisibleRegion().latLngBounds)){
            drawShape(bitmap, projection);
        }
    }

    protected abstract void drawShape(Bitmap bitmap, Projection projection);

    /**
     * Null for an empty list. Points with a null position are left out of the box.
     */
    public LatLngBounds getBounds(){
        if(points.isEmpty()) return null;
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for(ColoredLatLng ll:points){
            if(ll.position != null) {
                b.include(ll.position);
            }
        }
        return b.build();
    }
}
