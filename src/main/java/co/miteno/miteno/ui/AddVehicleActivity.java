/*
 * Shows the introductory screen of the add-vehicle flow and moves on to VehicleMakeActivity when
 * the user continues. Other screens get a launch intent from newIntent without naming the class.
 * Each resume reports a screen view to the application tracker.
 */
package co.miteno.miteno.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;

public class AddVehicleActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MiteNoApplication.getTracker().trackScreen("Add vehicle - Introduction");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addvehicle);
    }

    /**
     * Public, returns void and takes a single View: the shape a layout onClick handler needs. The
     * view argument is not used.
     */
    public void AddvehicleContinueClicked(View view) {
        openActivity(VehicleMakeActivity.class);
    }

    static public Intent newIntent(Context context) {
        return new Intent(context, AddVehicleActivity.class);
    }

    private void openActivity(Class<?> classz) {
        Intent intent = new Intent(this, classz);
        startActivity(intent);
    }
}
