/*
 * Collects points and style settings and builds a GradientPolyline from them. The defaults are
 * z-index 0, width 1, round cap, miter join, gradient on, black and antialiasing on. Setters
 * return this so they can be chained.
 */
package app.polyline;

import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class PolylineBuilder {
    private final List<ColoredLatLng> points = new ArrayList<>();
    private int zIndex = 0;
    private int strokeWidth = 1;
    private Paint.Cap cap = Paint.Cap.ROUND;
    private Paint.Join join = Paint.Join.MITER;
    private PathEffect pathEffect;
    private MaskFilter maskFilter;
    private Shader shader;
    private boolean gradient = true;
    private Integer color = Color.BLACK;
    private boolean antiAlias = true;

    /**
     * A null list adds nothing, and null entries are dropped by addPoint.
     */
    public PolylineBuilder addPoints(List<ColoredLatLng> points){
        if(points != null){
            for(ColoredLatLng ll:points){
                addPoint(ll);
            }
        }
        return this;
    }

    public PolylineBuilder addPoint(ColoredLatLng point){
        if(point != null){
            this.points.add(point);
        }
        return this;
    }

    public PolylineBuilder(List<ColoredLatLng> points) {
        addPoints(points);
    }

    /**
     * The points list is passed on, and PolylineOverlay copies its entries into its own list, so
     * points added to the builder later do not reach an already built polyline. The ColoredLatLng
     * objects themselves are shared, and any with no color receive the default color.
     */
    public GradientPolyline build(){
        return new GradientPolyline(zIndex, points, strokeWidth, cap, join, pathEffect, maskFilter, shader, gradient, color, antiAlias);
    }

    public PolylineBuilder setGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public PolylineBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return  this;
    }

    public PolylineBuilder setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
