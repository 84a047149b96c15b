/*
 * Holds the current user's feature switches as two sets of upper-cased codes parsed from
 * colon-separated key strings, and offers checks on them plus a speed-limit value. Both sets are
 * read once in the constructor. A new instance from create therefore sees later user changes,
 * while the shared instance from getInstance keeps what it read when it was built. Changes are
 * persisted through RealmRepository. setSpeedLimit and init also mark settings pending on the
 * vehicle service connector.
 */
package app.concurrent;

import app.datastore2.RealmRepository;
import app.datastore2.VehicleConnectionManager;
import app.di.ServiceLocator;
import app.user.User;
import app.vehicle3.VehicleSettings;
import user.current.CurrentUserResolver;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class FeatureSettings {
    /**
     * Lookups match the constant's code, not its name, against the parsed key sets.
     */
    public enum Feature {
        RAY_FEEDBACK("RF0"), TRENDS_SCORES("TS0"), CALL_FOR_ASSISTANCE("H0"),
        TRIP_HOME_REAL_TIME_SCREEN("TH1"), TRIP_HOME_SCORES("TH2"),
        TRIP_HOME_CELL_ECONOMY("TH3"), TRIP_SPEED_LIMIT("TH4"),
        SPEED_LIMIT_OFFSET("TH5"), TRIP_SAFETY_WARNING("TH6"),
        TRIP_SPEED_THRESHOLD("TH7"), TRIP_DETAIL_ECONOMY("TD1"),
        TRIP_DETAIL_KMS_PER_LITRE("TD2"), TRIP_DETAIL_SPEED("TD3"),
        TRIP_DETAIL_COLOR_PATH("TD4");
        public String code;
        Feature(String code) {
            this.code = code;
        }
    }
    private final CurrentUserResolver settingsStore = ServiceLocator.getService(CurrentUserResolver.class);
    private final Set<String> enabledFeatures, disabledFeatures;
    /**
     * Returned by readSpeedLimit when the connector has no current record.
     */
    private int speedLimit = 3;
    private static FeatureSettings instance;

    public FeatureSettings() {
        User user = settingsStore.resolveUser();
        String enabledFeatures = user != null? user.getEnabledFeatureKeys(): null;
        String disabledFeatures = user != null? user.getDisabledFeatureKeys(): null;
        // A user without keys gives the empty string, which split turns into a set holding one
        // empty string, so no real code matches.
        enabledFeatures = enabledFeatures == null? "": enabledFeatures;

        disabledFeatures = disabledFeatures == null? "": disabledFeatures;

        // Codes are upper-cased before splitting, e.g. "ts0:Rf0" becomes the sorted set {RF0,
        // TS0}.
        this.enabledFeatures = new TreeSet<>(Arrays.asList(enabledFeatures.toUpperCase().split(":")));
        this.disabledFeatures = new TreeSet<>(Arrays.asList(disabledFeatures.toUpperCase().split(":")));
    }

    public static void init(){
        // Always replaces any earlier shared instance with a fresh one, then marks settings
        // pending.
        instance = FeatureSettings.create();
        instance.refresh();
    }


    /**
     * Joins the codes in the TreeSet's sorted order with ':' between them, e.g. {RF0, TS0} gives
     * "RF0:TS0", the same format the constructor parses; an empty set gives "".
     */
    private String joinKeys(Set<String> s) {
        StringBuilder sb = new StringBuilder();
        for(String f : s) {
            sb.append(f).append(":");
        }
        if(sb.length() > 0) sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }

    public static FeatureSettings getInstance() {
        // Builds the shared instance lazily on first use, which includes the connector call in
        // refresh.
        if(instance == null) init();
        return instance;
    }

    /**
     * Logs failures instead of throwing, so setSpeedLimit returns even if the connector call
     * fails.
     */
    private void sendSpeedLimitOffset() {
        try {
            VehicleConnectionManager.getInstance().serviceConnector.markRaySettingsPending();
        } catch (Exception ex) {
            ErrorLogger.logError("sentSpeedLimitOffsetToAdapter", ex);
        }
    }

    public int readSpeedLimit() {
        // Prefers the vehicle record and caches its value in the field; without a record, the last
        // set or default value is returned.
        VehicleSettings dbSettings = VehicleConnectionManager.getInstance().serviceConnector.getCurrentRecord();
        if(dbSettings != null) this.speedLimit = dbSettings.getPollIntervalSeconds();
        return this.speedLimit;
    }

    public void setSpeedLimit(int speedLimit) {
        // The steps run in order: cache the value, persist it, then mark the settings pending on
        // the connector.
        this.speedLimit = speedLimit;
        RealmRepository.getInstance().setVehicleSettings(speedLimit);
        sendSpeedLimitOffset();
    }

    public void setFeatureDisabled(Feature feature, boolean disabled) {
        if(disabled) this.disabledFeatures.remove(feature.code);
        else this.disabledFeatures.add(feature.code);

        // Persists the whole set as one joined string after every change.
        RealmRepository.getInstance().setDisabledFeatures(getDisabledKeys());
    }

    public static FeatureSettings create() {
        return new FeatureSettings();
    }

    private void refresh() {
        VehicleConnectionManager.getInstance().serviceConnector.markRaySettingsPending();
    }

    public String getDisabledKeys() {
        return joinKeys(this.disabledFeatures);
    }

    /**
     * A feature counts only if it is listed as enabled and is absent from the disabled list.
     */
    public boolean isEnabledAndNotDisabled(Feature feature) {
        return enabledFeatures.contains(feature.code) && !disabledFeatures.contains(feature.code);
    }

    public boolean isNotDisabled(Feature feature) {
        return !disabledFeatures.contains(feature.code);
    }

    public boolean isEnabled(Feature feature) {
        return enabledFeatures.contains(feature.code);
    }
}
