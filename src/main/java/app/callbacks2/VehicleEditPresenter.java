/*
 * Drives the vehicle edit screen. load reads the stored vehicle, requests the remote make list,
 * then builds one FieldState per label. save checks the odometer, writes the edited fields locally
 * and sends the vehicle to the server. Fields are created in VehicleField order, so a field's list
 * position equals its ordinal, which setModelOptions relies on. The current make, the makes list
 * and a per-make cache of model lists are shared by load, onMakeChanged and fetchModels. If a save
 * fails, the values captured at load are written back locally and the new odometer log entry is
 * removed.
 */
package app.callbacks2;

import app.remote.MiteNoApi;

import co.miteno.miteno.R;

import app.callbacks.IndexedResultCallback;
import app.callbacks.Outcome;

import app.vehicle3.DeviceReading;
import app.vehicle3.OdometerLogExtensionsKt;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleConvertersKt;

import app.ble.device.VehicleData.VehicleField;

import app.concurrent.UnitConverter;

import app.datastore2.RealmRepository;
import app.datastore2.VehicleConnectionManager;

import api.requests.CarCheckApi;
import api.responses.MakeModelResponse;
import api.responses.MakesResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import mvp.BasePresenter;

import logging.Logger2;

public class VehicleEditPresenter extends BasePresenter<VehicleEditView> {
    /**
     * Field values captured at load by prefillModel; a failed save writes them back to the local
     * vehicle.
     */
    private HashMap<VehicleField, String> fieldValues = new HashMap<>();
    /**
     * Holds the id of the odometer log entry upserted by the last save, so a failed save can
     * remove it.
     */
    private String odometerDisplay = "";
    private List<FieldState> fields;

    /**
     * Make currently chosen on screen; fetchModels compares its requested make against it before
     * showing models.
     */
    private String make;

    private Vehicle2 vehicle;
    private List<String> makes = null;
    /**
     * Model lists keyed by upper-case make, filled from the view at load and from each model
     * request.
     */
    private final Map<String, List<String>> modelsByMake = new HashMap<>();

    /**
     * A null map means one is built from the current fields. The method returns null when there is
     * no odometer entry or it does not parse as a double; the string it parses is the one
     * buildValueMap produced through UnitConverter.
     */
    private Double parseOdometer(HashMap<VehicleField, String> map) {
        if (map == null) {
            map = buildValueMap(fields);
        }
        String odo = map.get(VehicleField.odometer);
        if (odo == null) {
            return null;
        }
        Double odoMiles = null;
        try {
            odoMiles = Double.parseDouble(odo);
        } catch (NumberFormatException nfe) {
            Logger2.log(nfe);
        }
        return odoMiles;
    }

    /**
     * On any outcome other than Success, the local vehicle gets back the load-time values, the
     * odometer log entry created by this save is deleted, and the view shows the failure.
     */
    private void onSaveResult(Vehicle2 vehicle, Outcome outcome) {
        if (outcome == Outcome.Success) {
            getView().onSaveSuccess();
        } else {
            RealmRepository.getInstance().applyVehicleFields(vehicle, fieldValues);
            RealmRepository.getInstance().deleteOdometerLog(odometerDisplay);
            getView().showSaveFailure();
        }
    }

    /**
     * Turns on-screen values into the form the store and API take. Engine size "1.6 " plus a unit
     * becomes "1600", the first word times 1000 and rounded. Fuel trim "2.5 %" becomes "2.5". The
     * odometer digits pass through UnitConverter.toDisplayDistanceLong and become a double string.
     */
    private HashMap<VehicleField, String> buildValueMap(List<FieldState> fields) {
        HashMap<VehicleField, String> map = new HashMap<>();
        // A number that fails to parse ends the loop, so fields before it stay in the map and
        // later ones are missing.
        try {
            for (FieldState f : fields) {
                // Null values are left out, so unset fields have no key in the map.
                if (f.value == null) {
                    continue;
                }
                // Edge case for converting from display to api
                String value = f.value;
                if (f.field == VehicleField.engineSize) {
                    // strip unit
                    value = Integer.toString(Math.round(Float.parseFloat(value.split(" ")[0]) * 1000));
                } else if (f.field == VehicleField.odometer) {
                    value = Double.valueOf(UnitConverter.toDisplayDistanceLong(Long.parseLong(value))).toString();
                } else if (f.field == VehicleField.fuelTrim) {
                    // strip unit
                    value = Float.toString(Float.parseFloat(value.split(" ")[0]));
                }

                map.put(f.field, value);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return map;
    }

    /**
     * Captures the field values at load into fieldValues; the model entry may then be replaced
     * with the stored vehicle's model.
     */
    private void prefillModel() {
        fieldValues = buildValueMap(fields);
        String model = fieldValues.get(VehicleField.model);
        if (model == null || !model.isEmpty()) {
            if (vehicle != null && vehicle.getModel() != null) {
                fieldValues.put(VehicleField.model, vehicle.getModel());
            }
        }
    }

    /**
     * Compares after upper-casing with Locale.ROOT, so the result does not depend on the device
     * language. The first match sets both index and text; with no match, the state keeps its
     * earlier index and value.
     */
    private void selectOption(String value, FieldState f) {
        if (value == null || f.options == null) {
            return;
        }
        ListIterator<String> it = f.options.listIterator();
        while (it.hasNext()) {
            int index = it.nextIndex();
            String s = it.next();
            if (s.toUpperCase(Locale.ROOT)
                    .equals(value.toUpperCase(Locale.ROOT))) {
                f.selectedIndex = index;
                f.value = s;
                break;
            }
        }
    }

    /**
     * Writes the edited fields into local storage and upserts an odometer log entry, keeping its
     * id so onSaveResult can delete it on failure.
     */
    private void updateOdometerDisplay(Vehicle2 vehicle) {
        HashMap<VehicleField, String> map = buildValueMap(fields);

        RealmRepository.getInstance().applyVehicleFields(vehicle, map);

        Double odoMiles = parseOdometer(map);
        if (odoMiles != null) {
            odometerDisplay = OdometerLogExtensionsKt.upsertOdometerLogJava(odoMiles, vehicle.getVehicleId()).getId();
        }
    }

    private void setModelOptions(List<String> options) {
        // The model row is found by ordinal because addFields builds one entry per VehicleField in
        // order. An empty list is stored but leaves the index and value as they were.
        FieldState modelField = fields.get(VehicleField.model.ordinal());
        modelField.options = options;
        if (options.isEmpty()) {
            return;
        }
        // Defaults to the first model, then switches to the stored model if it is in the list.
        modelField.selectedIndex = 0;
        modelField.value = modelField.options.get(0);
        if (vehicle != null && vehicle.getModel() != null) {
            selectOption(vehicle.getModel(), modelField);
        }
    }

    private void saveVehicle(Vehicle2 modVehicle) {
        // The stored device reading is sent along with the vehicle, and the outcome comes back
        // through onSaveResult.
        DeviceReading deviceReading = RealmRepository.getInstance().findVehicleOperation(modVehicle.getVehicleId());
        MiteNoApi.getInstance().updateVehicleWithLog(
                VehicleConvertersKt.toDto(modVehicle),
                deviceReading,
                result -> onSaveResult(modVehicle, result));
    }

    /**
     * Requires a parsed odometer of at least 1. For example, "0" gives the invalid-value error and
     * a missing value gives the mandatory error.
     */
    private boolean validateOdometer() {
        Double odoMiles = parseOdometer(null);
        if (odoMiles == null) {
            getView().showError(R.string.odometer_reading_is_mandatory);
            return false;
        } else if (odoMiles < 1.0) {
            getView().showError(R.string.please_enter_a_valid_odometer_value);
            return false;
        }
        return true;
    }

    /**
     * Builds the state for one field from the vehicle. Spinner fields get their option list, and
     * selectOption then picks the vehicle's value if it is listed. Text, number and switch fields
     * set the value directly. For example, capacity 1598 gives "1.6 " plus the unit label, which
     * must match an option apart from case.
     */
    private FieldState createField(VehicleField field,
                                       String label,
                                       Vehicle2 vehicle,
                                       String engineSizeLabel) {
        FieldState state = new FieldState(field, label);
        String optionValue = null;
        switch (field) {
            case rego:
                state.value = vehicle.getRego();
                break;
            case make:
                state.options = makes;
                optionValue = vehicle.getMake();
                break;
            case model:
                // Options come from the cache for the current make, which must be non-null here.
                // They are null when no models were cached for it, and selectOption then does
                // nothing.
                state.options = modelsByMake.get(make.toUpperCase(Locale.ROOT));
                optionValue = vehicle.getModel();
                break;
            case year:
                state.options = getView().getYearOptions();
                optionValue = Integer.toString(vehicle.getYear());
                break;
            case engineSize:
                state.options = getView().getEngineSizeOptions();
                optionValue = String.format(Locale.UK, "%.1f %s",
                        (vehicle.getEngineCapacity()/1000.0), engineSizeLabel);
                break;
            case fuelType:
                state.options = getView().getFuelTypeOptions();
                optionValue = vehicle.getFuelType();
                break;
            case fuelTrim:
                state.options = getView().getFuelTrimOptions();
                // %% prints a literal percent sign, so a trim of 2.5 gives "2.5 %".
                optionValue = String.format("%.1f %%",vehicle.getFuelTrimMultOrZero());
                break;
            case transmission:
                state.options = getView().getTransmissionOptions();
                optionValue = vehicle.getTransmission();
                break;
            case odometer:
                Double odo = RealmRepository.getInstance().calculateTotalDistance(vehicle);
                if (odo != null) {
                    // Total distance is converted to display units and rounded to a whole number,
                    // matching the digits-only text the number row expects.
                    state.value = String.valueOf(Math.round(UnitConverter.toDisplayDistance(odo)));
                }
                break;
            case fuelConsumptionEstimation:
                state.value = vehicle.getFuelConsumptionEstimation() != null ?
                        Integer.toString(vehicle.getFuelConsumptionEstimation()) :
                        "0";
                break;
            case colour:
                state.options = getView().getColourOptions();
                optionValue = vehicle.getColour() == null ? getView().getDefaultColour() :
                        vehicle.getColour();
                break;
            // Any other field, such as nickname, shows the vehicle name.
            default:
                state.value = vehicle.getName();
        }
        selectOption(optionValue, state);
        return state;
    }

    /**
     * Label i belongs to VehicleField ordinal i. Labels beyond the enum become rows with no field,
     * which the adapter shows as the settings item.
     */
    private void addFields(String[] labels, String engineSizeUnit, Vehicle2 vehicle) {
        for (int i = 0; i < labels.length; i++) {
            FieldState field;
            if (VehicleField.values().length > i) {
                field = createField(
                        VehicleField.values()[i],
                        labels[i],
                        vehicle,
                        engineSizeUnit);
            } else {
                field = new FieldState(null, labels[i]);
                field.value = vehicle.getName();
            }
            fields.add(field);
        }
    }

    /**
     * Order matters: vehicle and make are set and fields cleared before the callback builds the
     * fields. The local models for the current make are cached first, so createField finds them
     * even when the remote requests fail.
     */
    public void load(final String[] labels, final String engineSizeUnit, String vehicleId) {
        vehicle = RealmRepository.getInstance().findVehicleById(vehicleId);
        make = vehicle.getMake();
        makes = getView().getMakeOptions();
        initFields();

        List<String> models = getView().getModelOptions(make);
        if (models != null) {
            modelsByMake.put(make.toUpperCase(Locale.ROOT), models);
        }

        CarCheckApi.requestCarCheck(new IndexedResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onIndexedResult(Outcome outcome, int index, T result, Exception e) {
                // Remote makes replace the local list only when non-empty; the model request
                // started here reports back through fetchModels.
                if (outcome == Outcome.Success && result != null) {
                    MakesResponse makeResult = (MakesResponse) result;
                    List<String> remoteMakes = makeResult.makes;
                    if (remoteMakes != null && !remoteMakes.isEmpty()) {
                        makes = remoteMakes;
                        fetchModels(make);
                    }
                } else {
                    getView().showLoadError();
                }
                // Fields are built on every outcome, so a failed make request still shows the form
                // with the local makes.
                addFields(labels, engineSizeUnit, vehicle);
                prefillModel();
                getView().showFields(fields);
            }
        });
    }

    public void save() {
        // Nothing is stored or sent when the odometer check fails.
        if (!validateOdometer()) {
            return;
        }
        getView().showProgress();
        // The local write comes first; saveVehicle then sends the vehicle, and onSaveResult undoes
        // the local change if the server call fails.
        updateOdometerDisplay(vehicle);
        saveVehicle(vehicle);
        // Runs right after the request is started, without waiting for its result.
        VehicleConnectionManager.getInstance().serviceConnector.markEngineConfigPending();
    }

    /**
     * The comparison is exact and case-sensitive. A different make uses the cached models when
     * present, looked up by upper-case make, and otherwise requests them.
     */
    public void onMakeChanged(String newMake) {
        if (make.equals(newMake)) {
            return;
        }
        make = newMake;
        if (modelsByMake.get(newMake.toUpperCase(Locale.ROOT)) != null) {
            setModelOptions(modelsByMake.get(newMake.toUpperCase(Locale.ROOT)));
            getView().onModelsLoaded();
        } else {
            fetchModels(newMake);
        }
    }

    /**
     * Reads local models and stores results under the requested make, and shows them only if that
     * make is still current, so a later make change wins. Falls back to local models on failure or
     * an empty response.
     */
    private void fetchModels(String make) {
        CarCheckApi.requestModelCheck(make, new IndexedResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onIndexedResult(Outcome outcome, int index, T result, Exception e) {
                // Local models are read first, so they remain the result when the reply fails or
                // is empty.
                List<String> models = getView().getModelOptions(make);
                if (outcome == Outcome.Success && result != null) {
                    MakeModelResponse modelResult = (MakeModelResponse) result;
                    List<String> remoteModels = modelResult.models;
                    if (remoteModels != null && !remoteModels.isEmpty()) {
                        models = remoteModels;
                    }
                }
                else {
                    getView().showModelError();
                }
                if (models != null) {
                    modelsByMake.put(make.toUpperCase(Locale.ROOT), models);
                    if (make.equals(VehicleEditPresenter.this.make)) {
                        setModelOptions(models);
                        getView().onModelsLoaded();
                    }
                }
            }
        });
    }

    private void initFields() {
        fields = new ArrayList<>();
    }

    /**
     * Null until load has found a vehicle.
     */
    public String getVehicleId() {
        return vehicle != null ? vehicle.getVehicleId() : null;
    }
}
