/*
 * Install screen that offers a how-to video and a continue action leading to ConnectActivity.
 */
package co.miteno.miteno.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import co.miteno.miteno.R;

public class InstallRayActivity extends AppCompatActivity {

    private void launchActivity(Class<?> cls) {
        final Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void WatchClicked(View view) {
        // Hands the video link to whichever app handles ACTION_VIEW; this screen stays underneath.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=EqSt2_NDqec&feature=youtu.be")));
    }

    public void InstallContinueClicked(View view) {
        // Starts ConnectActivity without finishing this one, so Back returns here.
        launchActivity(ConnectActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installray);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
