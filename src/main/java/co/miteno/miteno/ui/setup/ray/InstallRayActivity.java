/*
 * Shows the install step of the ray setup screens, between positioning and connecting. Watch opens
 * a fixed video through an ACTION_VIEW intent. Continue starts ConnectRayActivity on top of this
 * one and leaves it on the back stack.
 */
package co.miteno.miteno.ui.setup.ray;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;

public class InstallRayActivity extends AppCompatActivity {

    private void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Depends on some installed app that handles ACTION_VIEW for a web address to play the video.
     */
    public void WatchClicked(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=EqSt2_NDqec&feature=youtu.be")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installray);
    }

    public void InstallContinueClicked(View view) {
        launchActivity(ConnectRayActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
