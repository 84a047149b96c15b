/*
 * Runs the final setup screen. Tapping complete turns off disconnect alerts and sends the profile
 * to the server through SessionManager.updateUser. On success it syncs the vehicle, then opens the
 * main tabs if the session has vehicles or the vehicle list otherwise. Views are bound by Butter
 * Knife in onCreate, and the progress bar is hidden at each start and shown while the update runs.
 */
package co.miteno.miteno.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.api.model.ApiResult;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.ui.main.MainTabActivity;
import co.miteno.miteno.ui.vehicles.VehiclesActivity;
import co.miteno.miteno.utils.Analytics;
import co.miteno.miteno.utils.LogEntry;

public class SetupCompleteActivity extends AppCompatActivity {
    TextView mTextStatus;
    ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_complete);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mProgress.setVisibility(View.GONE);
    }

    public void setupCompleteTapped(View arg0) {
        Analytics.getInstance().log(LogEntry.create("SetupCompleteActivity setupCompleteTapped", "info", "App"));
        mTextStatus.setText("Saving user profile to cloud");
        mProgress.setVisibility(View.VISIBLE);

        // disable disconnect alerts
        final BleService service = BleService.getInstance();
        service.alertManager.setDisconnectAlertsEnabled(false);

        // The id is taken from the profile's vehicle; when it is null no request is sent and the
        // tap ends with an error message.
        final String userId = SessionManager.getInstance().profile.getVehicle().getId();
        if (userId == null) {
            mTextStatus.setText("Unable to save user profile, please try again.");
            return;
        }

        // The callback hides the progress bar before either branch, and a failure keeps the user
        // on this screen to tap again.
        SessionManager.getInstance().updateUser(userId, (result, response, error) -> {
            mProgress.setVisibility(View.GONE);

            if (result == ApiResult.Success) {
                Analytics.getInstance().log(LogEntry.create("update user success", "info", "DCM"));

                // Go to either Vehicles, or Main
                boolean nextOpen = SessionManager.getInstance().hasVehicles();

                // The sync is started before the next screen opens, and this activity is not
                // finished, so it stays on the back stack.
                BleService.getInstance().syncVehicle();
                Intent intent;
                if (nextOpen) {
                    intent = MainTabActivity.newIntent(this, true);
                } else {
                    intent = VehiclesActivity.newIntent(this, true);
                }

                startActivity(intent);

            } else {
                mTextStatus.setText("Unable to save user profile, please check your internet connection and try again.");
                Analytics.getInstance().log(LogEntry.create("update user failed", "info", "DCM"));
                timber.log.Timber.d("DCM - error updating user", new Object[0]);
            }
        });
    }
}
