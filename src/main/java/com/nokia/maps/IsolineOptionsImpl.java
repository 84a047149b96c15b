package com.nokia.maps;

import com.here.android.mpa.isoline.IsolineOptions;
import com.nokia.maps.annotation.HybridPlus;
import com.nokia.maps.annotation.HybridPlusNative;

/**
 * @hide
 */
@HybridPlus
public class IsolineOptionsImpl extends BaseNativeObject {

    static {
        // Initializes the public IsolineOptions class whenever this class loads. getImpl and
        // create rely on the static implLookup and wrapperFactory, which stay null until
        // setFactories has run.
        ApiClassInitializer.initialize(IsolineOptions.class);
    }

    /**
     * @param isolineOptionsNative Pointer to the native object.
     * @hide
     */
    @HybridPlusNative
    private IsolineOptionsImpl(long isolineOptionsNative) {
        // Used from native code to wrap an existing native object. From then on this instance
        // holds nativeptr and releases it in finalize.
        this.nativeptr = isolineOptionsNative;
    }

    /**
     * @hide
     */
    @HybridPlusNative
    static IsolineOptions create(IsolineOptionsImpl impl) {
        // A null impl maps to a null wrapper rather than a failure.
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    /**
     * Constructor for {@link com.here.android.mpa.isoline.IsolineOptions} implementation.
     */
    public IsolineOptionsImpl() {
        createIsolineOptionsNative();
    }

    /**
     * Constructor for {@link com.here.android.mpa.isoline.IsolineOptions} implementation.
     *
     * @param isolineOptions Instance of {@link com.here.android.mpa.isoline.IsolineOptions}.
     * @hide
     */
    public IsolineOptionsImpl(IsolineOptions isolineOptions) {
        // The native object has to exist before the setters below write into it.
        createIsolineOptionsNative();
        // Quality, view resolution and the single-component flag are copied one value at a time,
        // so later changes to the source do not reach this copy.
        IsolineOptionsImpl isolineOptionsImpl = IsolineOptionsImpl.getImpl(isolineOptions);
        setIsolineQualityNative(isolineOptionsImpl.getIsolineQualityNative());
        setViewResolutionNative(isolineOptionsImpl.getViewResolutionNative());
        setComputeSingleComponentNative(isolineOptionsImpl.getComputeSingleComponentNative());
    }

    @Override
    protected void finalize() {
        // A zero nativeptr means there is no native object to release.
        if (nativeptr != 0) {
            destroyIsolineOptionsNative();
        }
    }

    /**
     * Returns the current IsolineQuality for these IsolineOptions. See
     * {@link com.here.android.mpa.isoline.IsolineOptions.IsolineQuality}
     *
     * @return The current IsolineQuality.
     * @hide
     */
    public IsolineOptions.IsolineQuality getIsolineQuality() {
        // Native code 0 maps to BEST_QUALITY and 1 to BEST_PERFORMANCE. Every other code,
        // including unknown ones, reads back as BALANCED.
        switch (getIsolineQualityNative()) {
            case 0:
                return IsolineOptions.IsolineQuality.BEST_QUALITY;
            case 1:
                return IsolineOptions.IsolineQuality.BEST_PERFORMANCE;
            default:
                return IsolineOptions.IsolineQuality.BALANCED;
        }
    }

    /**
     * Sets the quality of the isoline results.
     *
     * @param quality Determines the quality of the isoline results. Possible
     *                values are BEST_QUALITY, BEST_PERFORMANCE, BALANCED.
     *                See {@link com.here.android.mpa.isoline.IsolineOptions.IsolineQuality}
     */
    public void setIsolineQuality(IsolineOptions.IsolineQuality quality) {
        // A null quality throws NullPointerException here, before anything reaches native code.
        setIsolineQualityNative(quality.value());
    }

    /**
     * Returns the current view resolution for these IsolineOptions.
     *
     * @return The current view resolution.
     * @hide
     */
    public int getViewResolution() {
        return getViewResolutionNative();
    }

    /**
     * Sets the view resolution used for the isoline result.
     *
     * @param viewResolution The resolution distance.
     * @hide
     */
    public void setViewResolution(int viewResolution) {
        setViewResolutionNative(viewResolution);
    }

    /**
     * Indicates if calculation is single component
     *
     * @return True if calculation takes place in one component
     * @hide
     */
    public boolean isComputeSingleComponent() {
        return getComputeSingleComponentNative();
    }

    /**
     * Sets whether the isoline should be calculated within a single component.
     *
     * @param computeSingleComponent Indicates if calculation should be
     *                               performed in one component.
     * @hide
     */
    public void setComputeSingleComponent(boolean computeSingleComponent) {
        setComputeSingleComponentNative(computeSingleComponent);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same three values that equals compares. For example, quality 0, resolution 10
        // and single component true give 31*1+0=31, then 31*31+10=971, then 31*971+1231=31332.
        result = prime * result + getIsolineQualityNative();
        result = prime * result + getViewResolutionNative();
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = prime * result + (isComputeSingleComponent() ? 1231 : 1237);

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Only exact IsolineOptionsImpl instances can compare equal. Subclasses and other types
        // are rejected here.
        if (IsolineOptionsImpl.class != obj.getClass())
            return false;

        IsolineOptionsImpl other = null;
        if (obj instanceof IsolineOptions) {
            other = getImpl((IsolineOptions) obj);
        } else {
            other = (IsolineOptionsImpl) obj;
        }

        if (getIsolineQualityNative() != other.getIsolineQualityNative())
            return false;
        if (getViewResolutionNative() != other.getViewResolutionNative())
            return false;
        if (isComputeSingleComponent() != other.isComputeSingleComponent())
            return false;

        return true;
    }

    private native int getIsolineQualityNative();

    private native int getViewResolutionNative();

    private native boolean getComputeSingleComponentNative();

    private native void setIsolineQualityNative(int _isolineQuality);

    private native void setViewResolutionNative(int _viewResolution);

    private native void setComputeSingleComponentNative(boolean _computeSingleComponent);

    private native void createIsolineOptionsNative();

    private native void destroyIsolineOptionsNative();

    /**
     * @hide
     */
    static IsolineOptionsImpl getImpl(IsolineOptions isolineOptions) {
        return implLookup.get(isolineOptions);
    }

    /**
     * @hide
     */
    public static void setFactories(
            ImplLookup<IsolineOptions, IsolineOptionsImpl> implLookup,
            WrapperFactory<IsolineOptions, IsolineOptionsImpl> wrapperFactory) {
        // Both fields must be set before the first getImpl or create call.
        IsolineOptionsImpl.implLookup = implLookup;
        IsolineOptionsImpl.wrapperFactory = wrapperFactory;
    }

    private static ImplLookup<IsolineOptions, IsolineOptionsImpl> implLookup;
    private static WrapperFactory<IsolineOptions, IsolineOptionsImpl> wrapperFactory;
}
