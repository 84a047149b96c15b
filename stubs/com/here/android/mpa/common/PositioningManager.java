// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

import android.location.Location;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the fixes of the data source set on it into positions for its listeners. With no map
 * engine, a position is matched to a road only when one is set with {@link #setRoadElement}.
 * There is an instance only once the engine is initialized.
 */
public final class PositioningManager {
    /** Where fixes come from. */
    public enum LocationMethod {
        NONE, GPS, NETWORK, GPS_NETWORK, INDOOR
    }

    /** The state of a location method's provider. */
    public enum LocationStatus {
        AVAILABLE, OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
    }

    /** Told of each new position and of each change of a provider's state. */
    public interface OnPositionChangedListener {
        void onPositionUpdated(LocationMethod locationMethod, GeoPosition geoPosition, boolean isMapMatched);

        void onPositionFixChanged(LocationMethod locationMethod, LocationStatus locationStatus);
    }

    private static final PositioningManager INSTANCE = new PositioningManager();

    private final List<WeakReference<OnPositionChangedListener>> listeners = new ArrayList<>();
    private LocationDataSourceAutomotive dataSource;
    private boolean active;
    private GeoPosition position;
    private RoadElement roadElement;

    private PositioningManager() {
    }

    public static PositioningManager getInstance() {
        return MapEngine.isInitialized() ? INSTANCE : null;
    }

    /** Sets where fixes come from; refused while positioning runs. */
    public synchronized boolean setDataSource(LocationDataSourceAutomotive source) {
        if (active || source == null) {
            return false;
        }
        dataSource = source;
        source.attach(this);
        return true;
    }

    /** Starts the data source; false when there is none or it refuses the method. */
    public synchronized boolean start(LocationMethod locationMethod) {
        if (active) {
            return true;
        }
        active = dataSource != null && dataSource.start(locationMethod);
        return active;
    }

    public synchronized void stop() {
        if (active) {
            active = false;
            dataSource.stop();
        }
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void addListener(WeakReference<OnPositionChangedListener> listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(OnPositionChangedListener listener) {
        for (Iterator<WeakReference<OnPositionChangedListener>> it = listeners.iterator(); it.hasNext(); ) {
            OnPositionChangedListener l = it.next().get();
            if (l == null || l == listener) {
                it.remove();
            }
        }
    }

    /** The last position, or null before the first fix. */
    public synchronized GeoPosition getPosition() {
        return position;
    }

    /** The road the position is matched to, or null when none is known. */
    public synchronized RoadElement getRoadElement() {
        return roadElement;
    }

    /** Sets the road that positions are matched to (there is no map data to match against). */
    public synchronized void setRoadElement(RoadElement roadElement) {
        this.roadElement = roadElement;
    }

    void onLocationUpdated(LocationMethod locationMethod, Location location) {
        GeoPosition newPosition;
        synchronized (this) {
            if (!active) {
                return;
            }
            float accuracy = location.hasAccuracy() ? location.getAccuracy() : Float.MAX_VALUE;
            newPosition = new GeoPosition(new GeoCoordinate(location.getLatitude(), location.getLongitude()),
                    accuracy, accuracy);
            position = newPosition;
        }
        boolean matched = getRoadElement() != null;
        for (OnPositionChangedListener l : liveListeners()) {
            l.onPositionUpdated(locationMethod, newPosition, matched);
        }
    }

    void onStatusUpdated(LocationMethod locationMethod, LocationStatus status) {
        for (OnPositionChangedListener l : liveListeners()) {
            l.onPositionFixChanged(locationMethod, status);
        }
    }

    private synchronized List<OnPositionChangedListener> liveListeners() {
        List<OnPositionChangedListener> live = new ArrayList<>();
        for (Iterator<WeakReference<OnPositionChangedListener>> it = listeners.iterator(); it.hasNext(); ) {
            OnPositionChangedListener l = it.next().get();
            if (l == null) {
                it.remove();
            } else {
                live.add(l);
            }
        }
        return live;
    }
}
