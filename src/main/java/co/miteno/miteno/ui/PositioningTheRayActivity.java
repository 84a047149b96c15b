/*
 * Shows the ray positioning instructions and opens the ray install screen when Continue is tapped.
 */
package co.miteno.miteno.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.DeviceModel;

public class PositioningTheRayActivity extends AppCompatActivity {
    ImageView rayImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positioningtheray);

        rayImage = (ImageView) findViewById(R.id.imageView3);
        
        // When the SIRA device feature is enabled, the layout's default image is replaced by
        // setup5_rhd; otherwise the image from the layout stays.
        final boolean isSiRA = DeviceModel.isEnabled(DeviceModel.Feature.SIRA);
        if (isSiRA) { rayImage.setImageResource(R.drawable.setup5_rhd); }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    public void PositionContinueClicked(View arg0) {
        openActivity(InstallRayActivity.class);
    }

    /**
     * Starts the target with no extras and leaves this screen on the back stack.
     */
    private void openActivity(Class<?> cls) {
        final Intent i = new Intent(this, cls);
        startActivity(i);
    }
}
