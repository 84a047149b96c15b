/*
 * Runs the PIN entry step of adding or switching a vehicle. The launch code from newIntent picks
 * the path. On resume, code 1 creates a fresh vehicle on the session's calibration status and code
 * 2 selects a named one. Each path first remembers the earlier vehicle inside a database
 * transaction, so a Back press can restore it. A stored six-character PIN pre-fills the field, and
 * Continue checks the entry, saves it for the current vehicle and opens the dongle install screen.
 */
package co.miteno.miteno.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.data.model.CalibrationStatus;
import co.miteno.miteno.data.model.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.SessionManager;

public class PINActivity extends AppCompatActivity {
    private EditText pinField;
    /**
     * Vehicle whose PIN is being entered, resolved in onResume from the calibration status; a
     * non-null value also marks that a code 1 vehicle has already been created.
     */
    private Vehicle vehicle;
    /**
     * Vehicle that was current before onResume replaced it, handed back to the calibration status
     * by onBackPressed.
     */
    private Vehicle previousVehicle = null;

    // CODE == 1 = start with a new vehicle
    // CODE == 2 = switch to the vehicle named in the VEHICLE extra
    private int code;
    /**
     * Target vehicle name for code 2; it is null when the activity is launched through the int
     * overload, and then code 2 switches nothing.
     */
    private String vehicleName = null;

    /**
     * No VEHICLE extra is added, so code 2 sent through this overload leaves the current vehicle
     * in place.
     */
    public static Intent newIntent(Context packageContext, int code) {
        Intent i = new Intent(packageContext, PINActivity.class);
        i.putExtra("CODE", code);
        return i;
    }

    /**
     * Always uses code 2, so the named vehicle becomes current on resume if findVehicle locates
     * it.
     */
    public static Intent newIntent(Context packageContext, String vehicleName) {
        final Intent intent = new Intent(packageContext, PINActivity.class);
        intent.putExtra("CODE", 2);
        intent.putExtra("VEHICLE", vehicleName);
        return intent;
    }

    private void showError(String message) {
        new AlertDialog.Builder(this)
        .setTitle("Oops!")
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
        // The previous vehicle is restored for both codes whenever a calibration status exists,
        // wrapped in a transaction like the writes in onResume.
        final CalibrationStatus calibrationStatus = SessionManager.getInstance().getCalibrationStatus();

        // User backed out of adding a vehicle, switch back to the previously selected one
        if ((calibrationStatus != null) && ((this.code == 1) || (this.code == 2))) {
            AppSession.getInstance().database.beginTransaction();
            calibrationStatus.setVehicle(previousVehicle);
            AppSession.getInstance().database.commitTransaction();
        }
        
        // Pairs with the enable call at the end of onResume, so disconnect alerts stay on only
        // while this step is showing.
        BleService.getInstance().alertManager.setDisconnectAlertsEnabled(false);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        pinField = (EditText) findViewById(R.id.pin_fld);

        // getExtras() is read without a null check, so the activity must be started with an intent
        // that carries CODE, as newIntent builds.
        code = getIntent().getExtras().getInt("CODE");
        vehicleName = getIntent().getExtras().getString("VEHICLE");
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        MiteNoApplication.getInstance().trackScreen("Add vehicle - PIN");

        final CalibrationStatus calibrationStatus = SessionManager.getInstance().getCalibrationStatus();

        if (calibrationStatus != null) {
            // Keep the old vehicle in case the user backs out.
            if ((code == 2) && (vehicleName != null)) {
                // The old vehicle is read and the named one written in a single transaction; if
                // findVehicle returns null the current vehicle stays, but previousVehicle is still
                // replaced.
                AppSession.getInstance().database.beginTransaction();

                this.previousVehicle = calibrationStatus.getVehicle();
                
                // Switch to the named vehicle
                final Vehicle newVehicle = AppSession.getInstance().findVehicle(vehicleName);
                if (newVehicle != null) { calibrationStatus.setVehicle(newVehicle); }
                
                AppSession.getInstance().database.commitTransaction();
            } else if ((code == 1) && (this.vehicle == null)) {
                // For code 1 the vehicle field is null only on the first resume, so later resumes
                // of the same activity reuse the vehicle created here instead of creating another.
                AppSession.getInstance().database.beginTransaction();

                this.previousVehicle = calibrationStatus.getVehicle();
                calibrationStatus.setVehicle(calibrationStatus.createVehicle());
                
                AppSession.getInstance().database.commitTransaction();
            }
            
            // Resolved after any switch, so it names the vehicle now set on the calibration
            // status.
            this.vehicle = AppSession.getInstance().getVehicle(calibrationStatus);

            // Pre-fills only a stored PIN of exactly six characters; a shorter, longer or dashed
            // one leaves the field empty.
            if (vehicle.getPin() != null && vehicle.getPin().length() == 6) {
                pinField.setText(vehicle.getPin());
            }
        }
        
        BleService.getInstance().alertManager.setDisconnectAlertsEnabled(true);
    }

    public void pinContinueClicked(View arg0) {
        // The PIN is uppercased but not stripped: for "ab-12-34" isValidPin sees "AB1234" and
        // passes, while setPin receives "AB-12-34" with its dashes.
        final String pin = pinField.getText().toString().toUpperCase();

        if (isValidPin(pin)) {
            AppSession.getInstance().setPin(pin, vehicle);

            openActivity(InstallDongleActivity.class);
        } else {
            showError("PIN is not valid");
        }
    }

    /**
     * Removes every dash, trims outer whitespace and accepts any six remaining characters; "12 345
     * 6" keeps its inner spaces, is 8 long and fails.
     */
    public boolean isValidPin(String pin) {
        pin = pin.replace("-", "").trim();
        
        return pin.length() == 6;
    }

    private void openActivity(Class<?> cls) {
        Intent i = new Intent(this, cls);
        startActivity(i);
    }
}
