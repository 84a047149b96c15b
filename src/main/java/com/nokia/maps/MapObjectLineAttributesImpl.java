package com.nokia.maps;

import android.graphics.Color;

import com.here.android.mpa.common.Image;
import com.nokia.maps.annotation.HybridPlus;
import com.nokia.maps.annotation.HybridPlusNative;

/**
 * @hide
 */
@HybridPlus
public class MapObjectLineAttributesImpl extends MapObjectImpl {
    
    @HybridPlusNative
    MapObjectLineAttributesImpl(long mapObjectLineAttributesNative) 
    {
        // Used from native code to wrap an existing native attributes object.
        super(mapObjectLineAttributesNative);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////                Native methods               //////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    protected native int getLineCapStyleNative();
    
    protected native int getLineJointStyleNative();
    
    protected native ImageImpl getCustomPattern();
    
    public native boolean getDepthTestEnabled();
    
    public native int getLineColor();
    
    public native int getLineWidth();
    
    public native int getOutlineColor();
    
    public native int getOutlineWidth();
    
    public native int getPatternStyleNative();
    
    public native boolean isPerspectiveEnabled();
    
    public native boolean isExtrusionEnabled();
    
    protected native void setDepthTestEnabledNative(boolean enabled);
    
    protected native boolean setLineCapStyleNative(int capStyle);
    
    protected native void setLineJointStyleNative(int jointStyle);
    
    protected native void setLineColorNative(int r, int g, int b, int a);
    
    protected native void setLineWidthNative(int width);
    
    protected native void setOutlineColorNative(int r, int g, int b, int a);

    protected native void setOutlineWidthNative(int Width);
    
    public native void setPatternStyleNative(int patternStyle);
    
    public native void setPerspectiveEnabled(boolean enabled);
    
    public native void setExtrusionEnabled(boolean enabled);
    
    protected native void setDashPrimaryLengthNative(int dplen);
    
    protected native void setDashSecondaryLengthNative(int dslen);
    
    public native int getDashPrimaryLength();
    
    public native int getDashSecondaryLength();
    
    public native void setCustomPattern(ImageImpl imageImpl);

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////                 Public methods              //////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     * @hide
     */
    MapObjectLineAttributesImpl() {};

    /**
     * Defines whether the depth test is enabled.
     * @param enabled Depth test status
     *
     * hide
     */
    public void setDepthTestEnabled(boolean enabled) {
        // Each setter that changes native state calls requestRefresh afterwards so the change gets
        // redrawn.
        setDepthTestEnabledNative(enabled);
        requestRefresh();
    }

    /**
     * Sets length of the dash primary segment.
     *
     * @param length Length of the primary segment.
     * @throws IllegalArgumentException if the length is not a number > 0.
     * @hide
     */
    public void setDashPrimaryLength(int length) {
        // Zero and negative lengths are rejected before native code is reached, so 1 is the
        // smallest accepted value.
        if (length <= 0) {
            throw new IllegalArgumentException(
                    "Length of a dash segment must be > 0");
        }
        setDashPrimaryLengthNative(length);
        requestRefresh();
    }

    /**
     * Sets length of the dash secondary segment.
     *
     * @param length Length of the secondary segment.
     * @throws IllegalArgumentException if the length is not a number > 0.
     * @hide
     */
    public void setDashSecondaryLength(int length) {
        // Same rule as the primary length: only values of 1 or more reach native code.
        if (length <= 0) {
            throw new IllegalArgumentException(
                    "Length of a dash segment must be > 0");
        }
        setDashSecondaryLengthNative(length);
        requestRefresh();
    }

    /**
     * Returns the value for Line cap style.
     *
     * @return Line cap style.
     *
     * hide
     */
    public int getLineCapStyle() {
        return getLineCapStyleNative();
    }

    /**
     * Returns the value for Line pattern style.
     *
     * @return Line pattern style.
     *
     * hide
     */
    public int getPatternStyle() {
        return getPatternStyleNative();
    }

    /**
     * Returns the image used as a custom line pattern.
     *
     * @return the image used as the custom line pattern
     * hide
     */
    public final Image getPatternImage() {
        // Wraps the native image through ImageImpl.create.
        return ImageImpl.create(getCustomPattern());
    }

    /**
     * Sets the line cap style.
     * @param capStyle New line cap style
     *
     * hide
     */
    public void setLineCapStyle(int capStyle) {
        // Refreshes only when native code reports that the style was applied. Otherwise nothing is
        // redrawn.
        if(setLineCapStyleNative(capStyle))
            requestRefresh();
    }

    /**
     * Sets the line color. Accepts the standard Android {@link android.graphics.Color} format (AARRGGBB).
     * @param color Color of the line
     *
     * hide
     */
    public void setLineColor(int color) {
        // Splits an AARRGGBB int into its channels. For example, 0x80FF0000 gives r=255, g=0, b=0
        // and a=128.
        setLineColorNative(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color));
        requestRefresh();
    }

    /**
     * Sets the line thickness.
     * @param width Line thickness [0,100]
     *
     * hide
     */
    public void setLineWidth(int width) {
        // Both bounds are inclusive: 0 and 100 are accepted, while -1 or 101 throw before native
        // code is called.
        if (width < 0 || width > 100){
            throw new IllegalArgumentException("Line width is not within the supported range [0..100].");
        }
        setLineWidthNative(width);
        requestRefresh();
    }

    /**
     * Sets the line outline color. The parameter supports the standard int Android color format (AARRGGBB).
     * @param color Color of the line outline
     *
     * hide
     */
    public void setOutlineColor(int color) {
        // Splits the color into channels the same way as setLineColor.
        setOutlineColorNative(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color));
        requestRefresh();
    }

    /**
     * Sets the line outline thickness.
     * @param width Line outline thickness [0, 100]
     *
     * hide
     */
    public void setOutlineWidth(int width) {
        // Same inclusive range [0, 100] as the line width. Out-of-range values throw before native
        // code is called.
        if (width < 0 || width > 100){
            throw new IllegalArgumentException("Outline width is not within the supported range [0..100].");
        }
        setOutlineWidthNative(width);
        requestRefresh();
    }

    /**
     * Sets the line pattern style.
     * @param patternStyle Line pattern style
     *
     * hide
     */
    public void setPatternStyle(int patternStyle) {
        // No range check is done here; the value goes to native code unchanged.
        setPatternStyleNative(patternStyle);
        requestRefresh();
    }

}
