/*
 * Screen for installing the dongle before Bluetooth pairing. onCreate loads the session's vehicle
 * when a calibration status exists, and picks the setup picture. The "cannot find" action opens a
 * two-dialog chain; the second dialog can search the web using that vehicle, open the support
 * page, or simply close. The continue action launches ConnectBluetoothActivity.
 */
package co.miteno.miteno.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.data.model.CalibrationStatus;
import co.miteno.miteno.data.model.Vehicle;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.utils.DeviceModel;

public class InstallDongleActivity extends AppCompatActivity {

    /**
     * Stays null when there is no calibration status or the session has no vehicle for it; the
     * search handler then falls back to a generic query.
     */
    private Vehicle vehicle;

    ImageView setupImage;

    /**
     * Show the Find OBD port dialog
     */
    private void showFindOBD1Dialog() {
        final FindOBD1Dialog dialog = new FindOBD1Dialog(this, R.layout.dialog_find_obd_port1);
        // The first dialog is dismissed before the second opens, so only one of them is on screen
        // at a time.
        dialog.btnNext.setOnClickListener(v -> {
            dialog.dismiss();
            showFindOBD2Dialog();
        });
        dialog.show();
    }

    /**
     * Show second dialog for OBD port
     */
    private void showFindOBD2Dialog() {
        final FindOBD2Dialog dialog = new FindOBD2Dialog(this, R.layout.dialog_find_obd_port2);
        dialog.btnDone.setOnClickListener(v -> dialog.dismiss());
        dialog.btnGoogle.setOnClickListener(v -> {

            // Search the web for the OBD port location of this vehicle
            String query = vehicle == null ? "obd+port"
                    : Uri.encode(String.valueOf(vehicle.getMake())) + "+" + Uri.encode(String.valueOf(vehicle.getModel()))
                    + "+obd+port+" + Uri.encode(String.valueOf(vehicle.getYear()));
            String searchUrl = "https://www.google.com/search?q=" + query;
            // Any app that handles ACTION_VIEW for web links opens the search, and the dialog is
            // then closed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl)));
            dialog.dismiss();

        });
        dialog.btnSupport.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.app.example/support/home")));
        });

        dialog.show();
    }

    /**
     * Can not find OBD port Or not sure of the layout
     *
     * @param view the view that was clicked
     */
    public void cannotFindOnClicked(View view) {
        showFindOBD1Dialog();
    }

    /**
     * Continue to the Bluetooth connection screen
     *
     * @param view the view that was clicked
     */
    public void installDongleContinueClicked(View view) {
        launchActivity(ConnectBluetoothActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installdongle);

        // Looked up by id instead of binding, because this activity never calls ButterKnife.bind.
        setupImage = (ImageView) findViewById(R.id.imageView5);

        CalibrationStatus calibrationStatus = SessionManager.getInstance().getCalibrationStatus();
        if (calibrationStatus != null) {
            vehicle = AppSession.getInstance().getVehicle(calibrationStatus);
        }

        // When the SIRA feature is on, the layout's default picture is replaced with the
        // setup3_rhd drawable.
        if (DeviceModel.isEnabled(DeviceModel.Feature.SIRA)) {
            setupImage.setImageResource(R.drawable.setup3_rhd);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is reported under this fixed name on every resume, not only on creation.
        MiteNoApplication.getInstance().trackScreen("Add vehicle - Install dongle");
    }

    /**
     * Launch new activity
     *
     * @param cls activity to launch
     */
    private void launchActivity(Class<?> cls) {
        final Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

}
