/*
 * Holds the current unit choice for each measure type as strings keyed by VehicleData.MeasureType
 * and turns them into enum values, ordinals and localized labels. The map is filled by the
 * subscription that attach starts on the ObserveMeasureUnits store, or replaced wholesale by
 * setUnits, which is the only path that notifies registered UnitChangeListeners. Label getters
 * read the Context stored by attach, so attach must run first, and every enum getter needs a value
 * present for its type. One shared instance is created when the class loads and is reached through
 * getInstance.
 */
package app.location2;

import android.content.Context;

import app.di.ServiceLocator;
import app.measureunits.ObserveMeasureUnits;
import app.network.UnitMappingsKt;
import app.units2.Currency;
import app.units2.MeasureUnits;
import app.ble.device.UnitChangeListener;
import app.ble.device.VehicleData;

import co.miteno.miteno.R;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The UnitPreferences class provides access to the unit settings.
 * The application must attach it to a context before reading any unit labels.
 */
public class UnitPreferences {

    /**
     * Created when the class is first loaded, so the ServiceLocator must already provide
     * ObserveMeasureUnits at that point.
     */
    private static final UnitPreferences INSTANCE = new UnitPreferences();

    private final ObserveMeasureUnits settingsStore;

    /**
     * Holds the store subscription; replaced on each attach so only one subscription is live.
     */
    private CompositeDisposable disposables;

    private final ArrayList<UnitChangeListener> listeners;

    /**
     * String unit names per measure type; enum getters parse these with valueOf, so the strings
     * must match enum constant names exactly.
     */
    private HashMap<VehicleData.MeasureType, String> unitSettings;

    private Context context;

    public UnitPreferences() {
        this.disposables = new CompositeDisposable();
        this.listeners = new ArrayList<>();
        this.unitSettings = new HashMap<>();
        this.settingsStore = ServiceLocator.getService(ObserveMeasureUnits.class);
    }

    private void notifyListeners() {
        // Iterates a copy so a listener can remove itself from inside onUnitsChanged without
        // breaking the loop.
        for (UnitChangeListener x : new ArrayList<>(listeners)) {
            x.onUnitsChanged();
        }
    }

    /**
     * Maps an ordinal back to the enum constant name for the type; any type not listed, including
     * currency, falls to Currency. An ordinal outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String unitName(VehicleData.MeasureType type, int ordinal) {
        switch (type) {
            case fuelMeasure: {
                return VehicleData.VolumeUnit.values()[ordinal].name();
            }
            case economy: {
                return VehicleData.EconomyUnit.values()[ordinal].name();
            }
            case distance: {
                return VehicleData.DistanceUnit.values()[ordinal].name();
            }
            case emissions: {
                return VehicleData.WeightUnit.values()[ordinal].name();
            }
            default: {
                return Currency.values()[ordinal].name();
            }
        }
    }

    /**
     * The symbols array must be ordered like the Currency enum: a currency with ordinal 2 picks
     * the third entry. Uses the context argument, not the attached one.
     */
    public String getCurrencySymbol(Context context) {
        int index = getCurrency().ordinal();
        String[] symbols = context.getResources().getStringArray(R.array.currency_symbols);

        return symbols[index];
    }

    public Currency getCurrency() {
        String value = unitSettings.get(VehicleData.MeasureType.currency);
        return UnitMappingsKt.parseCurrency(value);
    }

    public String getSpeedLabel() {
        VehicleData.DistanceUnit distanceUnit = getDistanceUnit();
        int resourceId;

        switch (distanceUnit) {
            case miles: {
                resourceId = R.string.miles_per_hour;
                break;
            }
            default: {
                resourceId = R.string.kilometres_per_hour;
                break;
            }
        }

        // Uses the Context stored by attach; before attach this field is null.
        return context.getString(resourceId);
    }

    public VehicleData.DistanceUnit getDistanceUnit() {
        String value = unitSettings.get(VehicleData.MeasureType.distance);
        // valueOf throws if no distance value has been stored yet or the string names no constant.
        return VehicleData.DistanceUnit.valueOf(value);
    }

    public String getDistanceSummary() {
        VehicleData.DistanceUnit distanceUnit = getDistanceUnit();
        int resourceId;

        switch (distanceUnit) {
            case miles: {
                resourceId = R.string.summary_distance_miles;
                break;
            }
            default: {
                resourceId = R.string.summary_distance_kilometres;
                break;
            }
        }

        return context.getString(resourceId);
    }

    public String getDistanceUnitShort() {
        VehicleData.DistanceUnit distanceUnit = getDistanceUnit();
        String shortSuffix;

        // Any unit other than miles, including future ones, is shown as kilometres.
        switch (distanceUnit) {
            case miles: {
                shortSuffix = "mi";
                break;
            }
            default: {
                shortSuffix = "km";
                break;
            }
        }

        return shortSuffix;
    }

    public VehicleData.EconomyUnit getEconomyUnit() {
        String value = unitSettings.get(VehicleData.MeasureType.economy);
        return VehicleData.EconomyUnit.valueOf(value);
    }

    public String getEconomyLabel() {
        VehicleData.EconomyUnit economyUnit = getEconomyUnit();
        int resourceId;

        switch (economyUnit) {
            case kmPerLitres: {
                resourceId = R.string.summary_economy_km_per_litres;
                break;
            }
            // Both UK and US gallon variants share one label.
            case milesPerGallonUk:
            case milesPerGallonUs: {
                resourceId = R.string.summary_economy_miles_per_gallon;
                break;
            }
            // Every remaining economy unit gets the litres-per-100-km label.
            default: {
                resourceId = R.string.summary_economy_litres_per_100_km;
                break;
            }
        }

        return context.getString(resourceId);
    }

    public VehicleData.WeightUnit getEmissionsUnit() {
        String value = unitSettings.get(VehicleData.MeasureType.emissions);
        return VehicleData.WeightUnit.valueOf(value);
    }

    public String getEmissionsLabel() {
        VehicleData.WeightUnit emissions = getEmissionsUnit();
        int resourceId;

        switch (emissions) {
            case pounds: {
                resourceId = R.string.summary_emissions_pounds;
                break;
            }

            default: {
                resourceId = R.string.summary_emissions_kilograms;
                break;
            }
        }

        return context.getString(resourceId);
    }

    public VehicleData.VolumeUnit getFuelUnit() {
        String value = unitSettings.get(VehicleData.MeasureType.fuelMeasure);
        return VehicleData.VolumeUnit.valueOf(value);
    }

    public String getFuelShortcut() {
        VehicleData.VolumeUnit fuelUnit = getFuelUnit();
        int resourceId;

        switch (fuelUnit) {
            case litres: {
                resourceId = R.string.litre_shortcut;
                break;
            }
            default: {
                resourceId = R.string.gallon_shortcut;
                break;
            }
        }

        return context.getString(resourceId);
    }

    /**
     * Attach will bind the UnitPreferences class to an android application context.
     */
    public void attach(Context context) {
        // Stores the context used by the label getters; a later attach replaces it.
        this.context = context;

        // A disposed CompositeDisposable cannot take new subscriptions, so a fresh one is created
        // after disposing the old one; this keeps repeated attach calls from stacking
        // subscriptions.
        this.disposables.dispose();
        this.disposables = new CompositeDisposable();

        // subscribe to the stored measure units
        this.disposables.add(UnitMappingKt.observeMeasureUnits(settingsStore).subscribe(measureUnits -> this.onSettingsLoaded(measureUnits), timber.log.Timber::e));
    }


    private void onSettingsLoaded(MeasureUnits units) {
        // Merges into the current map instead of replacing it, so types absent from the loaded
        // units keep their old values; after setUnits this is the caller's map. No listeners are
        // notified here.
        this.unitSettings.putAll(UnitMappingKt.buildUnitLabels(units));
    }

    /**
     * Registers a listener that is invoked whenever the units are set.
     */
    public void addListener(UnitChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Will replace the units with the given set and notify the listeners.
     */
    public void setUnits(HashMap<VehicleData.MeasureType, String> units) {
        // The caller's map is used directly and becomes the map later merged into by
        // onSettingsLoaded.
        this.unitSettings = units;
        notifyListeners();
    }

    /**
     * Returns the shared instance.
     */
    public static UnitPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * A listener can remove itself from the listeners by calling this method.
     */
    public void removeListener(UnitChangeListener listener) {
        this.listeners.remove(listener);
    }

    public String getUnitDisplay(VehicleData.MeasureType measureType) {
        // Returns null for a type with no stored value; otherwise the value is converted by
        // getBackendUnitValue.
        String stringValue = unitSettings.get(measureType);

        if (stringValue == null) {
            return null;
        }

        return UnitMappingKt.getBackendUnitValue(measureType, stringValue);
    }

    /**
     * Example: with distance stored as "miles", this returns DistanceUnit.miles.ordinal(); the
     * enum branches throw if no value is stored for the type.
     */
    public int getUnitOrdinal(VehicleData.MeasureType measureType) {
        String stringValue = unitSettings.get(measureType);

        switch (measureType) {
            case distance: {
                return VehicleData.DistanceUnit.valueOf(stringValue).ordinal();
            }
            case emissions: {
                return VehicleData.WeightUnit.valueOf(stringValue).ordinal();
            }
            case economy: {
                return VehicleData.EconomyUnit.valueOf(stringValue).ordinal();
            }
            case fuelMeasure: {
                return VehicleData.VolumeUnit.valueOf(stringValue).ordinal();
            }
            // Currency and any unlisted type go through parseCurrency instead of valueOf.
            default: {
                return UnitMappingsKt.parseCurrency(stringValue).ordinal();
            }
        }
    }
}
