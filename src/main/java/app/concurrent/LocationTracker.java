/*
 * Supplies latitude, longitude and accuracy from one of two sources. The SpeedLimitTracker is used
 * while the TRIP_SPEED_LIMIT feature is on and its init has not failed. Otherwise LocationHelper
 * updates are used, reaching this class through onLocationReceived. Every getter returns null if
 * GPS is off, no usable fix exists, or a value is out of range. start2 picks the source and
 * subscribes to user settings that change the GPS and accuracy flags, and stop2 tears down
 * whichever path applies. Speed-limit callbacks from the tracker are passed on unchanged to the
 * listener.
 */
package app.concurrent;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.datastore2.SpeedLimitTracker;
import app.di.ServiceLocator;
import app.location2.LocationHelper;
import app.repository.ReviewPromptStorage;
import app.repository2.IntegrationsKeyManager;
import app.task.TaskCancelHelper;
import app.user.usecase.GetUserSettingsUseCase;
import app.user.usecase.ObserveUserSettingsUseCase;

import co.miteno.miteno.MiteNoApplication;

import trip.TripPresenterExtensionsKt;
import user.settings.UserSettings;

public class LocationTracker implements SpeedLimitTracker.SpeedLimitListener, LocationHelper.LocationReceiverCallback, SpeedLimitTracker.InitFailureListener {

    private final LocationHelper.LocationReceiver locationHelper = new LocationHelper.LocationReceiver();
    private LocationManager locationManager = null;
    private final LocationHelper dataRepo = ServiceLocator.getService(LocationHelper.class);
    /**
     * Primary source; it calls back into this object for speed limits and for init failure.
     */
    private final SpeedLimitTracker locator;
    /**
     * usesGps is set in start2 and then by settings updates; useCustomAccuracy makes isAccurate
     * use the stored threshold.
     */
    boolean usesGps = false, useCustomAccuracy = false;
    private final ObserveUserSettingsUseCase featureRepo = ServiceLocator.getService(ObserveUserSettingsUseCase.class);
    private final GetUserSettingsUseCase gpsSetting = ServiceLocator.getService(GetUserSettingsUseCase.class);
    private final ReviewPromptStorage accuracySetting = ServiceLocator.getService(ReviewPromptStorage.class);
    private final SpeedLimitTracker.SpeedLimitListener listener;
    /**
     * Volatile so getters on other threads see the latest fix from the receiver.
     */
    private volatile Location lastLocation;
    private io.reactivex.disposables.CompositeDisposable subscription = new io.reactivex.disposables.CompositeDisposable();


    public LocationTracker(SpeedLimitTracker.SpeedLimitListener listener, IntegrationsKeyManager settingsStore) {
        this.locator = new SpeedLimitTracker(this, this, settingsStore);
        this.listener = listener;
    }

    /**
     * The tracker path needs coordinates and an accurate fix; the fallback path only needs some
     * received location and does no accuracy check.
     */
    private Double rawLatitude() {
        if(this. isSpeedLimitFeatureOn()) {
            return hasNoCoordinates() || !hasAccurateFix()? null:locator.getLastPosition().getCoordinate().getLatitude();
        } else {
            return this.hasNoLocation()? null: lastLocation.getLatitude();
        }
    }

    private Double rawLongitude() {
        if(this. isSpeedLimitFeatureOn()) {
            return hasNoCoordinates() || !hasAccurateFix()? null:locator.getLastPosition().getCoordinate().getLongitude();
        } else {
            return this.hasNoLocation()? null: lastLocation.getLongitude();
        }
    }

    /**
     * Both accuracies must be strictly below the threshold, 26 by default: 25.9 passes and 26
     * fails. In custom mode the stored count, truncated to int, replaces 26.
     */
    private boolean isAccurate(double longitudeAccuracy, double latitudeAccuracy) {
        int accuracyThreshold = 26;
        if(useCustomAccuracy) {
            accuracyThreshold = (int) accuracySetting.getPromptCount();
        }
        timber.log.Timber.i("accuracyThreshold = " + accuracyThreshold + " longitudeAccuracy = " + longitudeAccuracy + " latitudeAccuracy = " + latitudeAccuracy);
        return longitudeAccuracy < accuracyThreshold && latitudeAccuracy < accuracyThreshold;
    }

    private void applySettings(UserSettings settings) {
        this.usesGps = settings.getGpsEnabled();
        this.useCustomAccuracy = settings.getLessAccurateLocationEnabled();
    }

    /**
     * Tears down the fallback path by stopping helper updates and unregistering the receiver.
     */
    private void startTracking2(Context context) {
        dataRepo.stopUpdates();
        locationHelper.unregister(context);
    }


    @Override
    public void onInitFailed() {
        stopUpdates();
        start2(MiteNoApplication.Companion.getInstance().getApplicationContext());
    }


    @Override
    public void onSpeedLimit(Integer limit) {
        listener.onSpeedLimit(limit);
    }

    @Override
    public void onLocationReceived(Location location) {
        timber.log.Timber.i("onRawLocationUpdate location = " + location);
        lastLocation = location;
    }


    /**
     * Null if GPS is off, there is no usable fix, or the value is outside -90..90.
     */
    public Double getLatitude2() {
        if(isGpsOff()) return null;
        return validLatitude(rawLatitude());
    }

    public Double getLongitude2() {
        if(isGpsOff()) return null;
        return validLongitude(rawLongitude());
    }

    /**
     * Has a value only on the tracker path with an accurate fix; otherwise it is null.
     */
    public Integer getAccuracy() {
        if(isGpsOff()) return null;
        return isSpeedLimitFeatureOn()
                && hasAccurateFix()? (int) locator.getLastSpeedLimit() : null;
    }

    /**
     * Reads the GPS setting first. If GPS is off, only the LocationManager is kept, so isGpsOff
     * can still check the provider later.
     */
    public void start2(Context context) {
        this.usesGps = TripPresenterExtensionsKt.gpsEnabledJava(gpsSetting);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if(!usesGps) return;
        if(this.isSpeedLimitFeatureOn()) {
            this.locator.attachContext(context);
        } else {
            dataRepo.startUpdates();
            this.locationHelper.register(context, this);
        }
        // Disposes any earlier settings subscription so repeated starts do not stack observers.
        TaskCancelHelper.cancelIfActive(subscription);
        subscription = new io.reactivex.disposables.CompositeDisposable();
        // Settings are fetched on the io scheduler and applied on the main thread, so usesGps and
        // useCustomAccuracy can change while tracking runs.
        subscription.add(
                TripPresenterExtensionsKt.observeUserSettingsJava(featureRepo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(settings -> this.applySettings(settings), timber.log.Timber::e)
        );
    }

    public void stop2(Context context) {
        TaskCancelHelper.cancelIfActive(this.subscription);
        // The feature check is evaluated again here, so the tracker's own active state is also
        // consulted before the helper path is chosen.
        if(isSpeedLimitFeatureOn() || this.locator.isActive2()) {
            stopUpdates();
        } else {
            startTracking2(context);
        }
    }

    /**
     * GPS counts as off if the user setting is off or the system GPS provider is disabled; until
     * start2 sets locationManager, only the setting is checked.
     */
    private boolean isGpsOff() {
        return !this.usesGps || (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    private boolean hasAccurateFix() {
        return !hasNoCoordinates() && this.isAccurate(
                this.locator.getLastPosition().getLongitudeAccuracy(),
                this.locator.getLastPosition().getLatitudeAccuracy());
    }

    /**
     * Builds a new FeatureSettings on each call, so the current user's keys are read again every
     * time a coordinate or accuracy is requested.
     */
    private boolean isSpeedLimitFeatureOn() {
        return FeatureSettings.create().isEnabledAndNotDisabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT)
                && !this.locator.isInitFailed();
    }

    private boolean hasNoCoordinates() {
        return this.locator.getLastPosition() == null
                || this.locator.getLastPosition().getCoordinate() == null;
    }

    private boolean hasNoLocation() {
        return this.lastLocation == null;
    }

    private void stopUpdates() {
        this.locator.scheduleStop();
    }

    /**
     * Bounds are inclusive: 90.0 is kept and 90.5 becomes null.
     */
    private Double validLatitude(Double latitude) {
        if(latitude == null) return null;
        return -90 <= latitude && latitude <= 90? latitude: null;
    }
    private Double validLongitude(Double longitude) {
        if(longitude == null) return null;
        return -180 <= longitude && longitude <= 180? longitude: null;
    }
}
