/*
 * Collects engine capacity, fuel type, transmission and an odometer reading for the vehicle tied
 * to the current calibration status. onCreate fills the three spinners, engine capacities from
 * VehicleCatalog and the other two from resource arrays, after binding has set those fields.
 * onResume preselects the vehicle's stored values, and the continue handler writes them back and
 * opens the next-service screen. The engine capacity is held on the vehicle as a whole number and
 * shown as a litre label with a unit suffix, so each direction converts by a factor of 1000.
 */
package co.miteno.miteno.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import co.miteno.miteno.VehicleCatalog;
import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.data.model.CalibrationStatus;
import co.miteno.miteno.data.model.OdometerReading;
import co.miteno.miteno.data.model.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.utils.DistanceFormatter;
import co.miteno.miteno.utils.UnitConverter;

import java.util.ArrayList;

/**
 * Activity to retrieve calibrate vehicle config.
 */

public class VehicleConfigActivity extends AppCompatActivity
    implements AdapterView.OnItemSelectedListener {

  //region Properties

  ArrayAdapter<String> engineCapAdapter;
  ArrayAdapter<String> fuelTypeAdapter;
  ArrayAdapter<String> transmissionAdapter;

  // Views and resources below are set by VehicleConfigActivity$$ViewBinder
  Spinner spinEngineCap;

  Spinner spinFuelType;

  Spinner spinTransmission;

  EditText odometerValue;
  String[] mFuelTypesArray;
  String[] mTransmissionsArray;
  String mEngineCapacityUnit;

  //endregion

  //region Lifecycle

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vehicle_config);

    // Binding must run before the adapters below, because it assigns the spinners, the odometer
    // field and the two string arrays that fuelTypeAdapter and transmissionAdapter wrap.
    ButterKnife.bind(this);

    ArrayList<String> arr = VehicleCatalog.getEngineCapacities(this);
    engineCapAdapter =
        new ArrayAdapter<>(this, R.layout.miteno_spinner_item, arr);
    engineCapAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinEngineCap.setAdapter(engineCapAdapter);
    spinEngineCap.setOnItemSelectedListener(this);

    fuelTypeAdapter =
        new ArrayAdapter<>(this, R.layout.miteno_spinner_item, mFuelTypesArray);
    fuelTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinFuelType.setAdapter(fuelTypeAdapter);
    spinFuelType.setOnItemSelectedListener(this);

    transmissionAdapter =
        new ArrayAdapter<>(this, R.layout.miteno_spinner_item, mTransmissionsArray);
    transmissionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinTransmission.setAdapter(transmissionAdapter);
    spinTransmission.setOnItemSelectedListener(this);

    odometerValue.addTextChangedListener(new OdometerTextWatcher(this));
  }

  @Override
  protected void onResume() {
    super.onResume();

    MiteNoApplication.getInstance().trackScreen("Add vehicle - Engine details");
    CalibrationStatus calStatus = SessionManager.getInstance()
        .getCurrentCalibrationStatus();
    // Without a calibration status no vehicle can be looked up, so the spinners keep their current
    // selections.
    if (calStatus == null) {
      return;
    }
    Vehicle vehicle = AppSession.getInstance()
        .getVehicle(calStatus);
    if (vehicle != null && vehicle.getEngineCapacity() != null) {
      // Engine capacity is stored in cc and shown in litres
      String veh = String.format("%.1f %s",vehicle.getEngineCapacity() / 1000.0, mEngineCapacityUnit);
      // The label must match the catalog entry text exactly for getPosition to find it; e.g. 1600
      // gives "1.6", a space and mEngineCapacityUnit. String.format uses the default locale, so
      // the separator may be a comma, which the parse in the continue handler accounts for. A
      // label missing from the adapter gives -1 and leaves the selection unchanged.
      int itemPos = engineCapAdapter.getPosition(veh);
      if (itemPos >= 0 && itemPos <= (spinEngineCap.getCount())) {
        spinEngineCap.setSelection(itemPos);
      }
    }

    if (vehicle != null && vehicle.getFuelType() != null) {
      int position = fuelTypeAdapter.getPosition(vehicle.getFuelType());
      if (position >= 0 && position <= spinFuelType.getCount()) {
        spinFuelType.setSelection(position);
      }
    }

    if (vehicle != null && vehicle.getTransmission() != null) {
      int position = transmissionAdapter.getPosition(vehicle.getTransmission());
      if (position >= 0 && position <= spinTransmission.getCount()) {
        spinTransmission.setSelection(position);
      }
    }
  }

  //endregion

  //region Events

  public void vehicleConfigContinueTapped(View v) {

    if (isOdometerEntered()) {
      CalibrationStatus calStatus =
          SessionManager.getInstance().calibrationStatus;
      if (calStatus == null) {
        return;
      }
      Vehicle vehicle =
          AppSession.getInstance().getVehicle(calStatus);
      if (vehicle == null) {
        return;
      }
      String odometerNumber =
          DistanceFormatter.cleanNumber(odometerValue.getText().toString());
      // The number goes through UnitConverter.toKilometers, and the reading is added only if
      // createOdometerReading returns one.
      if (!odometerNumber.isEmpty()) {
        double odometerKm =
            UnitConverter.toKilometers(Long.valueOf(odometerNumber));
        OdometerReading odometerReading =
            AppSession.getInstance().createOdometerReading(vehicle, odometerKm);
        if (odometerReading != null) {
          AppSession.getInstance().addOdometerReading(odometerReading);
        }
      }
      // The three setters run between beginTransaction and commitTransaction on the session
      // database, so the odometer reading above is added before and outside this transaction.
      AppSession.getInstance().database.beginTransaction();
      vehicle.setFuelType((String) spinFuelType.getSelectedItem());
      vehicle.setTransmission((String) spinTransmission.getSelectedItem());
      String capacity = (String) spinEngineCap.getSelectedItem();
      // Parsing reverses the onResume label: the text before the first space, with a comma turned
      // into a point, times 1000. E.g. "1,6 …" becomes 1.6f and about 1600.0 after scaling, and
      // Math.round absorbs float error such as 1599.9999.
      vehicle.setEngineCapacity(Math.round(Float.parseFloat(capacity.split(" ")[0].replace(",",".")) * 1000));
      AppSession.getInstance().database.commitTransaction();
      startActivity(NextServiceActivity.newIntent(this, 0));
    } else {
      // Without an odometer value nothing is saved and the user stays on this screen behind the
      // dialog.
      new AlertDialog.Builder(this)
          .setTitle("Error")
          .setMessage("Odometer reading is mandatory.")
          .setPositiveButton(android.R.string.ok, null)
          .show();
    }
  }

  //endregion

  //region Helpers

  public boolean isOdometerEntered() {
      // True when DistanceFormatter.cleanNumber leaves any characters from the field's text; the
      // continue handler repeats the same test before parsing.
      String odometerNumber =
          DistanceFormatter.cleanNumber(odometerValue.getText().toString());
    return !(odometerNumber.isEmpty());
  }

  //endregion

  //region AdapterView.OnItemSelectedListener implementation

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  //endregion
}
