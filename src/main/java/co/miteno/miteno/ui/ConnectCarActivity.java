/*
 * Runs the in-car connection step of setup against the shared BleService. A connect tap registers
 * this activity as the setup listener and connects to the service's stored device. On success, the
 * device firmware is compared with a fixed target version. If an update is needed, the firmware
 * dialog is shown; otherwise pollVehicle asks for OBD status until a protocol is detected or ten
 * calls have been made. A detected protocol starts setup on the device, and success reveals
 * Continue, which opens RaySetupActivity. onSetupStatus shows progress text and can offer fuel
 * estimation before retrying the whole connect. The destroyed flag and pollHandler stop retries
 * once the activity is gone.
 */
package co.miteno.miteno.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.miteno.miteno.R;
import co.miteno.miteno.SetupListener;
import co.miteno.miteno.device.FirmwareInfo;
import co.miteno.miteno.model.entity.CalibrationStatus;
import co.miteno.miteno.model.entity.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.helpers.GeocodeService;
import co.miteno.miteno.utils.LogEntry;
import co.miteno.miteno.utils.Analytics;

import java.io.IOException;

public class ConnectCarActivity extends AppCompatActivity implements SetupListener{

    Button connectButton;
    Button continueButton;
    TextView statusText;
    ProgressBar progressBar;
    private BleService connectionService;
    /**
     * Counts pollVehicle calls since the last connect tap, which resets it to 0.
     */
    int attempts;
    /**
     * Delayed polls run on the main thread, and onDestroy drops any that are still pending.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so the write in onDestroy is seen by OBD callbacks that read it from other
     * threads.
     */
    private volatile boolean destroyed;

    /**
     * Stays null until the continue tap or the fuel-estimation Enable button loads it from the
     * calibration status.
     */
    private Vehicle vehicle;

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
        setContentView(R.layout.activity_connect_car);

        // Keeps the display awake while this window is visible, so connecting and polling are not
        // cut short by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        connectButton = (Button) findViewById(R.id.connect_car_connect_button);
        continueButton= (Button) findViewById(R.id.connect_car_continue_button);
        statusText = (TextView) findViewById(R.id.connect_car_status_text);
        progressBar = (ProgressBar) findViewById(R.id.car_progress_bar);
        progressBar.setVisibility(View.GONE);

        connectionService = BleService.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectButton.setText("Connect");
        statusText.setText("Start Engine then press Connect");
        continueButton.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GeocodeService.attach(this);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before pending polls are cleared, so a status callback arriving
        // afterwards does not post a new poll.
        destroyed = true;
        pollHandler.removeCallbacksAndMessages(null);
        if (connectionService.setupListener == this) {
            connectionService.setupListener = null;
        }
        super.onDestroy();
    }

    public void connectCarConnectTapped(View view) {
        Analytics.getInstance().log(LogEntry.create("ConnectCarActivity connectCarConnectTapped", "info", "App"));
        try {
            // Registered before connect so that status codes sent during connection reach
            // onSetupStatus.
            connectionService.setupListener = this;
            connectButton.setText("Retry");
            continueButton.setVisibility(View.GONE);

            statusText.setText("Connecting to vehicle");
            // Each Connect or Retry tap gets a fresh budget of poll attempts.
            attempts = 0;
            timber.log.Timber.d("connectCarConnectTapped", new Object[0]);
            progressBar.setVisibility(android.view.View.VISIBLE);
            // The result callback only reaches polling when no firmware update is needed. A true
            // result from updateFirmwareIfNeeded means the firmware dialog was shown instead.
            connectionService.connect(connectionService.device, (ok, status, data) -> {
                if (ok) {
                    if (!updateFirmwareIfNeeded()) {
                        pollVehicle();
                    }
                } else {
                    // The failure path goes through runOnUiThread before touching views.
                    runOnUiThread(() -> {
                            progressBar.setVisibility(android.view.View.GONE);
                            statusText.setText("Connection Failed. Please Retry");
                    });
                }
            });
        } catch (IOException e) {
            // Reached when connect throws IOException, which the user is told means Bluetooth is
            // off. This runs on the tapping thread, so no runOnUiThread is needed.
            progressBar.setVisibility(android.view.View.GONE);
            showError("Please turn on bluetooth");
        }
    }

    public void connectCarContinueTapped(View view) {
        CalibrationStatus status = SessionManager.getInstance().getCalibrationStatus();
        // Without a calibration status or its vehicle, the tap does nothing.
        if (status != null) {
            vehicle = AppSession.getInstance().getVehicle(status);
            if (vehicle == null) {
                return;
            }
            if (vehicle.getVin() == null) {
                AppSession.getInstance().session.beginTransaction();
                // Gives the vehicle a non-null VIN inside a session transaction. EnterVINActivity
                // only pre-fills a stored VIN of 17 characters, so this 11-character placeholder
                // is never shown there.
                vehicle.setVin("Unknown_VIN");
                AppSession.getInstance().session.commitTransaction();
            }
            startActivity(new Intent(this, RaySetupActivity.class));
        }
    }

    public void showFirmwareDialog(){
        SetupFOTADialog dialog = new SetupFOTADialog(this, R.layout.dialog_fota_req);
        dialog.show();
        // Tells the user to reconnect once the dialog is closed.
        statusText.setText("Please Retry Connection");
    }

    public void pollVehicle() {
        // attempts is incremented before the check. Calls with attempts becoming 1 to 9 send a
        // request; the tenth call shows the unsupported dialog. With 2000 ms between retries, that
        // dialog appears at least 18 s after the first request.
        timber.log.Timber.d("obdPoll - attempts: " + attempts, new Object[0]);
        attempts++;
        if(attempts < 10){
            connectionService.requestObdStatus((success, status, data) -> {
                if (success) {
                    // 1-4 are supported protocols; 0 means none detected yet, so poll again
                    switch (status.protocol) {
                        case 1: {
                            setupSupportedVehicle();
                            break;
                        }
                        case 2: {
                            setupSupportedVehicle();
                            break;
                        }
                        case 4: {
                            setupSupportedVehicle();
                            break;
                        }
                        case 3: {
                            setupSupportedVehicle();
                            break;
                        }
                        case 0: {
                            if (!destroyed) {
                                // Inside the lambda, this still refers to the activity, so the
                                // retry re-enters pollVehicle on the main thread two seconds
                                // later.
                                pollHandler.postDelayed(this::pollVehicle, 2000);
                            }
                            break;
                        }
                    }
                } else{
                    runOnUiThread(() -> {
                        progressBar.setVisibility(android.view.View.GONE);
                        statusText.setText("Connection Failed. Please Retry");
                    });
                }
            });
        } else {
            // showUnsupportedDialog moves its work onto the UI thread itself, so calling it from
            // any thread works.
            showUnsupportedDialog();
        }
    }

    public void setupSupportedVehicle() {
        Analytics.getInstance().log(LogEntry.create("ConnectCarActivity proceedWithSupportedProtocol", "info", "App"));
        runOnUiThread(() -> statusText.setText("Checking for updates"));

        Analytics.getInstance().log(LogEntry.create("ConnectCarActivity initiateSetup", "info", "App"));
        // Continue is revealed only when initiateSetup reports success; a failure asks for a
        // retry.
        connectionService.initiateSetup(success -> {
            if (success) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(android.view.View.GONE);
                    statusText.setText("Connected!");
                    continueButton.setVisibility(View.VISIBLE);
                });
            } else {
                runOnUiThread(() -> {
                    progressBar.setVisibility(android.view.View.GONE);
                    statusText.setText("Setup Failed. Please Retry");
                });
            }
        });
    }

    public void showUnsupportedDialog() {
        Analytics.getInstance().log(LogEntry.create("ConnectCarActivity proceedWithUnsupportedProtocol", "info", "App"));
        runOnUiThread(() -> {
            progressBar.setVisibility(android.view.View.GONE);
            statusText.setText("Couldn't Connect to Car");

            OBDNotSupportedDialog dialog = new OBDNotSupportedDialog(this, R.layout.dialog_obd_not_supported);
            // Forcing past the unsupported protocol dismisses this dialog and shows the firmware
            // dialog instead.
            dialog.btnForce.setOnClickListener(v -> {
                dialog.dismiss();
                showFirmwareDialog();
            });
            dialog.show();
        });
    }

    public boolean updateFirmwareIfNeeded() {
        FirmwareInfo status = connectionService.firmwareInfo;

        FirmwareInfo latestStatus = new FirmwareInfo();
        latestStatus.version = "4.1.0.0";

        boolean needsFirmwareUpdate = latestStatus.isNewerThan(status);

        if (needsFirmwareUpdate) {
            Analytics.getInstance().log(LogEntry.create("ConnectCarActivity doFirmwareUpdate", "info", "App"));
            // Both posts run on the UI thread in the order they were posted, so the progress bar
            // is hidden before the dialog appears.
            runOnUiThread((Runnable) () -> progressBar.setVisibility(View.GONE));
            runOnUiThread(this::showFirmwareDialog);
        }
        // True tells the connect callback to skip OBD polling.
        return needsFirmwareUpdate;
    }

    @Override
    public void onSetupStatus(SetupStatusCode code) {
        // Codes not listed here leave the status text unchanged.
        runOnUiThread(() -> {
            if(code == SetupStatusCode.GOFSetupStatusCodeBLEOff){
                statusText.setText("Please turn on Bluetooth");
            } else if(code == SetupStatusCode.GOFSetupStatusCodeConfig){
                statusText.setText("Configuring Vehicle");
            } else if(code == SetupStatusCode.GOFSetupStatusCodeSaveVehicle){
                statusText.setText("Saving Vehicle to Cloud");
            } else if(code == SetupStatusCode.GOFSetupStatusCodeAssignVehicleId){
                statusText.setText("Completing Setup");
            } else if(code == SetupStatusCode.GOFSetupStatusCodePairing){
                statusText.setText("Encrypting Connection");
            } else if(code == SetupStatusCode.GOFSetupStatusCodeConfigFailure){
                // On a configuration failure the user chooses between fuel estimation, which saves
                // it and retries the connect, and cancel, which shows the unsupported dialog.
                statusText.setText("Fuel Consumption Reading");
                new AlertDialog.Builder(this)
                      .setTitle("Fuel Consumption")
                      .setMessage("Automatic consumption reading is not supported. Would you like to enable estimation?")
                      .setPositiveButton("Enable", (dialog, which) -> {
                          runOnUiThread(() -> {
                              // the vehicle is otherwise only loaded once setup has been continued
                              if (vehicle == null) {
                                  CalibrationStatus status = SessionManager.getInstance().getCalibrationStatus();
                                  if (status != null) {
                                      vehicle = AppSession.getInstance().getVehicle(status);
                                  }
                              }
                              // The transaction is opened and committed even when no vehicle was
                              // found, so begin and commit stay paired.
                              AppSession.getInstance().session.beginTransaction();
                              if (vehicle != null) {
                                  vehicle.setFuelEstimation(new Integer(1));
                              }
                              AppSession.getInstance().session.commitTransaction();
                              // Restarts the whole connect flow. The view argument is never read,
                              // so null is accepted, and attempts goes back to 0.
                              connectCarConnectTapped(null);
                          });
                      })
                      .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                          showUnsupportedDialog();
                      })
                      .setIcon(android.R.drawable.ic_dialog_alert)
                      .show();
            }
        });
    }
}
