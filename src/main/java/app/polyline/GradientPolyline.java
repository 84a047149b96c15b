/*
 * Draws a polyline onto a bitmap in screen space, one straight line per pair of consecutive
 * points. drawShape is entered through PolylineOverlay.draw once the visible region has been
 * checked. Points that land on the same pixel are first merged into one. Each segment is colored
 * either as a linear gradient between its two end colors or in the start point's color, and a
 * configured shader replaces both.
 */
package app.polyline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.List;

import com.google.android.gms.maps.Projection;

public class GradientPolyline extends PolylineOverlay {
    GradientPolyline(int zIndex, List<ColoredLatLng> points, int strokeWidth, Paint.Cap cap, Paint.Join join, PathEffect pathEffect, MaskFilter maskFilter, Shader shader, boolean gradient, Integer color, boolean antiAlias) {
        // The trailing false is the clickable flag, which this type always passes.
        super(zIndex, points, strokeWidth, cap, join, pathEffect, maskFilter, shader, gradient, color, antiAlias, false);
    }

    @Override
    public void drawShape(Bitmap bitmap, Projection projection) {
        drawPolyline(bitmap, projection, points);
    }

    /**
     * Holds the previous kept point in last and draws from it to the current one, so fewer than
     * two distinct pixels draw nothing. Example: A(t=1), B(t=3), C(t=2) on one pixel collapse to
     * B, because C's timestamp is not greater than 3; ties keep the earlier point. The inner loop
     * also advances i, so the merged points are skipped by the outer loop.
     */
    protected void drawPolyline(Bitmap bitmap, Projection proj, List<ColoredLatLng> points){
        Canvas c = new Canvas(bitmap);
        ColoredLatLng last = null;
        for(int i = 0; i < points.size(); i++){
            ColoredLatLng ll = points.get(i);
            // Points on the same pixel are merged, keeping the newest one
            while(i + 1 < points.size() && GeoUtils.isSamePixel(ll, points.get(i + 1), proj)) {
                ColoredLatLng next = points.get(i + 1);
                if(next.timestamp > ll.timestamp) {
                    ll = next;
                }
                i++;
            }
            // A fresh Paint per segment keeps the shader or color set by one segment from carrying
            // into the next.
            Paint p = createPaint();
            if (last != null) {
                drawSegment(c, p, proj, last, ll);
            }
            last = ll;
        }
    }

    protected Paint createPaint() {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        p.setAntiAlias(antiAlias);
        p.setStrokeCap(cap);
        p.setStrokeJoin(join);
        p.setPathEffect(pathEffect);
        p.setMaskFilter(maskFilter);
        return p;
    }

    /**
     * Projects both ends with the current projection on every draw, so the lines follow pans and
     * zooms. With gradient on, the color runs from last.color at the start to ll.color at the end
     * and is clamped past the ends. Without gradient, the whole segment takes the start point's
     * color. Both end colors are unboxed Integers.
     */
    private void drawSegment(Canvas c, Paint p, Projection proj, ColoredLatLng last, ColoredLatLng ll) {
        Point end = proj.toScreenLocation(ll.position);
        Point start = proj.toScreenLocation(last.position);
        if(gradient){
            int[] colors = new int[]{last.color, ll.color};
            p.setShader(new LinearGradient(start.x, start.y, end.x, end.y, colors, null, Shader.TileMode.CLAMP));
        } else {
            p.setColor(last.color);
        }
        if(shader != null) p.setShader(shader);
        c.drawLine(start.x, start.y, end.x, end.y, p);
    }
}
