package com.nokia.maps;

import com.here.android.mpa.isoline.IsolineOptions;
import com.here.android.mpa.isoline.IsolinePlan;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RouteWaypoint;
import com.nokia.maps.annotation.HybridPlus;
import com.nokia.maps.annotation.HybridPlusNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * @hide
 */
@HybridPlus
public class IsolinePlanImpl extends BaseNativeObject {

    static {
        // Initializes the public IsolinePlan class whenever this class loads. getImpl and create
        // depend on setFactories having run first.
        ApiClassInitializer.initialize(IsolinePlan.class);
    }

    /**
     * Java-side cache of the RouteOptions wrapper. It stays null until the first getRouteOptions
     * or setRouteOptions call.
     */
    private RouteOptions routeOptions = null;

    /**
     * @param isolinePlanNative Pointer to the native object.
     * @hide
     */
    @HybridPlusNative
    private IsolinePlanImpl(long isolinePlanNative) {
        // Used from native code to wrap an existing native object, which finalize later releases.
        this.nativeptr = isolinePlanNative;
    }

    /**
     * @hide
     */
    @HybridPlusNative
    static IsolinePlan create(IsolinePlanImpl impl) {
        // A null impl maps to a null wrapper.
        return impl != null ? wrapperFactory.create(impl) : null;
    }

    /**
     * Constructor for {@link com.here.android.mpa.isoline.IsolinePlan} implementation.
     */
    public IsolinePlanImpl() {
        createIsolinePlanNative();
    }

    /**
     * Constructor for {@link com.here.android.mpa.isoline.IsolinePlan} implementation.
     *
     * @param isolinePlan Instance of {@link com.here.android.mpa.isoline.IsolinePlan}.
     * @hide
     */
    public IsolinePlanImpl(IsolinePlan isolinePlan) {
        // The native object has to exist before any of the setters below run.
        createIsolinePlanNative();

        IsolinePlanImpl isolinePlanImpl = IsolinePlanImpl.getImpl(isolinePlan);

        // After this call, getRouteOptions on this plan and on the source plan return the same
        // RouteOptions object.
        setRouteOptions(isolinePlanImpl.getRouteOptions());
        // The remaining values are read from the source's native object and written into this one.
        setIsolineOptionsNative(isolinePlanImpl.getIsolineOptionsNative());
        setRangeTypeNative(isolinePlanImpl.getRangeTypeNative());
        setRangesNative(isolinePlanImpl.getRangesNative());
        setStartNative(isolinePlanImpl.getStartNative());
        setDestinationNative(isolinePlanImpl.getDestinationNative());
    }

    @Override
    protected void finalize() {
        // A zero nativeptr means there is no native object to release.
        if (nativeptr != 0) {
            destroyIsolinePlanNative();
        }
    }

    /**
     * Returns the route options of this isoline plan.
     *
     * @return The route options of this isoline plan.
     * @hide
     */

    public RouteOptions getRouteOptions() {
        // Wraps the native route options only once. Later calls return the cached object until
        // setRouteOptions replaces it.
        if (routeOptions == null) {
            routeOptions = RouteOptionsImpl.create(getRouteOptionsNative());
        }
        return routeOptions;
    }

    /**
     * Sets the route options of this isoline plan.
     *
     * @param routeOptions The route options of this isoline plan.
     * @hide
     */

    public void setRouteOptions(RouteOptions routeOptions) {
        // Null is rejected before either the cache or the native state changes.
        Objects.requireNonNull(routeOptions);
        this.routeOptions = routeOptions;
        setRouteOptionsNative(RouteOptionsImpl.get(routeOptions));
    }

    /**
     * Gets the isoline options of this isoline plan.
     *
     * @return The isoline options of this isoline plan.
     * @hide
     */
    public IsolineOptions getIsolineOptions() {
        // Builds a new wrapper on every call, so two calls do not return the same object. The
        // result is null when native returns null.
        return IsolineOptionsImpl.create(getIsolineOptionsNative());
    }

    /**
     * Sets the isoline options of this isoline plan.
     *
     * @param isolineOptions The isoline options of this isoline plan.
     * @hide
     */
    public void setIsolineOptions(IsolineOptions isolineOptions) {
        Objects.requireNonNull(isolineOptions);
        setIsolineOptionsNative(IsolineOptionsImpl.getImpl(isolineOptions));
    }

    /**
     * Gets the range type of this isoline plan.
     *
     * @return The range type of this isoline plan.
     * @hide
     */
    public IsolinePlan.RangeType getRangeType() {
        // Native code 1 maps to DISTANCE and 2 to TIME. Any other code reads as UNDEFINED.
        switch (getRangeTypeNative()) {
            case 1:
                return IsolinePlan.RangeType.DISTANCE;
            case 2:
                return IsolinePlan.RangeType.TIME;
            default:
                return IsolinePlan.RangeType.UNDEFINED;
        }
    }

    /**
     * Sets the range type of this isoline plan. Range type defines the quantity
     * to measure, either DISTANCE or TIME.
     *
     * @param type The range type of this isoline plan.
     * @hide
     */
    public void setRangeType(IsolinePlan.RangeType type) {
        // A null type throws NullPointerException before native code is called.
        setRangeTypeNative(type.value());
    }

    /**
     * Gets the ranges of this isoline plan. Ranges define the intervals where
     * to measure distance or time.
     *
     * @return The list of ranges of this isoline plan.
     * @hide
     */
    public List<Integer> getRanges() {
        // Returns a new list on every call, so editing it leaves the plan unchanged; setRanges is
        // the way to change it. An empty native array gives an empty list.
        List<Integer> ranges = new ArrayList<Integer>();
        int rangesArray[] = getRangesNative();

        for (int range : rangesArray) {
            ranges.add(range);
        }

        return ranges;
    }

    /**
     * Sets the ranges of this isoline plan.
     *
     * Ranges define the intervals where to measure distance or time.
     *
     * @param ranges The ranges of this isoline plan.
     * @hide
     */
    public void setRanges(List<Integer> ranges) {
        Preconditions.checkNotNull(ranges);

        // Each element is unboxed, so a null entry throws NullPointerException before native code
        // is reached. For example, [300, 600] becomes int[]{300, 600}, and an empty list passes a
        // zero-length array.
        int rangesArray[] = new int[ranges.size()];

        for (int i = 0; i < ranges.size(); i++) {
            rangesArray[i] = ranges.get(i);
        }
        setRangesNative(rangesArray);
    }

    /**
     * Gets the starting point of this isoline routing plan.
     *
     * @return The starting point of this isoline routing plan.
     * @hide
     */
    public RouteWaypoint getStart() {
        return RouteWaypointImpl.wrap(getStartNative());
    }

    /**
     * Sets the starting point of this isoline routing plan.
     *
     * @param waypoint The starting point of this isoline routing plan.
     * @hide
     */
    public void setStart(RouteWaypoint waypoint) {
        setStartNative(RouteWaypointImpl.getImpl(waypoint));
    }

    /**
     * Gets the destination point of this isoline routing plan.
     *
     * @return The destination point of this isoline routing plan.
     * @hide
     */
    public RouteWaypoint getDestination() {
        return RouteWaypointImpl.wrap(getDestinationNative());
    }

    /**
     * Sets the destination point of this isoline routing plan.
     *
     * @param waypoint The destination point of this isoline routing plan.
     * @hide
     */
    public void setDestination(RouteWaypoint waypoint) {
        // A null destination is rejected before native code is called.
        Preconditions.checkNotNull(waypoint);
        setDestinationNative(RouteWaypointImpl.getImpl(waypoint));
    }

    /**
     * Sets the traffic penalty mode used during routing. See {@link com.here.android.mpa.routing.Route.TrafficPenaltyMode}
     *
     * @param trafficPenaltyMode The traffic penalty mode used during routing
     * @hide
     */
    public void setTrafficPenaltyMode(Route.TrafficPenaltyMode trafficPenaltyMode) {
        setTrafficPenaltyModeNative(trafficPenaltyMode.value());
    }

    /**
     * Returns the traffic penalty mode currently in use for this isoline plan.
     *
     * @return Traffic penalty mode in use.
     * @hide
     */
    public Route.TrafficPenaltyMode getTrafficPenaltyMode() {
        // Native code 1 maps to OPTIMAL and 3 to AVOID_LONG_TERM_CLOSURES. Any other code reads as
        // DISABLED.
        switch (getTrafficPenaltyModeNative()) {
            case 1:
                return Route.TrafficPenaltyMode.OPTIMAL;
            case 3:
                return Route.TrafficPenaltyMode.AVOID_LONG_TERM_CLOSURES;
            default:
                return Route.TrafficPenaltyMode.DISABLED;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the hashes of the objects returned by the native getters. Arrays.hashCode
        // depends on both the range values and their order.
        result = prime * result + getRouteOptionsNative().hashCode();
        result = prime * result + getIsolineOptionsNative().hashCode();
        result = prime * result + getRangeTypeNative();
        result = prime * result + Arrays.hashCode(getRangesNative());
        result = prime * result + getStartNative().hashCode();
        result = prime * result + getDestinationNative().hashCode();

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Only exact IsolinePlanImpl instances can compare equal.
        if (IsolinePlanImpl.class != obj.getClass())
            return false;

        IsolinePlanImpl other = null;
        if (obj instanceof IsolinePlan) {
            other = getImpl((IsolinePlan) obj);
        } else {
            other = (IsolinePlanImpl) obj;
        }

        // Traffic penalty mode is not part of equality. Only route options, isoline options, range
        // type, ranges, start and destination are compared.
        if (!getRouteOptions().equals(other.getRouteOptions()))
            return false;

        if (!getIsolineOptionsNative().equals(other.getIsolineOptionsNative()))
            return false;

        if (getRangeTypeNative() != other.getRangeTypeNative())
            return false;

        int[] ranges = getRangesNative();
        int[] otherRanges = other.getRangesNative();

        // Ranges match only when they have the same length and the same values in the same order.
        // So [300, 600] and [600, 300] are not equal.
        if (ranges.length != otherRanges.length) {
            return false;
        }

        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i] != otherRanges[i]) {
                return false;
            }
        }

        if (!getStart().equals(other.getStart())) {
            return false;
        }

        if (!getDestination().equals(other.getDestination())) {
            return false;
        }

        return true;
    }

    private native int getRangeTypeNative();

    private native int[] getRangesNative();

    private native RouteWaypointImpl getStartNative();

    private native RouteWaypointImpl getDestinationNative();

    private native RouteOptionsImpl getRouteOptionsNative();

    private native IsolineOptionsImpl getIsolineOptionsNative();

    private native int getTrafficPenaltyModeNative();

    private native void setTrafficPenaltyModeNative(int _trafficPenaltyMode);

    private native void setRangeTypeNative(int _rangeType);

    private native void setRangesNative(int[] _ranges);

    private native void setStartNative(RouteWaypointImpl _start);

    private native void setDestinationNative(RouteWaypointImpl _destination);

    private native void setRouteOptionsNative(RouteOptionsImpl _routeOption);

    private native void setIsolineOptionsNative(IsolineOptionsImpl _isolineOption);

    private native void createIsolinePlanNative();

    private native void destroyIsolinePlanNative();

    /**
     * @hide
     */
    static IsolinePlanImpl getImpl(IsolinePlan isolinePlan) {
        // implLookup is null until setFactories has run.
        return implLookup.get(isolinePlan);
    }

    /**
     * @hide
     */
    public static void setFactories(
            ImplLookup<IsolinePlan, IsolinePlanImpl> implLookup,
            WrapperFactory<IsolinePlan, IsolinePlanImpl> wrapperFactory) {
        IsolinePlanImpl.implLookup = implLookup;
        IsolinePlanImpl.wrapperFactory = wrapperFactory;
    }

    private static ImplLookup<IsolinePlan, IsolinePlanImpl> implLookup;
    private static WrapperFactory<IsolinePlan, IsolinePlanImpl> wrapperFactory;
}
