/*
 * The settings screen in a Mosby MVP pair. The fragment inflates and binds its layout, then
 * registers a connection listener with the presenter. It implements SettingsView methods, which
 * mostly start other activities, and SettingsCallback methods for the adapter's rows, which it
 * forwards to the presenter. Sign-out confirmation and restarting the app are also done here. When
 * the view is destroyed, the fragment tells the presenter and releases its bindings.
 */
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

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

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

public class SettingsFragment extends MvpFragment<SettingsView, SettingsPresenter> implements SettingsView, SettingsCallback {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The unbinder is kept so onDestroyView can release this exact binding. Each onCreateView
        // creates a new one.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // connectionListener is set by its field initializer when the fragment is constructed, so
        // it is never null here.
        getPresenter().addConnectionListener(connectionListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified while the view fields are still bound. They are nulled on the
        // next line.
        getPresenter().onViewDestroyed();

        // unbind throws if called twice on the same unbinder, which holds as long as each
        // onDestroyView follows its own onCreateView.
        unbinder.unbind();
    }



    @Override
    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This needs mSettingsItems from the binding, so it must not run before onCreateView.
        // Arrays.asList gives a fixed-size list backed by that array.
        adapter = new SettingsRecyclerViewAdapter(Arrays.asList(mSettingsItems), this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void openVehicles() {
        startActivity(VehiclesActivity.createIntent(getActivity(), false));
    }

    @Override
    public void openDataExport() {

        // In demo mode the visit is also reported as an event before the export screen opens.
        if(SessionManager.getInstance().isDemoMode()){
            MiteNoApplication.getInstance().trackEvent("Demo - Data Expoer","Demo - Data Expoer","Demo - Data Expoer");
        }

        startActivity(new Intent(getActivity(), DataExportActivity.class));
    }

    @Override
    public void openAdvanced() {
        startActivity(new Intent(getActivity(), AdvancedActivity.class));
    }

    @Override
    public void openRaySettings() {
        startActivity(new Intent(getActivity(), RaySettingsActivity.class));
    }

    @Override
    public void openProfile() {
        startActivity(new Intent(getActivity(), ProfileActivity.class));
    }

    @Override
    public void openBusinessExpenses() {

        CalibrationStatus calibrationStatus = SessionManager.getInstance().calibrationStatus;
        // Without calibration status the tap does nothing.
        if (calibrationStatus == null) {
            return;
        }

        // A business profile opens its settings screen. Otherwise the mode selector dialog is
        // shown so a mode can be picked.
        if (calibrationStatus.getProfile() != null && calibrationStatus.getProfile().getBusinessProfile() != null) {
            startActivity(new Intent(getActivity(), BusinessExpensesSettingsActivity.class));
        } else {
            new ModeSelector().show(getParentFragmentManager());
        }
    }



    @Override
    public void openRallaNex() {
        startActivity(new Intent(getActivity(), RallaNexSettingsActivity.class));
    }



    @Override
    public void openPrivacy() {
        startActivity(new Intent(getActivity(), PrivacyActivity.class));
    }

    @Override
    public void openSupport() {
        // The URL is opened with ACTION_VIEW. startActivity throws ActivityNotFoundException if no
        // app can handle it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/support/home")));
    }


    @Override
    public void onResetClick() {
        getPresenter().reset();
    }


    @Override
    public void requestBluetoothEnable() {
        // The request is started without a result callback, so whether the user enables Bluetooth
        // is not reported back here.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivity(intent);
    }

    @Override
    public void showSignOutDialog() {
        // Only the positive button signs out, through the presenter. The negative button just
        // closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(mStringSignOut)
                .setMessage(mStringSignOutPrompt)
                .setPositiveButton(mStringSignOut, (dialog, which) -> getPresenter().signOut())
                .setNegativeButton(mStringCancel, null)
                .show();
    }

    @Override
    public void onConnectionClick() {
        getPresenter().handleConnectionClick();
    }

    @Override
    public void openTorraNix() {
        LocationTagSettingsActivity.Companion.start(getActivity());
    }

    @Override
    public void openUnits() {
        startActivity(new Intent(getActivity(), UnitsActivity.class));
    }

    @Override
    public void restartApp() {
        // The new MainActivity is started first. finishAffinity then closes this activity and
        // those below it in the task, leaving the new one.
        Intent i = new Intent(getActivity(), MainActivity.class);
        startActivity(i);
        getActivity().finishAffinity();
    }

    @Override
    public void openBluetoothConnection() {
        startActivity(BluetoothConnectionActivity.createIntent(getActivity()));
    }

    /**
     * Initialized when the fragment is constructed. The same instance is registered with the
     * presenter each time the view is created.
     */
    private DongleConnectionListener connectionListener = new SettingsConnectionListener(this);


    @Override
    public SettingsPresenter createPresenter() {
        // Mosby calls this to create the presenter that getPresenter returns.
        return new SettingsPresenter();
    }

}
