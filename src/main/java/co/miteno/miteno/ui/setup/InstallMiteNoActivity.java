/*
 * Introduction screen in the add-vehicle flow. It shows the install layout, records a screen view
 * each time it resumes, and its continue handler opens the QR-code scanning screen.
 */
package co.miteno.miteno.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.vehicleSetup.ScanQrCodeActivity;

public class InstallMiteNoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installgofar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking in onResume counts every return to this screen, not only its creation.
        MiteNoApplication.getInstance().trackActivityScreen(this, "Add vehicle - Install ACMEDRIVE introduction details");
    }

    /**
     * A public method taking a View matches the signature that an XML onClick attribute needs.
     */
    public void InstallMitenoContinueClicked(View view) {
        Intent intent = new Intent(InstallMiteNoActivity.this, ScanQrCodeActivity.class);
        startActivity(intent);
    }
}
