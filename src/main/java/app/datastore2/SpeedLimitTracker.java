/*
 * Turns the road under the device's position into speed-limit reports in km/h, using the HERE map
 * engine and its positioning and navigation managers. attachContext posts tryStart to the main
 * looper. The first start initializes the engine asynchronously, and onEngineInit calls
 * attachContext again. Later starts resume the engine, start positioning with the inner
 * LocationSource fed by Android location updates, and start navigation tracking. handleNewPosition
 * throttles, filters and reports the limit, or asks MapLoader to install the package for that
 * coordinate when no road element is known. forceStop resets the reporting state and pauses
 * everything.
 */
package app.datastore2;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.di.ServiceLocator;

import app.location2.LocationHelper;

import app.concurrent.FeatureSettings;
import app.concurrent.LogEntry;
import app.concurrent.LogReporter;

import logging.Logger2;

import app.repository2.IntegrationsKeyManager;

import co.miteno.miteno.MiteNoApplication;

import com.here.android.mpa.common.ApplicationContext;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.LocationDataSourceAutomotive;
import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.common.MapSettings;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.PositioningManager;
import com.here.android.mpa.common.RoadElement;
import com.here.android.mpa.guidance.NavigationManager;
import com.here.android.mpa.odml.MapLoader;
import com.here.android.mpa.odml.MapPackage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.responses.MajorityFilter;

public final class SpeedLimitTracker implements PositioningManager.OnPositionChangedListener {
    /**
     * Set by attachContext and null before it. initMapEngine reads it for the license key, and
     * LocationSource uses it for the location service and receiver, so it must be attached before
     * any start.
     */
    private Context context;

    private final InitFailureListener errorListener;
    private final SpeedLimitListener listener;
    /**
     * Updated on every position callback, before the feature, throttle and login checks, so it can
     * be newer than the position behind lastSpeedLimit.
     */
    private GeoPosition lastPosition;
    /**
     * Last limit passed to the listener. forceStop sets it to 0, so any positive limit after a
     * restart differs from it.
     */
    private float lastSpeedLimit;
    /**
     * Set when tryStart catches an exception. While it is true, tryStart skips starting, and only
     * forceStop clears it.
     */
    private boolean failed;
    private final LocationHelper locationService = ServiceLocator.getService(LocationHelper.class);
    /**
     * Receives each raw km/h value; a non-null result replaces the raw value. forceStop resets it.
     */
    private final MajorityFilter speedLimitCache = new MajorityFilter();
    private final IntegrationsKeyManager licenseProvider;
    /**
     * Wall-clock time of the last report. The same limit is reported again once more than 10
     * seconds have passed since then.
     */
    private long speedLimitTimestamp;
    /**
     * Wall-clock time at which handleNewPosition last got past the throttle; 0 lets the first
     * update through.
     */
    private long lastUpdateTime = 0L;
    /**
     * Main-looper handler, so starts and stops run on the main thread in the order they were
     * posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reflects only the most recent engine init: set on failure, cleared on success.
     */
    private boolean initFailed = false;
    /**
     * MapLoader is a shared instance, so the coordinate listener is added once and reused for
     * later lookups.
     */
    private boolean packageListenerAdded = false;

    /**
     * Only stores the collaborators; nothing starts until attachContext supplies a context.
     */
    public SpeedLimitTracker(SpeedLimitListener listener, InitFailureListener errorListener,
                             IntegrationsKeyManager licenseProvider) {
        this.listener = listener;
        this.licenseProvider = licenseProvider;

        this.errorListener = errorListener;
    }

    /**
     * Does nothing while the speed-limit feature is off. With the engine already initialized, it
     * resumes only what is stopped, each step guarded so a repeat call does not start things
     * twice. Otherwise it only begins engine init, and the rest happens on the next start.
     */
    private void startTracking3() {
        if (!isFeatureEnabled()) {
            return;
        }

        if (isEngineReady()) {
            Logger2.debug("start -> resuming");
            // A reference count of 0 means the engine is paused, as after forceStop, so resume it.
            if (!isEngineRunning()) {
                Logger2.debug("MapEngine.getInstance().onResume()");
                MapEngine.getInstance().onResume();
            }

            if (!PositioningManager.getInstance().isActive()) {
                // Positioning is started only while inactive. The data source is set first so
                // positions come from LocationSource; the results of setting it and starting are
                // logged, not checked.
                boolean isSetDataSource = PositioningManager.getInstance().setDataSource(new LocationSource());
                Logger2.verbose("isSetDataSource = " + isSetDataSource);

                boolean isStartedOk = PositioningManager.getInstance().start(PositioningManager.LocationMethod.GPS_NETWORK);
                // The manager gets only a WeakReference, so something else has to keep this
                // tracker referenced for updates to keep arriving.
                PositioningManager.getInstance().addListener(new WeakReference<>(this));

                Logger2.debug("PositioningManager.getInstance().start(LocationMethod.GPS_NETWORK) isStartedOk = " + isStartedOk);
            }

            if (NavigationManager.getInstance().getRunningState() != NavigationManager.NavigationState.RUNNING) {
                NavigationManager.Error navError = null;
                try {
                    // A thrown exception leaves navError null and is only logged, so the start
                    // still completes.
                    navError = NavigationManager.getInstance().startTracking();
                } catch (Exception e) {
                    Logger2.warn("NavigationManager.getInstance().startTracking() Exception = " + e);
                }
                Logger2.debug("NavigationManager.getInstance().startTracking() navError = " + navError);
            }
        } else {
            Logger2.debug("start -> creating");
            // Tracking itself begins after onEngineInit succeeds and posts another start.
            initMapEngine();
        }

        Logger2.debug("start completed referenceCount = " + MapEngine.getInstance().getResourceReferenceCount());
    }

    /**
     * Needs the app's external files directory for the map disk cache under .here-maps; without it
     * nothing initializes and no failure callback fires. A null license key just leaves the key
     * unset. The result arrives later in onEngineInit.
     */
    private void initMapEngine() {
        File externalFile = MiteNoApplication.Companion.getApplication().getExternalFilesDir(null);
        if (externalFile == null) {
            reportWarning("externalFile == null");
            return;
        }
        final MapEngine mapEngine = MapEngine.getInstance();
        ApplicationContext appContext = new ApplicationContext(MiteNoApplication.Companion.getApplication());
        String licenseKey = licenseProvider.getHereMapsKey(context);
        if (licenseKey != null) {
            appContext.setLicenseKey(licenseKey);
        }
        String cacheRoot = externalFile.getAbsolutePath() + File.separator + ".here-maps";
        Logger2.debug("externalFile path %s", cacheRoot);
        MapSettings.setDiskCacheRootPath(cacheRoot);
        mapEngine.init(appContext, error -> onEngineInit(error));
    }

    /**
     * Clears the filter, last limit and both timestamps so a restart behaves like the first run.
     * If the engine exists, it then stops speed warnings, navigation and positioning and detaches
     * this listener. failed is cleared even without an engine, which lets tryStart run again.
     */
    private void forceStop() {
        Logger2.debug("forceStop");
        speedLimitCache.reset();
        lastSpeedLimit = 0;
        speedLimitTimestamp = 0L;
        lastUpdateTime = 0L;

        if (MapEngine.isInitialized()) {
            NavigationManager.getInstance().stopSpeedWarning();
            NavigationManager.getInstance().stop();
            PositioningManager.getInstance().stop();
            PositioningManager.getInstance().removeListener(this);
            // The count is read once before the loop, so the engine gets one onPause per reference
            // counted at that moment; a count of 2 gives two calls.
            int referenceCount = MapEngine.getInstance().getResourceReferenceCount();
            for (int i = 0; i < referenceCount; i++) {
                MapEngine.getInstance().onPause();
            }
        }
        failed = false;
    }

    /**
     * Stores the context and posts tryStart instead of running it, so the start happens on the
     * main thread after anything posted earlier. onEngineInit reuses this to resume after init.
     */
    public void attachContext(Context context) {
        this.context = context;
        handler.post(() -> tryStart());
    }

    /**
     * The answer arrives in onMapPackageFound through the listener registered here on first use. A
     * null MapLoader skips the lookup.
     */
    private void lookUpMapPackage(GeoPosition position) {
        MapLoader mapLoader = MapLoader.getInstance();
        if (mapLoader != null) {
            if (!packageListenerAdded) {
                mapLoader.addMapPackageAtCoordinateListener(
                        (mapPackage, coordinate, code) -> onMapPackageFound(mapLoader, mapPackage, coordinate, code));
                packageListenerAdded = true;
            }
            mapLoader.getMapPackageAtCoordinate(position.getCoordinate());
        }
    }

    /**
     * Runs on every position callback. The feature and demo checks come before the throttle, so
     * switching off stops tracking at the next update. After that, at most one update every 2
     * seconds reaches the speed-limit logic.
     */
    private void handleNewPosition(GeoPosition position) {
        Logger2.debug("handleNewPosition referenceCount = " + MapEngine.getInstance().getResourceReferenceCount());
        lastPosition = position;
        long now = System.currentTimeMillis();
        // Strictly more than 2000 ms: with lastUpdateTime at 1000, an update at 3000 is skipped
        // and one at 3001 passes.
        boolean isUpdateNeeded = now - lastUpdateTime > TimeUnit.SECONDS.toMillis(2);
        boolean isEnabled = FeatureSettings.getInstance().isEnabledAndNotDisabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT);

        if (!isEnabled || SessionManager.getInstance().isDemoMode()) {
            forceStop();
            return;
        }

        if (!isUpdateNeeded) {
            return;
        }

        // Logged-out users get no lookup and no report, yet the throttle timestamp below still
        // advances.
        boolean isUserLoggedIn = SessionManager.getInstance().isUserLoggedIn();

        if (isUserLoggedIn) {
            RoadElement roadElement = PositioningManager.getInstance().getRoadElement();
            Logger2.verbose("handleNewPosition position lat = "  + position.getCoordinate().getLatitude() + " lon = " + position.getCoordinate().getLongitude());
            // Without a road element there is no limit to read, so ask for the map package
            // covering this coordinate instead.
            if (roadElement == null) {
                Logger2.debug("roadElement = null");
                lookUpMapPackage(position);
            } else {
                // Converts m/s to km/h and truncates: 8.33 m/s gives 29.988, stored as 29. A
                // result of 0 or below is never reported.
                int speedLimit = (int) (roadElement.getSpeedLimit() * 3.6f);
                Integer filtered = speedLimitCache.filter(speedLimit);
                if (filtered != null) {
                    speedLimit = filtered;
                }
                // True once more than 10 seconds have passed since the last report, and true right
                // after forceStop because the timestamp is 0.
                boolean isTimeOfLastSpeedLimitMoreThenGivenDuration = System.currentTimeMillis() - speedLimitTimestamp
                        > TimeUnit.SECONDS.toMillis(10);
                Logger2.debug("speedLimit = " + speedLimit + " mLastSpeedLimit = " + lastSpeedLimit
                        + " System.currentTimeMillis() - mSpeedLimitTimeStamp = " + (System.currentTimeMillis() - speedLimitTimestamp));

                // Report only a positive limit that differs from the last one or repeats after 10
                // seconds, and only from an accurate fix. Example: after 50 is reported, 50 again
                // at 4 s and 8 s is skipped and at 11 s is sent again, while 60 at 4 s is sent at
                // once.
                if (speedLimit > 0
                        && (speedLimit != lastSpeedLimit || isTimeOfLastSpeedLimitMoreThenGivenDuration)
                        && isAccurate(position)
                ) {
                    Logger2.debug("onSpeedLimitUpdate speedLimit = " + speedLimit);
                    listener.onSpeedLimit(speedLimit);
                    speedLimitTimestamp = System.currentTimeMillis();
                    lastSpeedLimit = speedLimit;
                }
            }
        }
        // Set after processing, whether or not a limit was reported, so the next 2-second window
        // counts from here.
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Enables speed warnings, while the empty sets turn off every natural guidance mode and audio
     * event.
     */
    private void configureNavigation() {
        NavigationManager.getInstance().setSpeedWarningEnabled(true);
        NavigationManager.getInstance().setNaturalGuidanceMode(EnumSet.noneOf(
                NavigationManager.NaturalGuidanceMode.class
        ));
        NavigationManager.getInstance().setEnabledAudioEvents(EnumSet.noneOf(
                NavigationManager.AudioEvent.class
        ));
    }

    /**
     * Both accuracies must be strictly below 36: 35.9 and 10 pass, while 36 in either fails.
     */
    private boolean isAccurate(GeoPosition position) {
        boolean isPositionAccurateSpeedLimit = position.getLongitudeAccuracy() < 36
                && position.getLatitudeAccuracy() < 36;
        Logger2.verbose("isPositionAccurateSpeedLimit = " + isPositionAccurateSpeedLimit
                + " longitudeAccuracy = " + position.getLongitudeAccuracy()
                + " latitudeAccuracy = " + position.getLatitudeAccuracy());
        return isPositionAccurateSpeedLimit;
    }

    /**
     * On success it configures navigation, posts a new start through attachContext (now taking the
     * resume path) and adds mapListener, which happens again on every successful init. A null
     * positioning manager is only reported. On failure initFailed is set and errorListener is
     * told; no retry follows here.
     */
    private void onEngineInit(OnEngineInitListener.Error initError) {
        if (initError == OnEngineInitListener.Error.NONE) {
            initFailed = false;
            if (PositioningManager.getInstance() == null) {
                reportWarning("positioningManager == null");
            }
            configureNavigation();
            attachContext(context);
            MapLoader.getInstance().addListener(mapListener);
        } else {
            reportWarning("initError = " + initError.toString());
            initFailed = true;
            errorListener.onInitFailed();
        }
    }

    /**
     * Ignores failed lookups and a null package. An installed package needs nothing; otherwise its
     * single id is queued for install, and progress reaches mapListener.
     */
    private static void onMapPackageFound(MapLoader mapLoader, MapPackage mapPackage,
                                          GeoCoordinate coordinate, MapLoader.ResultCode resultCode) {
        if (resultCode != MapLoader.ResultCode.OPERATION_SUCCESSFUL || mapPackage == null) {
            return;
        }
        final List<Integer> ids = new ArrayList<>();
        ids.add(mapPackage.getId());
        if (mapPackage.getInstallationState() == MapPackage.InstallationState.NOT_INSTALLED) {
            mapLoader.installMapPackages(ids);
            Logger2.debug("installMapPackages");
        }
    }

    /**
     * Last position seen, or null before the first update.
     */
    public GeoPosition getLastPosition() {
        return lastPosition;
    }

    /**
     * The method and boolean are ignored; every update goes to handleNewPosition.
     */
    @Override
    public void onPositionUpdated(PositioningManager.LocationMethod locationMethod,
                                  GeoPosition geoPosition, boolean b) {
        handleNewPosition(geoPosition);
    }

    /**
     * Any exception from startTracking3 is logged and reported and sets failed, so later
     * attachContext calls do nothing until forceStop clears it.
     */
    private void tryStart() {
        try {
            if (!failed) {
                startTracking3();
            }
        } catch (Exception e) {
            Logger2.error(e);
            reportError(e.getMessage());
            failed = true;
        }
    }

    /**
     * Runs from scheduleStop on the main thread. Without an initialized engine nothing is stopped
     * and failed keeps its value.
     */
    private void stopTracking() {
        Logger2.debug("stop");
        if (isEngineReady()) {
            forceStop();
        }
    }

    /**
     * Fix changes are only logged; tracking is not affected.
     */
    @Override
    public void onPositionFixChanged(PositioningManager.LocationMethod locationMethod,
                                     PositioningManager.LocationStatus locationStatus) {
        Logger2.debug("onPositionFixChanged status = " + locationStatus + " method = " + locationMethod);
    }

    /**
     * 0 before any report and after forceStop.
     */
    public float getLastSpeedLimit() {
        return lastSpeedLimit;
    }

    /**
     * Location source handed to the positioning manager. Android fixes from LocationHelper come in
     * through onLocationReceived and are forwarded. GPS and network status are kept as
     * LocationProvider constants, which the manager reads through the getters.
     */
    public class LocationSource
            extends LocationDataSourceAutomotive
            implements LocationHelper.LocationReceiverCallback {

        private final LocationHelper.LocationReceiver gpsSource = new LocationHelper.LocationReceiver();
        /**
         * Written on the location callback and read by the engine through getLastKnownLocation, so
         * volatile makes the newest fix visible across threads.
         */
        private volatile Location rawLocation;
        /**
         * Both start at 0, which is LocationProvider.OUT_OF_SERVICE, until a status event or a fix
         * sets them.
         */
        private final AtomicInteger gpsStatus = new AtomicInteger();
        private final AtomicInteger networkStatus = new AtomicInteger();
        /**
         * Only one of the two is registered, chosen by API level in registerGnssCallback; stop
         * unregisters whichever is non-null.
         */
        private GnssStatus.Callback gnssCallback;
        private android.location.GpsStatus.Listener gpsStatusListener;

        /**
         * Maps a provider name to a method. The fused provider counts as GPS_NETWORK, and any
         * other unknown name maps to NONE, which updateStatus ignores.
         */
        private PositioningManager.LocationMethod providerMethod(String provider) {
            Logger2.debug("provider = " + provider);
            if (provider.equals(android.location.LocationManager.GPS_PROVIDER))
                return PositioningManager.LocationMethod.GPS;
            else if (provider.equals(LocationManager.FUSED_PROVIDER))
                return PositioningManager.LocationMethod.GPS_NETWORK;
            else if (provider.equals(android.location.LocationManager.NETWORK_PROVIDER))
                return PositioningManager.LocationMethod.NETWORK;
            else return PositioningManager.LocationMethod.NONE;
        }

        /**
         * Registers for GNSS start and stop events, using the GnssStatus API from Android N and
         * the older GpsStatus listener before it. A missing permission marks GPS OUT_OF_SERVICE
         * and returns false, which makes start fail.
         */
        private boolean registerGnssCallback(
                android.location.LocationManager locationManager) throws SecurityException {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locationManager.registerGnssStatusCallback(
                            gnssCallback = new GnssStatus.Callback() {
                                @Override
                                public void onStarted() {
                                    super.onStarted();
                                    // Only start and stop change status; first-fix and satellite
                                    // events are passed to the base class and otherwise ignored.
                                    updateStatus(providerMethod(android.location.LocationManager.GPS_PROVIDER),
                                            LocationProvider.AVAILABLE);
                                }

                                @Override
                                public void onStopped() {
                                    super.onStopped();
                                    updateStatus(providerMethod(android.location.LocationManager.GPS_PROVIDER),
                                            LocationProvider.OUT_OF_SERVICE);
                                }

                                @Override
                                public void onFirstFix(int i) {
                                    super.onFirstFix(i);
                                }

                                @Override
                                public void onSatelliteStatusChanged(GnssStatus status) {
                                    super.onSatelliteStatusChanged(status);
                                }
                            }
                    );
                } else {
                    // The method reference adapts onGpsFix to the legacy listener interface and is
                    // kept so stop can remove it.
                    gpsStatusListener = LocationSource.this::onGpsFix;
                    locationManager.addGpsStatusListener(gpsStatusListener);
                }
            } catch (SecurityException e) {
                reportStatus(e.getMessage());
                updateStatus(providerMethod(android.location.LocationManager.GPS_PROVIDER),
                        LocationProvider.OUT_OF_SERVICE);
                return false;
            }
            return true;
        }

        /**
         * Legacy counterpart of the GnssStatus callback: started and stopped set the GPS status,
         * and other events are ignored.
         */
        private void onGpsFix(int event) {
            switch (event) {
                case android.location.GpsStatus.GPS_EVENT_STARTED:
                    updateStatus(providerMethod(android.location.LocationManager.GPS_PROVIDER),
                            LocationProvider.AVAILABLE);
                    break;
                case android.location.GpsStatus.GPS_EVENT_STOPPED:
                    updateStatus(providerMethod(android.location.LocationManager.GPS_PROVIDER),
                            LocationProvider.OUT_OF_SERVICE);
                    break;

                default:
                    break;
            }
        }

        /**
         * Forwards to onStatusUpdated only when the status changes, then stores it; two AVAILABLE
         * reports in a row give one notification.
         */
        private void updateGps(PositioningManager.LocationMethod locationMethod, int status) {
            if (gpsStatus.get() == status) {
                return;
            }
            onStatusUpdated(locationMethod, status);
            gpsStatus.set(status);
        }

        /**
         * Same change-only rule, applied to the network status.
         */
        private void updateNetwork(PositioningManager.LocationMethod locationMethod, int status) {
            if (networkStatus.get() == status) {
                return;
            }
            onStatusUpdated(locationMethod, status);
            networkStatus.set(status);
        }

        /**
         * GPS_NETWORK updates both statuses, so a fused fix can notify the manager twice, once per
         * changed status, each time with GPS_NETWORK as the method. NONE and other methods do
         * nothing.
         */
        private void updateStatus(PositioningManager.LocationMethod locationMethod, int status) {
            Logger2.debug("updateStatus locationMethod = " + locationMethod + " status = " + status);
            switch (locationMethod) {
                case GPS_NETWORK:
                    updateGps(locationMethod, status);
                    updateNetwork(locationMethod, status);
                    break;
                case GPS:
                    updateGps(locationMethod, status);
                    break;
                case NETWORK:
                    updateNetwork(locationMethod, status);
                    break;
                default:
                    break;
            }
        }

        @Override
        public Location getLastKnownLocation() {
            return rawLocation;
        }

        /**
         * Keeps the fix for getLastKnownLocation, hands it to the engine, then marks its provider
         * AVAILABLE; a fused fix marks GPS and network available together.
         */
        @Override
        public void onLocationReceived(Location location) {
            Logger2.verbose("onRawLocationUpdate = " + location);
            rawLocation = location;
            PositioningManager.LocationMethod method = providerMethod(location.getProvider());

            onLocationUpdated(method, location);
            updateStatus(method, LocationProvider.AVAILABLE);
        }

        @Override
        public int getGpsStatus() {
            Logger2.debug("getGpsStatus");

            return gpsStatus.get();
        }

        /**
         * Indoor positioning is not offered, so this stays OUT_OF_SERVICE.
         */
        @Override
        public int getIndoorStatus() {
            Logger2.debug("getIndoorStatus");

            return LocationProvider.OUT_OF_SERVICE;
        }

        @Override
        public int getNetworkStatus() {
            Logger2.debug("getNetworkStatus");

            return networkStatus.get();
        }

        /**
         * Only GPS_NETWORK, the method startTracking3 asks for, is supported; any other method
         * returns false. Both the GPS and network providers must exist and the status callback
         * must register before LocationHelper updates start and the receiver attaches. Requires an
         * attached context.
         */
        @Override
        public boolean start(PositioningManager.LocationMethod locationMethod) {
            android.location.LocationManager locationManager =
                    (android.location.LocationManager) contextOf(SpeedLimitTracker.this).getSystemService(Context.LOCATION_SERVICE);

            if (locationManager == null) {
                Logger2.debug("locationManager == null");
                return false;
            }

            try {
                switch (locationMethod) {
                    case GPS_NETWORK:
                        if (locationManager.getProvider(android.location.LocationManager.GPS_PROVIDER) == null ||
                                locationManager.getProvider(android.location.LocationManager.NETWORK_PROVIDER) == null) {
                            Logger2.debug("locationManager.getProvider(LocationManager.GPS_PROVIDER) == null || locationManager.getProvider(LocationManager.NETWORK_PROVIDER) == null");
                            return false;
                        }

                        if (!registerGnssCallback(locationManager)) {
                            Logger2.debug("!initGpsCallback(locationManager)");

                            return false;
                        }

                        // The status callback is registered first, so a permission failure returns
                        // before any updates are started.
                        serviceOf(SpeedLimitTracker.this).startUpdates();
                        gpsSource.register(contextOf(SpeedLimitTracker.this), this);
                        return true;

                    default:
                        break;
                }
            } catch (SecurityException e) {
                Logger2.debug("not permitted to access the given provider. " + e.getMessage());
                return false;
            }

            Logger2.debug("GPS_NETWORK failed");
            return false;
        }

        /**
         * Undoes the location service updates, the receiver and the GNSS callback registered in start.
         */
        @Override
        public void stop() {
            serviceOf(SpeedLimitTracker.this).stopUpdates();
            gpsSource.unregister(contextOf(SpeedLimitTracker.this));
            android.location.LocationManager locationManager =
                    (android.location.LocationManager) contextOf(SpeedLimitTracker.this).getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                if (gnssCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locationManager.unregisterGnssStatusCallback(gnssCallback);
                }
                if (gpsStatusListener != null) {
                    locationManager.removeGpsStatusListener(gpsStatusListener);
                }
            }
            // Clearing both fields lets a second stop skip the status unregister calls and lets a
            // later start register fresh ones.
            gnssCallback = null;
            gpsStatusListener = null;
        }
    }

    /**
     * Posts map loader events to LogReporter.
     */
    private final MapLoader.Listener mapListener = new MapLoader.Listener() {
        @Override
        public void onProgress(int percentage) {
            // Progress is posted only at multiples of 10 percent, so 37 is dropped and 40 is
            // posted.
            if (percentage % 10 == 0) {
                reportStatus("loading map: " + percentage);
            }
        }

        @Override
        public void onInstallationSize(long diskSize, long internalSize) {
            reportStatus("onInstallationSize: " + diskSize + "  " + internalSize);
        }

        @Override
        public void onInstallMapPackagesComplete(MapPackage mapPackage, MapLoader.ResultCode resultCode) {
            reportStatus("onInstallMapPackagesComplete code: " + resultCode);
        }

        @Override
        public void onGetMapPackagesComplete(MapPackage mapPackage, MapLoader.ResultCode resultCode) {
            reportStatus("onGetMapPackagesComplete: code: " + resultCode);
        }

        @Override
        public void onCheckForUpdateComplete(boolean updateAvailable, String currentMapVersion, String newestMapVersion, MapLoader.ResultCode resultCode) {
            reportStatus("onCheckForUpdateComplete code: " + resultCode);
            // An available update found through checkMapUpdate is applied right away, but only
            // when the check succeeded.
            if (updateAvailable && resultCode == MapLoader.ResultCode.OPERATION_SUCCESSFUL) {
                MapLoader.getInstance().performMapDataUpdate();
            }
        }

        @Override
        public void onPerformMapDataUpdateComplete(MapPackage mapPackage, MapLoader.ResultCode resultCode) {
            reportStatus("onPerformMapDataUpdateComplete code: " + resultCode);
        }

        @Override
        public void onUninstallMapPackagesComplete(MapPackage mapPackage, MapLoader.ResultCode resultCode) {
            reportStatus("onInstallMapPackagesComplete: " + resultCode);
        }
    };

    /**
     * Static accessors so LocationSource reads the outer tracker's context and location service.
     */
    private static Context contextOf(SpeedLimitTracker speedLimitTracker) {
        return speedLimitTracker.context;
    }

    private static LocationHelper serviceOf(SpeedLimitTracker speedLimitTracker) {
        return speedLimitTracker.locationService;
    }

    private static void reportStatus(String msg) {
        reportWarning(msg);
    }

    /**
     * Posts the message to LogReporter and also writes it to the debug log; reportStatus is the
     * same call.
     */
    private static void reportWarning(String msg) {
        LogReporter.getInstance().post(app.concurrent.LogEntry.forAndroid(msg, "remy", "HereMapSpeedLimit"));
        Logger2.debug(msg);
    }

    /**
     * Like reportWarning, but posted with the error tag.
     */
    private static void reportError(String msg) {
        LogReporter.getInstance().post(app.concurrent.LogEntry.forAndroid(msg, "remy", "error"));
        Logger2.debug(msg);
    }

    /**
     * Checked at each start; handleNewPosition checks the same feature on every update.
     */
    private boolean isFeatureEnabled() {
        return FeatureSettings.create().isEnabledAndNotDisabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT);
    }

    /**
     * Posted to the same handler as starts, so a stop runs after any start posted before it.
     */
    public void scheduleStop() {
        handler.post(() -> stopTracking());
    }

    private boolean isEngineReady() {
        return MapEngine.isInitialized();
    }

    /**
     * Does nothing until the engine is initialized; the update runs once the check reports an
     * available update.
     */
    public static void checkMapUpdate() {
        if (MapEngine.isInitialized()) {
            MapLoader.getInstance().checkForMapDataUpdate();
        }
    }

    /**
     * True only when the most recent engine init failed.
     */
    public boolean isInitFailed() {
        return initFailed;
    }

    /**
     * Receives only positive km/h values.
     */
    public interface SpeedLimitListener {
        void onSpeedLimit(Integer speed);
    }

    public interface InitFailureListener {
        void onInitFailed();
    }

    /**
     * True only when the engine is initialized and resumed, positioning is active and navigation
     * is running.
     */
    public boolean isActive2() {
        return isEngineReady()
               && isEngineRunning()
                && PositioningManager.getInstance().isActive()
                && NavigationManager.getInstance().getRunningState() == NavigationManager.NavigationState.RUNNING;
    }

    /**
     * A reference count above 0 means the engine was resumed and not fully paused since.
     */
    public boolean isEngineRunning() {
        return MapEngine.getInstance().getResourceReferenceCount() > 0;
    }
}
