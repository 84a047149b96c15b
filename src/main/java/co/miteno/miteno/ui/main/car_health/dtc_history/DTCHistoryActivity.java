/*
 * Shows the diagnostic trouble code history for one vehicle. The vehicle id arrives as the
 * VEHICLE_ID extra and is passed to DtcPresenter in onCreate. The presenter fills the list through
 * setupList and showDtcs. While a load runs, the VehicleConnectionManager data callback is
 * cleared. When the load ends, the callback is set again, so new vehicle data triggers a presenter
 * reload.
 */
package co.miteno.miteno.ui.main.car_health.dtc_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import dtc.DtcAdapter;
import dtc.DtcItem;
import dtc.DtcPresenter;
import dtc.DtcView;

import java.util.ArrayList;

import device.VoidCallback;

import app.trends4.MvpActivity;

import app.datastore2.VehicleConnectionManager;

public class DTCHistoryActivity extends MvpActivity<DtcView, DtcPresenter> implements DtcView {

    DtcAdapter adapter;

    RecyclerView recyclerView;

    /**
     * Held in one final field, so the same callback instance is registered each time
     * onLoadFinished runs.
     */
    private final VoidCallback refreshCallback = this::loadDtcs;

    /**
     * Puts the id under the same VEHICLE_ID key that onCreate reads back.
     */
    public static Intent newIntent(final Context context, String id) {

        final Intent intent = new Intent(context, DTCHistoryActivity.class);

        intent.putExtra("VEHICLE_ID", id);

        return intent;
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.dtc_list);
    }

    private void loadDtcs() {
        getPresenter().reload();
    }

    @Override
    public DtcPresenter createPresenter() {
        return new DtcPresenter();
    }

    /**
     * Needs recyclerView bound first, and showDtcs needs the adapter made here.
     */
    @Override
    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DtcAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadStarted() {
        // Clearing the callback keeps incoming data from starting another reload while one is
        // running.
        VehicleConnectionManager.getInstance().clearDataCallback();
    }

    @Override
    public void onLoadFinished() {
        // Re-registers the callback, so the next data from the vehicle connection calls loadDtcs
        // and reloads the list.
        VehicleConnectionManager.getInstance().setDataCallback(refreshCallback);
    }

    @Override
    public void showDtcs(ArrayList<DtcItem> dtcItems) {
        adapter.setItems(dtcItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtc_history);

        bindViews();

        // Get id from intent
        String vehicleId = getIntent().getExtras().getString("VEHICLE_ID");

        // Launching without newIntent leaves getExtras null, and the read above then throws before
        // this call.
        getPresenter().onCreate(vehicleId);
    }

    @Override
    protected void onDestroy() {
        getPresenter().onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

}
