/*
 * Renders every registered polyline overlay into one screen-sized bitmap and shows it on the map
 * as a single ground overlay. Callers add overlays, then call refresh whenever the camera moves.
 * refresh clears or recreates the bitmap, draws the overlays layer by layer in ascending z-index,
 * and then creates or updates the ground overlay so it sits centered on the camera target with the
 * camera's bearing. At zoom below 5 the ground overlay is removed, and it is created again on the
 * next refresh at zoom 5 or higher.
 */
package app.polyline;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.maps.android.SphericalUtil;

public class OverlayRenderer {
    private final View view;
    private final GoogleMap map;
    private Bitmap bitmap;
    private float zoom;
    private GroundOverlay polyline;
    private float strokeWidth = 0;
    /**
     * The TreeMap keeps keys sorted, so layers draw from the lowest z-index upward and higher
     * layers paint over lower ones. Overlays with the same z-index draw in the order they were
     * added.
     */
    private final SortedMap<Integer, List<PolylineOverlay>> overlaysByZIndex = new TreeMap<>();

    private OverlayRenderer(View view, GoogleMap map, float strokeWidth){
        if(view == null || map == null){
            throw new IllegalArgumentException("View and GoogleMap cannot be null");
        }
        this.view = view;
        this.map = map;
        this.strokeWidth = strokeWidth;
        // Tilt is turned off so the view stays flat. The bitmap is drawn in screen space and laid
        // on the ground as a flat rectangle.
        this.map.getUiSettings().setTiltGesturesEnabled(false);
    }

    /**
     * Each overlay draws into the same bitmap, and draw skips any overlay outside the visible
     * region.
     */
    private Bitmap drawAll(Bitmap bitmap, Projection projection){
        for(Integer i:overlaysByZIndex.keySet()) {
            drawLayer(bitmap, projection, overlaysByZIndex.get(i));
        }
        return bitmap;
    }

    private Bitmap drawLayer(Bitmap bitmap, Projection projection, List<PolylineOverlay> overlays){
        for(PolylineOverlay op:overlays) {
            op.draw(bitmap, projection);
        }
        return bitmap;
    }

    // Reuses the bitmap while it still matches the view's size
    private void ensureBitmap(){
        // A size change, for example after rotation, needs a new bitmap. Otherwise the old one is
        // cleared to transparent so lines from the previous frame do not remain.
        if(bitmap == null || bitmap.getWidth() != view.getWidth() || bitmap.getHeight() != view.getHeight()){
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    public void addOverlay(PolylineOverlay op){
        if(op != null) {
            if(!overlaysByZIndex.containsKey(op.getZIndex())) {
                overlaysByZIndex.put(op.getZIndex(), new ArrayList<>());
            }
            overlaysByZIndex.get(op.getZIndex()).add(op);
        }
    }

    public void refresh() {
        CameraPosition cp = map.getCameraPosition();
        // Below zoom level 5 the overlay is removed
        if(cp.zoom >= 5) {
            Projection proj = map.getProjection();
            ensureBitmap();
            drawAll(bitmap, proj);
            // Measures the ground distance across the bottom edge of the visible region and uses
            // it as the overlay's width, so the bitmap spans the view horizontally.
            float mpp = (float) SphericalUtil.computeDistanceBetween(proj.getVisibleRegion().nearLeft, proj.getVisibleRegion().nearRight);
            if (polyline == null) {
                GroundOverlayOptions options = new GroundOverlayOptions()
                        .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .position(cp.target, mpp)
                        .bearing(cp.bearing);
                // zoom is recorded only when the ground overlay is first created.
                zoom = cp.zoom;
                timber.log.Timber.d("refresh: initialZoom = %f", zoom);
                polyline = map.addGroundOverlay(options);
            } else {
                // Later refreshes reuse the same ground overlay and move, resize, rotate and
                // re-image it instead of adding a new one.
                polyline.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
                polyline.setPosition(cp.target);
                polyline.setDimensions(mpp);
                polyline.setBearing(cp.bearing);
            }
        } else {
            if(polyline != null) {
                polyline.remove();
                polyline = null;
            }
        }
    }

    /**
     * Collects the view, the map and an optional stroke width, which defaults to 0. It does not
     * check for null itself, so build throws IllegalArgumentException when the view or the map is
     * null.
     */
    public static class OverlayRendererBuilder{
        private final View view;
        private final GoogleMap map;
        private float strokeWidth;

        public OverlayRendererBuilder(View view, GoogleMap map){
            this.view = view;
            this.map = map;
        }

        public OverlayRenderer build(){
            return new OverlayRenderer(view, map, strokeWidth);
        }

        public OverlayRendererBuilder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }
    }
}
