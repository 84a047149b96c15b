package app.settings;

import java.util.Locale;

import app.ble.device.VehicleData;
import app.concurrent.FeatureSettings;
import app.datastore2.VehicleConnectionManager;
import app.location2.UnitPreferences;
import app.vehicle3.VehicleSettings;

import io.realm.Realm;

import mvp.BasePresenter;

/**
 * The Ray's speed warnings for the bonded vehicle. The threshold is kept in km/h on the vehicle's
 * preferences (120 unless changed) and shown in the user's distance unit in steps of 5, up to
 * 250 km/h or 155 mph; the allowance over a speed limit is kept by the feature settings, one step
 * per km/h or mph, up to 10 km/h or 7 mph. Released seek bars save the values and mark the Ray
 * settings for sending to the adapter; the switches store the warnings as switched on or off for
 * the user.
 */
public class RaySettingsPresenterImpl extends BasePresenter<RaySettingsView> implements RaySettingsPresenter {

    static final int THRESHOLD_STEP = 5;
    static final int DEFAULT_THRESHOLD_KMH = 120;
    private static final double KM_PER_MILE = 1.609344;

    private int thresholdProgress = -1;
    private int offsetProgress = -1;

    private boolean isMiles() {
        return UnitPreferences.getInstance().getDistanceUnit() == VehicleData.DistanceUnit.miles;
    }

    private String speedText(int value) {
        return String.format(Locale.getDefault(), "%d %s", value, isMiles() ? "mph" : "km/h");
    }

    private int thresholdKmh() {
        VehicleSettings record = VehicleConnectionManager.getInstance().serviceConnector.getCurrentRecord();
        Integer stored = record != null ? record.getPendingCount() : null;
        return stored != null ? stored : DEFAULT_THRESHOLD_KMH;
    }

    @Override
    public void loadThresholdRange() {
        if (isMiles()) getView().setThresholdMaxLow(); else getView().setThresholdMaxHigh();
    }

    @Override
    public void loadOffsetRange() {
        if (isMiles()) getView().setOffsetMaxLow(); else getView().setOffsetMaxHigh();
    }

    @Override
    public void loadThreshold() {
        int kmh = thresholdKmh();
        int shown = (int) Math.round(isMiles() ? kmh / KM_PER_MILE : kmh);
        thresholdProgress = Math.round(shown / (float) THRESHOLD_STEP);
        getView().setThresholdProgress(thresholdProgress);
        getView().showThreshold(speedText(thresholdProgress * THRESHOLD_STEP));
    }

    @Override
    public void loadSpeedLimitOffset() {
        offsetProgress = FeatureSettings.getInstance().readSpeedLimit();
        getView().showSpeedLimitOffset(speedText(offsetProgress), offsetProgress);
    }

    @Override
    public void loadSpeedLimitEnabled() {
        getView().setSpeedLimitChecked(FeatureSettings.getInstance().isNotDisabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT));
    }

    @Override
    public void onThresholdChanged(int progress) {
        thresholdProgress = progress;
        getView().showThreshold(speedText(progress * THRESHOLD_STEP));
    }

    @Override
    public void onOffsetChanged(int progress) {
        offsetProgress = progress;
        getView().showSpeedLimitOffset(speedText(progress), progress);
    }

    /**
     * Saves both values: the threshold on the bonded vehicle's preferences (nothing when there is
     * none) and the allowance through the feature settings, which also sends the Ray settings.
     */
    @Override
    public void onSeekBarReleased() {
        getView().showProgress(true);
        if (thresholdProgress >= 0) {
            int shown = thresholdProgress * THRESHOLD_STEP;
            int kmh = (int) Math.round(isMiles() ? shown * KM_PER_MILE : shown);
            VehicleSettings record = VehicleConnectionManager.getInstance().serviceConnector.getCurrentRecord();
            if (record != null) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(r -> record.setSpeedThreshold(kmh));
                }
            }
        }
        if (offsetProgress >= 0) {
            FeatureSettings.getInstance().setSpeedLimit(offsetProgress);
        } else {
            VehicleConnectionManager.getInstance().serviceConnector.markRaySettingsPending();
        }
        getView().showProgress(false);
    }

    /**
     * FeatureSettings.setFeatureDisabled takes the feature's new on state: true takes it out of
     * the user's switched-off features.
     */
    @Override
    public void setSpeedLimitEnabled(boolean enabled) {
        FeatureSettings.getInstance().setFeatureDisabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT, enabled);
    }

    @Override
    public void setThresholdEnabled(boolean enabled) {
        FeatureSettings.getInstance().setFeatureDisabled(FeatureSettings.Feature.TRIP_SPEED_THRESHOLD, enabled);
    }
}
