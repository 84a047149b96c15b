/*
 * Home screen whose labels follow the sign-in state. onCreate binds the views and, depending on
 * the SIRA feature, hides some controls. onResume registers crash and metrics reporting and
 * rewrites the login button, email text and set-up label from SessionManager's user. The click
 * handlers sign out, open sign-in, start account or vehicle setup, open the pricing page, or start
 * the demo behind a progress dialog.
 */
package co.miteno.miteno.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.utils.Analytics;
import co.miteno.miteno.utils.DeviceModel;
import co.miteno.miteno.utils.LogEntry;
import co.miteno.miteno.utils.dialog.ProgressDialog;

import net.hockeyapp.android.metrics.MetricsManager;
import net.hockeyapp.android.CrashManager;

public class MainActivity extends AppCompatActivity {

    Button buttonLogin;

    Button buttonSetUpVehicle;

    TextView txtEmail;

    Button buttonDemo;

    Button buttonBuy;

    TextView textYoungDrivers;

    /**
     * Held in a field rather than a local, so it stays reachable after demoOnClicked returns.
     */
    ProgressDialog progressDialog;

    public void buyClicked(View view) {
        // Records the click before the pricing page opens in whichever app handles ACTION_VIEW.
        MiteNoApplication.getInstance().trackEvent("Button", "Clicked", "Create Account");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/pricing/?utm_source=app&utm_medium=android&utm_campaign=homescreen&utm_content=blue_button")));
    }

    public void demoOnClicked(View view) {
        progressDialog = new ProgressDialog(this, R.string.please_wait);
        progressDialog.show();

        // new Handler() binds to this thread's looper, so DemoRunnable runs on the UI thread about
        // 200 ms after the progress dialog is shown.
        Handler handler = new Handler();
        handler.postDelayed(new DemoRunnable(MainActivity.this), 200);


    }

    public void loginOnClicked(View view) {
        // A signed-in user is signed out and the labels reset at once. Otherwise sign-in opens and
        // the labels switch before any result; onResume then rewrites all three from the session
        // when this screen returns.
        if (SessionManager.getInstance().user != null) {
            SessionManager.getInstance().signOut();
            buttonLogin.setText("Sign In");
            txtEmail.setText("");
            buttonSetUpVehicle.setText("Create Account");
        } else {
            MiteNoApplication.getInstance().trackEvent("Button", "Clicked", "Sign in");
            launchActivity(SignInActivity.class);
            buttonLogin.setText("Sign Out");
            buttonSetUpVehicle.setText("Set Up Vehicle");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must follow setContentView, because the binder looks up the ids in the inflated layout.
        ButterKnife.bind(this);

        Analytics.getInstance().log(LogEntry.create("MainActivity onCreate", "info", "App"));

        // With SIRA on, the demo and buy buttons are hidden and the set-up button is restyled;
        // with it off, only the young-drivers text is hidden.
        if (DeviceModel.isEnabled(DeviceModel.Feature.SIRA)) {
            buttonDemo.setVisibility(View.GONE);
            buttonBuy.setVisibility(View.GONE);
            buttonSetUpVehicle.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_std));
            buttonSetUpVehicle.setTextColor(ContextCompat.getColor(this, R.color.abc_primary_text_disable_only_material_dark));
        } else {
            textYoungDrivers.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration runs on every resume, not only once.
        CrashManager.register(getApplicationContext());
        MetricsManager.register(getApplication());

        // With a user, the labels read Sign Out, the user's email and Set Up Vehicle, and the
        // analytics user id is set. Without one, they read Sign In, an empty email and Create
        // Account, and the id is cleared.
        if (SessionManager.getInstance().user != null) {
            MiteNoApplication.getInstance().setUserId(SessionManager.getInstance().user.getId());
            buttonLogin.setText("Sign Out");
            txtEmail.setText(SessionManager.getInstance().user.getEmail());
            buttonSetUpVehicle.setText("Set Up Vehicle");
        } else {
            MiteNoApplication.getInstance().setUserId(null);
            buttonLogin.setText("Sign In");
            txtEmail.setText("");
            buttonSetUpVehicle.setText("Create Account");
        }
    }

    private void launchActivity(Class<?> cls) {
        final Intent intent = new Intent(this, cls);
        startActivity(intent);

    }

    public void setUpVehicleOnClicked(View view) {
        // Without a user, the click goes to account creation and is tracked as a sign-in click.
        if (SessionManager.getInstance().user != null) {
            launchActivity(AddVehicleActivity.class);
        } else {
            MiteNoApplication.getInstance().trackEvent("Button", "Clicked", "Sign in");
            launchActivity(AccountDetailsActivity.class);
        }
    }

}
