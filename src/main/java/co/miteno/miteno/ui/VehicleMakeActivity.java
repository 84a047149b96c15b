/*
 * Collects nickname, make, model and year for the vehicle tied to the current calibration status,
 * then opens VehicleConfigActivity. onCreate finds the views, loads the local make and year lists,
 * and starts a remote fetch of makes through VehicleCatalogApi with a MakesLoadCallback holding
 * this activity. Choosing a make records it in selectedMake, shows any models already cached in
 * modelsByMake, and requests that make's models again. When the chosen make equals the stored
 * vehicle's make, its model and year are reselected, so returning to the screen restores earlier
 * input.
 */
package co.miteno.miteno.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import co.miteno.miteno.VehicleCatalog;
import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.api.catalog.VehicleCatalogApi;
import co.miteno.miteno.data.model.CalibrationStatus;
import co.miteno.miteno.data.model.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity to retrieve calibrate vehicle make and model.
 */

public class VehicleMakeActivity extends AppCompatActivity
  implements AdapterView.OnItemSelectedListener {

  //region Properties

  EditText nicknameField;
  Spinner makeSpinner;
  Spinner modelSpinner;
  Spinner yearSpinner;
  List<String> makeList;
  ArrayList<String> yearList;
  ArrayAdapter<String> makeAdapter;
  ArrayAdapter<String> modelAdapter;
  ArrayAdapter<String> yearAdapter;
  Map<String, List<String>> modelsByMake;
  String selectedMake;


  //endregion

  //region Constructors

  public VehicleMakeActivity()
  {
    super();

    // selectedMake starts null so the first make selection is never skipped as a repeat, and
    // modelsByMake and yearList start empty rather than null.
    selectedMake = null;
    modelsByMake = new HashMap<>();
    yearList = new ArrayList<>();
  }

  //endregion


  //region Lifecycle

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_vehicle_make);

    nicknameField = (EditText) findViewById(R.id.make_fld_nickname);
    makeSpinner =
        (Spinner) findViewById(R.id.make_spin_make);
    modelSpinner =
        (Spinner) findViewById(R.id.make_spin_model);
    yearSpinner =
        (Spinner) findViewById(R.id.make_spin_year);

    makeList = VehicleCatalog.getMakes(this);

    // makeAdapter is not created in this method, so onResume checks it for null before use.
    VehicleCatalogApi.fetchMakes(new MakesLoadCallback(this,this));

    makeSpinner.setOnItemSelectedListener(this);
    modelSpinner.setOnItemSelectedListener(this);

    yearList = VehicleCatalog.getYears();
    yearAdapter =
        new ArrayAdapter<>(this, R.layout.miteno_spinner_item, yearList);
    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    yearSpinner.setAdapter(yearAdapter);
    yearSpinner.setOnItemSelectedListener(this);

  }

  @Override
  protected void onResume() {
    super.onResume();

    MiteNoApplication.getInstance().trackScreen("Add vehicle - Car details");
    CalibrationStatus calStatus = SessionManager.getInstance()
        .getCurrentCalibrationStatus();
    if (calStatus == null) {
      return;
    }
    Vehicle vehicle = AppSession.getInstance()
        .getVehicle(calStatus);
    if (vehicle != null && vehicle.getNickname() != null) {
      nicknameField.setText(vehicle.getNickname());
    }

    // A changed make selection is reported to onItemSelected, which then restores the stored model
    // and year as well.
    if (makeAdapter != null && vehicle != null && vehicle.getMake() != null) {
      int itemPos = makeAdapter.getPosition(vehicle.getMake());
      if (itemPos >= 0 && itemPos <= (makeSpinner.getCount())) {
        makeSpinner.setSelection(itemPos);
      }
    }
  }

  //endregion

  //region Callbacks

  public void onMakeSelected(String selectedItem) {

    // Repeated reports for the same make return here, so models are neither rebuilt nor fetched
    // again.
    if (selectedItem.equals(selectedMake)) {
      return;
    }

    selectedMake = selectedItem;

    // Cached models for the make are shown at once; with no cache entry this method leaves the
    // model spinner on its previous adapter.
    if (modelsByMake.get(selectedItem) != null) {

      modelAdapter =
          new ArrayAdapter<String>(this, R.layout.miteno_spinner_item, modelsByMake.get(selectedItem));
      modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      modelSpinner.setAdapter(modelAdapter);
    }

    loadModels(selectedItem);
  }

  /**
   * Each shows a short toast with the offline makes or offline models warning text.
   */
  final void showOfflineMakesWarning() {
    Toast.makeText(this, R.string.warning_offline_makes, Toast.LENGTH_SHORT).show();
  }

  final void showOfflineModelsWarning() {
    Toast.makeText(this, R.string.warning_offline_models, Toast.LENGTH_SHORT).show();
  }

  //endregion

  //region Helpers

  private void loadModels(String make) {
    VehicleCatalogApi.fetchModels(make, new ModelsLoadCallback(this));
  }

  //endregion

  //region Events

  public boolean isFormValid() {
    // Only make and model are required; year and nickname are not checked, and an empty nickname
    // is saved as an empty string.
    return (makeSpinner.getSelectedItem() != null &&
      modelSpinner.getSelectedItem() != null);
  }

  public void makeContinueTapped(View v) {

    if (isFormValid()) {
      CalibrationStatus calStatus =
          SessionManager.getInstance().calibrationStatus;
      // With no vehicle for the calibration status nothing is written and the screen stays open.
      Vehicle vehicle =
          AppSession.getInstance().getVehicle(calStatus);
      if (vehicle == null) {
        return;
      }
      AppSession.getInstance().database.beginTransaction();
      vehicle.setNickname(nicknameField.getText().toString());
      vehicle.setMake(
        (String) makeSpinner.getSelectedItem());
      vehicle.setModel(
        (String) modelSpinner.getSelectedItem());
      // Integer.parseInt needs the selected year to be a numeric string such as "2015"; the list
      // comes from VehicleCatalog.getYears.
      vehicle.setYear(
          Integer.parseInt((String) yearSpinner.getSelectedItem()));
      AppSession.getInstance().database.commitTransaction();
      startActivity(new Intent(this, VehicleConfigActivity.class));
    }
  }

  //endregion

  //region AdapterView.OnItemSelectedListener implementation

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    // Only make changes are handled; model and year selections stay on their spinners until
    // continue reads them.
    if (parent == makeSpinner) {
      String selectedItem = (String) parent.getItemAtPosition(position);
      onMakeSelected(selectedItem);
      CalibrationStatus calStatus =
          SessionManager.getInstance().calibrationStatus;
      if (calStatus != null) {
        Vehicle vehicle =
            AppSession.getInstance().getVehicle(calStatus);
        // Restoring applies only when the newly chosen make matches the stored vehicle's make, and
        // it uses whatever list modelAdapter holds at this moment.
        if (modelAdapter !=null && selectedItem != null && vehicle != null && vehicle.getMake() != null && selectedItem.equals(vehicle.getMake())){
              // getPosition returns -1 when the stored model is not in the current list, and the
              // model selection is then left as is.
              int itemPos = modelAdapter.getPosition(vehicle.getModel());

              if (itemPos >= 0&& itemPos <= (modelSpinner.getCount())) {
                modelSpinner.setSelection(itemPos);
              }

              // The year is looked up by its text form, e.g. 2015 becomes "2015", since
              // yearAdapter holds strings.
              int yearPos = yearAdapter.getPosition(String.valueOf(vehicle.getYear()));

              if (yearPos >= 0&& yearPos <= (yearSpinner.getCount())) {
                yearSpinner.setSelection(yearPos);
              }

          }
        }
      }
    }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  //endregion

}
