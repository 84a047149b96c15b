package app.polyline;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import np.c_2;
import np.h_2;
import pp.b_2;
import pp.e_2;
import pp.f_2;

/**
 * Draws every overlay into one bitmap the size of the view, and redraws it on each refresh.
 */
public class OverlayRenderer {
    private final View view;
    private final c_2 map;
    private Bitmap bitmap;
    private float zoom;
    private e_2 polyline;
    private float strokeWidth = 0;
    /**
     * TreeMap iterates keys in ascending order, so lower z-index layers are drawn first and end up
     * underneath.
     */
    private final SortedMap<Integer, List<PolylineOverlay>> overlaysByZIndex = new TreeMap<>();

    /**
     * Built only through OverlayRendererBuilder, where the stroke width defaults to 0.
     */
    private OverlayRenderer(View view, c_2 map, float strokeWidth){
        if(view == null || map == null){
            throw new IllegalArgumentException("View and GoogleMap cannot be null");
        }
        this.view = view;
        this.map = map;
        this.strokeWidth = strokeWidth;
        this.map.i().h(false);
    }

    private Bitmap drawAll(Bitmap bitmap, h_2 projection){
        for(Integer i:overlaysByZIndex.keySet()) {
            drawLayer(bitmap, projection, overlaysByZIndex.get(i));
        }
        return bitmap;
    }

    private Bitmap drawLayer(Bitmap bitmap, h_2 projection, List<PolylineOverlay> overlays){
        for(PolylineOverlay op:overlays) {
            op.draw(bitmap, projection);
        }
        return bitmap;
    }

    // Reuses the bitmap while it still matches the view's size
    private void ensureBitmap(){
        // The view must be laid out first; createBitmap rejects a width or height of 0. A reused
        // bitmap is erased so the previous frame doesn't remain.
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
            // Overlays with the same z-index are drawn in the order they were added.
            overlaysByZIndex.get(op.getZIndex()).add(op);
        }
    }

    public void refresh() {
        CameraPosition cp = map.g();
        // Below zoom level 5 the overlay is removed
        if(cp.zoom >= 5) {
            h_2 proj = map.h();
            ensureBitmap();
            drawAll(bitmap, proj);
            float mpp = (float) ys.b_2.b(proj.a().a, proj.a().b);
            // Created on the first refresh at zoom 5 or more, then updated in place on later
            // refreshes.
            if (polyline == null) {
                f_2 options = new f_2()
                        .G(b_2.a(bitmap))
                        .K(cp.target, mpp)
                        .b(cp.bearing)
                        .L(strokeWidth);
                // Zoom is recorded only when the polyline is created, never on later updates.
                zoom = cp.zoom;
                timber.log.Timber.d("refresh: initialZoom = %f", zoom);
                polyline = map.b(options);
            } else {
                polyline.d(b_2.a(bitmap));
                polyline.e(cp.target);
                polyline.c(mpp);
                polyline.b(cp.bearing);
            }
        } else {
            if(polyline != null) {
                polyline.a();
                // Clearing the reference makes the next refresh at zoom 5 or more create it again.
                polyline = null;
            }
        }
    }

    public static class OverlayRendererBuilder{
        private final View view;
        private final c_2 map;
        private float strokeWidth;

        public OverlayRendererBuilder(View view, c_2 map){
            this.view = view;
            this.map = map;
        }

        public OverlayRenderer build(){
            // A null view or map is only rejected here, when the renderer is built.
            return new OverlayRenderer(view, map, strokeWidth);
        }

        public OverlayRendererBuilder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }
    }
}
