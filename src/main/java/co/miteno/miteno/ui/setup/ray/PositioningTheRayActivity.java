/*
 * Shows the positioning step of the ray setup chain. It only inflates its layout, and continue
 * starts InstallRayActivity, which leads on to ConnectRayActivity and then SetupCompleteActivity,
 * with each step left on the back stack.
 */
package co.miteno.miteno.ui.setup.ray;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;

public class PositioningTheRayActivity extends AppCompatActivity {

    private void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positioningtheray);
    }

    public void PositionContinueClicked(View view) {
        launchActivity(InstallRayActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
