package co.miteno.miteno.ui.main.settings;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import c.d.a.a.e_2;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.dongle.DongleConnectionListener;
import co.miteno.miteno.ui.MainActivity;
import co.miteno.miteno.ui.PrivacyActivity;
import co.miteno.miteno.ui.ProfileActivity;
import co.miteno.miteno.ui.bluetooth_connection.BluetoothConnectionActivity;
import co.miteno.miteno.ui.dataexport.DataExportActivity;
import co.miteno.miteno.ui.main.dialogs.ModeSelector;
import co.miteno.miteno.ui.main.location_tag.LocationTagSettingsActivity;
import co.miteno.miteno.ui.main.settings.raysettings.RaySettingsActivity;
import co.miteno.miteno.ui.units.UnitsActivity;
import co.miteno.miteno.ui.vehicles.VehiclesActivity;
import co.miteno.miteno.data.model.CalibrationStatus;

import java.util.Arrays;

/**
 * Settings screen. It builds the list from the settings_items array and routes each row's action
 * to an activity, a dialog or the calls made through V().
 */
public class SettingsFragment extends e_2<SettingsView, SettingsPresenter> implements SettingsView, SettingsCallback {

    RecyclerView mRecyclerView;

    SettingsRecyclerViewAdapter adapter;

    private Unbinder unbinder;

    String[] mSettingsItems;
    String mStringSignOut;
    String mStringSignOutPrompt;
    String mStringCancel;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);

        // attachToRoot is false: container only supplies layout parameters, and the caller
        // attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The unbinder is kept so Ub() can release the bound views. It must be called exactly
        // once, since a second unbind() throws.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // connectionListener is a field initializer, so it is already set when this runs, even
        // though it is declared lower in the class.
        V().addConnectionListener(connectionListener);
    }

    @Override
    public void Ub() {
        super.Ub();
        // V().onViewDestroyed() runs before unbinding, while mRecyclerView is still set.
        V().onViewDestroyed();

        unbinder.unbind();
    }



    @Override
    public void setupRecyclerView() {
        // Must run after binding, because mSettingsItems is filled by the view binder.
        // Arrays.asList gives a fixed-size list backed by that array.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(gb()));
        adapter = new SettingsRecyclerViewAdapter(Arrays.asList(mSettingsItems), this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void openVehicles() {
        a(VehiclesActivity.createIntent(gb(), false));
    }

    @Override
    public void openDataExport() {

        if(SessionManager.getInstance().isDemoMode()){
            MiteNoApplication.getInstance().trackEvent("Demo - Data Expoer","Demo - Data Expoer","Demo - Data Expoer");
        }

        a(new Intent(gb(), DataExportActivity.class));
    }

    @Override
    public void openAdvanced() {
        a(new Intent(gb(), AdvancedActivity.class));
    }

    @Override
    public void openRaySettings() {
        a(new Intent(gb(), RaySettingsActivity.class));
    }

    @Override
    public void openProfile() {
        a(new Intent(gb(), ProfileActivity.class));
    }

    @Override
    public void openBusinessExpenses() {

        CalibrationStatus calibrationStatus = SessionManager.getInstance().calibrationStatus;
        // With no calibration status loaded, tapping the row does nothing.
        if (calibrationStatus == null) {
            return;
        }

        // A business profile opens its settings directly. Otherwise the mode selector is shown so
        // one can be chosen first.
        if (calibrationStatus.getProfile() != null && calibrationStatus.getProfile().getBusinessProfile() != null) {
            a(new Intent(gb(), BusinessExpensesSettingsActivity.class));
        } else {
            new ModeSelector().show(rb());
        }
    }



    @Override
    public void openRallaNex() {
        a(new Intent(gb(), RallaNexSettingsActivity.class));
    }



    @Override
    public void openPrivacy() {
        a(new Intent(gb(), PrivacyActivity.class));
    }

    @Override
    public void openSupport() {
        a(new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/support/home")));
    }


    @Override
    public void onResetClick() {
        V().reset();
    }


    @Override
    public void requestBluetoothEnable() {
        // Starts the system prompt to turn Bluetooth on without waiting for a result, so the
        // outcome arrives only through connection-state changes.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        a(intent);
    }

    @Override
    public void showSignOutDialog() {
        new AlertDialog.Builder(gb())
                .setTitle(mStringSignOut)
                .setMessage(mStringSignOutPrompt)
                .setPositiveButton(mStringSignOut, (dialog, which) -> V().signOut())
                .setNegativeButton(mStringCancel, null)
                .show();
    }

    @Override
    public void onConnectionClick() {
        V().handleConnectionClick();
    }

    @Override
    public void openTorraNix() {
        LocationTagSettingsActivity.Companion.start(gb());
    }

    @Override
    public void openUnits() {
        a(new Intent(gb(), UnitsActivity.class));
    }

    @Override
    public void restartApp() {
        Intent i = new Intent(gb(), MainActivity.class);
        // MainActivity is started before finishAffinity so the new screen survives. The current
        // activity and those below it with the same affinity are closed.
        a(i);
        gb().finishAffinity();
    }

    @Override
    public void openBluetoothConnection() {
        a(BluetoothConnectionActivity.createIntent(gb()));
    }

    private DongleConnectionListener connectionListener = new SettingsConnectionListener(this);


    @Override
    public SettingsPresenter I() {
        return new SettingsPresenter();
    }

}
