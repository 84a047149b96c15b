/*
 * Shows the connect step of the ray setup screens. The watch handler sends an ACTION_VIEW intent
 * for a fixed video address, and the continue handler starts SetupCompleteActivity. This activity
 * is not finished first, so Back returns here.
 */
package co.miteno.miteno.ui.setup.ray;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.setup.SetupCompleteActivity;

public class ConnectRayActivity extends AppCompatActivity {

    private void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void WatchClicked(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=qh8WAkYGlp0&feature=youtu.be")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_ray);
    }

    /**
     * Public with a single View argument, which is the form the layout onClick attribute calls by
     * name.
     */
    public void ConnectContinueClicked(View view) {
        launchActivity(SetupCompleteActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
