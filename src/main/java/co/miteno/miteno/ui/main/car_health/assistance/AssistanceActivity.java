/*
 * Shows a list of assistance items from AssistancePresenter, plus a button that opens the phone
 * dialer with a fixed service-centre number. The activity passes its lifecycle events to the
 * presenter, which calls back setupList, showItems and the two load hooks. bindViews runs in
 * onCreate before the presenter's onCreate, so recyclerView is set by the time presenter callbacks
 * arrive from that point on.
 */
package co.miteno.miteno.ui.main.car_health.assistance;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import java.util.ArrayList;

import app.trends4.MvpActivity;

import assistance.AssistanceAdapter;
import assistance.AssistanceItem;
import assistance.AssistancePresenter;
import assistance.AssistanceView;

public class AssistanceActivity extends MvpActivity<AssistanceView, AssistancePresenter> implements AssistanceView {

    /**
     * Created in setupList; showItems dereferences it, so the presenter must call setupList before
     * it delivers any items.
     */
    AssistanceAdapter adapter;

    RecyclerView recyclerView;

    /**
     * Uses ACTION_DIAL, which opens the dialer with the number filled in but places no call. If no
     * installed app handles the intent, a long toast is shown instead of the activity crashing.
     */
    private void dialServiceCentre() {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:+61491570156"));
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_call_app_missing, Toast.LENGTH_LONG).show();
        }
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.list);

        // The assistance button dials straight away through onAssistanceClicked.
        findViewById(R.id.btn_assistance).setOnClickListener(this::onAssistanceClicked);
    }

    @Override
    public AssistancePresenter createPresenter() {
        return new AssistancePresenter();
    }

    /**
     * Presenter callback that needs recyclerView already bound by bindViews; otherwise
     * setLayoutManager throws a NullPointerException.
     */
    @Override
    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssistanceAdapter();
        recyclerView.setAdapter(adapter);
    }

    /* presenter callbacks */
    @Override
    public void showItems(ArrayList<AssistanceItem> items) {
        adapter.setItems(items);
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance);

        bindViews();

        // Runs after setContentView and bindViews, so the presenter can call view callbacks that
        // touch the list.
        getPresenter().onCreate();
    }

    @Override
    protected void onDestroy() {

        // The presenter is told first, while the activity is still intact, and the framework
        // teardown follows.
        getPresenter().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Request code 0 is the only code handled; any other result is ignored.
        switch (requestCode) {
            case 0:
                // grantResults can be empty when the permission request is interrupted, so the
                // length is checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialServiceCentre();
                }
                break;
        }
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

    public static Intent newIntent(Context context) {
        return new Intent(context, AssistanceActivity.class);
    }

    /**
     * This screen shows no loading state, so both load hooks are left empty.
     */
    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    private void onAssistanceClicked(View view) {
        dialServiceCentre();
    }

}
