/*
 * Drives the Bluetooth scan step of vehicle setup against the shared BleService. onCreate asks for
 * fine location on API 23+, grabs the views and fetches the service. Tapping connect shows
 * progress and schedules pollRunnable 5000 ms later. That runnable calls startScan, which resets
 * the service, registers this activity as its setupListener and posts a StartScanTask. Status
 * codes reported through onSetupStatus are moved to the UI thread and shown in stateText.
 * onDestroy cancels a pending scan and unregisters the listener only if the service still points
 * here.
 */
package co.miteno.miteno.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.SetupListener;
import co.miteno.miteno.model.entity.CalibrationStatus;
import co.miteno.miteno.model.entity.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.helpers.GeocodeService;
import co.miteno.miteno.utils.LogEntry;
import co.miteno.miteno.utils.Analytics;

public class ConnectBluetoothActivity extends AppCompatActivity implements SetupListener{

    TextView stateText;
    Button connectButton;
    Button continueButton;
    ProgressBar progressBar;
    BleService connectionService;
    Vehicle vehicle;
    /**
     * Bound to the main looper, so pollRunnable and StartScanTask run on the UI thread.
     */
    final private android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    /**
     * Held in a field so the same instance can be removed by removeCallbacks in the connect tap
     * and in onDestroy. A new lambda each time could not be cancelled.
     */
    private final Runnable pollRunnable = () -> startScan();

    /**
     * Builds and shows an alert dialog, so it has to be called on the UI thread.
     */
    final void showError(final String msg) {
        new AlertDialog.Builder(this)
                .setTitle("Oops!")
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void startScan() {
        // Resets the shared service and claims its status callbacks before the scan task starts
        // 120 ms later.
        connectionService.reset();
        connectionService.setupListener = this;
        handler.postDelayed(new StartScanTask(this), 120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_bluetooth);

        // Runtime permission requests exist only from API 23. Request code 0 is the one
        // onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
        }

        ButterKnife.bind(this);

        stateText = (TextView) findViewById(R.id.set_up_vehicles_connection_state);
        connectButton = (Button) findViewById(R.id.set_up_connect_button);
        continueButton = (Button) findViewById(R.id.set_up_continue_button);
        // Continue starts hidden and disabled; onResume and the connect tap keep it that way.
        continueButton.setEnabled(false);
        continueButton.setVisibility(View.GONE);
        progressBar =  (ProgressBar)findViewById(R.id.ble_progress_bar);
        progressBar.setVisibility(View.GONE);

        connectionService = BleService.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(pollRunnable);
        // BleService is a singleton that ConnectCarActivity also registers with, so the listener
        // is cleared only while it is still this activity.
        if (connectionService.setupListener == this) {
            connectionService.setupListener = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only logs the requested permission names; grantResults are not read.
        if (requestCode == 0) {
            for (String perm : permissions) {
                timber.log.Timber.d(perm, new Object[0]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MiteNoApplication.getTracker().trackScreen("Add vehicle - Connect Bluetooth details");

        // With no calibration status the vehicle stays unset and the buttons keep the state
        // onCreate gave them.
        CalibrationStatus status = SessionManager.getInstance().getCalibrationStatus();
        if (status != null) {
            vehicle = AppSession.getInstance().getVehicle(status);
            continueButton.setEnabled(false);
            continueButton.setVisibility(View.GONE);
            connectButton.setEnabled(true);
            // Restores the initial label, since a previous connect tap renamed it to Retry.
            connectButton.setText("Connect");
            stateText.setText("Plug DRIVELINK then connect");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GeocodeService.attach(this);
    }

    public void setUpVehicleConnectOnClicked(View view) {
        Analytics.getInstance().log(LogEntry.create("ConnectBluetoothActivity setUpVehicleConnectOnClicked", "info", "App"));
        continueButton.setEnabled(false);
        continueButton.setVisibility(View.GONE);
        connectButton.setText("Retry");
        stateText.setText("Starting");
        progressBar.setVisibility(android.view.View.VISIBLE);

        // Removing before posting means repeated taps on Retry never queue more than one scan.
        // Only the last tap's scan starts, 5000 ms after that tap.
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, 5000);
    }

    public void setUpVehicleContinueOnClicked(View view) {
        Analytics.getInstance().log(LogEntry.create("ConnectBluetoothActivity setUpVehicleContinueOnClicked", "info", "App"));
        openActivity(ConnectCarActivity.class);
    }

    private void openActivity(Class<?> classz) {
        Intent intent = new Intent(this, classz);
        startActivity(intent);
    }

    @Override
    public void onSetupStatus(SetupStatusCode code) {
        // The status is applied through runOnUiThread, so it works whichever thread BleService
        // calls from.
        runOnUiThread(() -> {
            // Unknown and ReqVersion leave the text unchanged, and so does any code not listed
            // here.
            if(code == SetupStatusCode.GOFSetupStatusCodeUnknown) {
                // ignore
            } else if(code == SetupStatusCode.GOFSetupStatusCodeAuthenticating){
                stateText.setText("Sending PIN");
            } else if(code == SetupStatusCode.GOFSetupStatusCodeBLEOff){
                stateText.setText("Please turn on Bluetooth");
            } else if(code == SetupStatusCode.GOFSetupStatusCodeConnecting){
                stateText.setText("Connecting");
            } else if(code == SetupStatusCode.GOFSetupStatusCodeReqVersion){
                // no status text for this step
            } else if(code == SetupStatusCode.GOFSetupStatusCodeScanning){
                stateText.setText("Scanning for DRIVELINK");
            }
        });
    }
}
