/*
 * Shows the connect-instructions step of setup. Continuing opens SetupCompleteActivity, and the
 * watch action hands a video URL to whatever app handles ACTION_VIEW.
 */
package co.miteno.miteno.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import co.miteno.miteno.R;

public class ConnectActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        // Nothing happens here beyond the default lifecycle work.
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
    }

    /**
     * Continue goes straight to SetupCompleteActivity with no further checks.
     */
    public void ConnectContinueClicked(View view){
        openActivity(SetupCompleteActivity.class);
    }

    private void openActivity(Class<?> classz) {
        Intent intent = new Intent(this, classz);
        startActivity(intent);
    }

    public void WatchClicked(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.youtube.com/watch?v=qh8WAkYGlp0&feature=youtu.be"));
        startActivity(i);
    }
}
