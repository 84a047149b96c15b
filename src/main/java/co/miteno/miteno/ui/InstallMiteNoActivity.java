/*
 * Introductory install screen: it shows its layout, reports a screen view on each resume, and
 * moves to the PIN screen when its continue action fires.
 */
package co.miteno.miteno.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;

public class InstallMiteNoActivity  extends AppCompatActivity {

        /**
         * Continue to the PIN screen
         *
         * @param view the view that was clicked
         */
        public void InstallgofarContinueClicked(View view) {
            // Uses PINActivity's own intent factory with 0 as the second argument, and leaves this
            // screen on the back stack.
            startActivity(PINActivity.newIntent(this, 0));

        }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installgofar);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MiteNoApplication.getInstance().trackScreen("Add vehicle - Install ACME introduction details");
    }


}
