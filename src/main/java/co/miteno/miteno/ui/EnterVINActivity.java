/*
 * Collects a 17-character VIN for the vehicle tied to the current calibration status. It stores
 * the VIN through AppSession and saves the vehicle with VehicleApi before moving on to
 * PositioningTheRayActivity. onResume loads the vehicle and pre-fills the field when the stored
 * VIN already has 17 characters. A failed save keeps the user on this screen with an error alert.
 */
package co.miteno.miteno.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import co.miteno.miteno.R;
import co.miteno.miteno.api.model.ApiResult;
import co.miteno.miteno.api.VehicleApi;
import co.miteno.miteno.model.entity.CalibrationStatus;
import co.miteno.miteno.model.entity.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.utils.LogEntry;
import co.miteno.miteno.utils.Analytics;

public class EnterVINActivity extends AppCompatActivity {

    private EditText vinField;
    private Vehicle vehicle;
    private ProgressBar progressBar;

    private void showError(final String msg) {
        new AlertDialog.Builder(this)
                .setTitle("Oops!")
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_entervin);

        vinField = (EditText) findViewById(R.id.vin_fld);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The progress bar is hidden again on every resume.
        progressBar.setVisibility(View.GONE);
        CalibrationStatus status = SessionManager.getInstance().getCalibrationStatus();
        if (status != null){
            vehicle = AppSession.getInstance().getVehicle(status);
            if(vehicle.getVin() != null){
                // Only full-length VINs are pre-filled; shorter placeholders leave the field as it
                // is.
                if(vehicle.getVin().length() == 17){
                    vinField.setText(vehicle.getVin());
                }
            }
        }
    }

    /**
     * Checks length only: any 17 characters pass, for example ABCDEFGHJKLMNPRST, while a
     * 16-character entry fails.
     */
    public boolean isValidVin(String vin){
        if(vin.length() == 17){
            return true;
        } else {
            return false;
        }
    }

    public void URLOnclicked(View view) {
        // Opens the support page in whichever app handles ACTION_VIEW.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://support.example/support/home"));
        startActivity(i);
    }

    public void vinContinueClicked(View view) {
        // Upper-cased before validation and storage; for ASCII input the length does not change.
        String vin = vinField.getText().toString().toUpperCase();
        if(isValidVin(vin)) {
            // The local VIN is updated before the server save, so it stays changed even when the
            // save fails.
            AppSession.getInstance().updateVin(vin, vehicle);

            progressBar.setVisibility(android.view.View.VISIBLE);
            VehicleApi.getInstance().saveVehicle(vehicle, vehicleSaveResult -> {
                progressBar.setVisibility(android.view.View.GONE);
                // Only ApiResult.Success moves on; every other result shows the error alert.
                if (vehicleSaveResult == ApiResult.Success) {
                    Analytics.getInstance().log(LogEntry.create("save vehicle VIN success", "info", "App"));
                    openActivity(PositioningTheRayActivity.class);
                } else {
                    Analytics.getInstance().log(LogEntry.create("save vehicle VINfailed", "info", "App"));
                    showError("There was an error saving VIN to the server");
                }
            });

        } else {
            showError("VIN is not valid");
        }
    }

    private void openActivity(Class<?> classz) {
        Intent intent = new Intent(this, classz);
        startActivity(intent);
    }

}
