// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.guidance;

import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.common.PositioningManager;

import java.util.EnumSet;

/**
 * Tracking and guidance. Tracking (following the position without a route) runs while
 * positioning does; with no map data there are no speed warnings or audio events to give.
 * There is an instance only once the engine is initialized.
 */
public final class NavigationManager {
    /** Whether guidance or tracking runs. */
    public enum NavigationState {
        IDLE, RUNNING, PAUSED
    }

    /** Why a request was refused. */
    public enum Error {
        NONE, INVALID_PARAMETERS, INVALID_OPERATION, POSITIONING_FAILED, UNKNOWN
    }

    /** Landmarks that natural guidance may name. */
    public enum NaturalGuidanceMode {
        TRAFFIC_LIGHT, STOP_SIGN, JUNCTION
    }

    /** Kinds of spoken events. */
    public enum AudioEvent {
        MANEUVER, ROUTE, SAFETY_SPOT, SPEED_LIMIT, GPS, TRAFFIC
    }

    private static final NavigationManager INSTANCE = new NavigationManager();

    private NavigationState runningState = NavigationState.IDLE;
    private boolean speedWarningEnabled;
    private EnumSet<NaturalGuidanceMode> naturalGuidanceMode = EnumSet.noneOf(NaturalGuidanceMode.class);
    private EnumSet<AudioEvent> enabledAudioEvents = EnumSet.allOf(AudioEvent.class);

    private NavigationManager() {
    }

    public static NavigationManager getInstance() {
        return MapEngine.isInitialized() ? INSTANCE : null;
    }

    public synchronized NavigationState getRunningState() {
        return runningState;
    }

    /** Starts tracking; refused while positioning does not run. */
    public synchronized Error startTracking() {
        PositioningManager positioning = PositioningManager.getInstance();
        if (positioning == null || !positioning.isActive()) {
            return Error.POSITIONING_FAILED;
        }
        runningState = NavigationState.RUNNING;
        return Error.NONE;
    }

    public synchronized void stop() {
        runningState = NavigationState.IDLE;
    }

    public synchronized void setSpeedWarningEnabled(boolean enabled) {
        speedWarningEnabled = enabled;
    }

    public synchronized void stopSpeedWarning() {
        speedWarningEnabled = false;
    }

    public synchronized boolean isSpeedWarningEnabled() {
        return speedWarningEnabled;
    }

    public synchronized Error setNaturalGuidanceMode(EnumSet<NaturalGuidanceMode> modes) {
        naturalGuidanceMode = EnumSet.copyOf(modes);
        return Error.NONE;
    }

    public synchronized void setEnabledAudioEvents(EnumSet<AudioEvent> events) {
        enabledAudioEvents = EnumSet.copyOf(events);
    }
}
