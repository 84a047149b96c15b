/*
 * Shows one notification as a screen: title and description, an optional action button, and for a
 * trip a speed or acceleration chart built from the trip's samples. createIntent packs a
 * notification into extras, and onCreate reads them back into fields and binds the views.
 * updateView runs from onCreate and again on each onResume; it sets up the action button and the
 * chart. loadTripData fills speedValues and accelBrakingValues, which updateView then passes to
 * one chart.
 */
package co.miteno.miteno.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import chart.data.util.SeriesUtils;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.data.model.Sample;
import co.miteno.miteno.data.model.Trip;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.notifications.AppNotification;
import co.miteno.miteno.utils.ViewUtils;
import co.miteno.miteno.widgets.AccelBrakingChartView;
import co.miteno.miteno.widgets.GradientChartViewLayout;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Create an Intent
     *
     * @param context      application context
     * @param notification the notification to use
     * @return           the intent that can be used to launch the NotificationActivity activity.
     */
    public static Intent createIntent(Context context, AppNotification notification) {
        // The keys here must match those onCreate reads; renaming a key on only one side yields
        // null strings or false flags.
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("EXTRA_TITLE", notification.getTitle());
        intent.putExtra("EXTRA_DESCRIPTION", notification.getDescription());
        intent.putExtra("EXTRA_RouterType", notification.getRouterType());
        intent.putExtra("EXTRA_CustomActionText", notification.getCustomActionText());
        intent.putExtra("EXTRA_CustomAction", notification.getCustomAction());
        intent.putExtra("EXTRA_TRIP_ID", notification.getTripId());
        intent.putExtra("EXTRA_IsSharable", notification.isSharable());
        intent.putExtra("EXTRA_IsChartPresent", notification.isChartPresent());
        intent.putExtra("EXTRA_IsChartFill", notification.isChartFill());

        return intent;
    }

    TextView title;
    TextView description;
    Button btnComplete;
    Button btnAction;

    GradientChartViewLayout mSpeedGradientChartViewLayout;
    AccelBrakingChartView mAccelBrakingChartView;

    private String tripId;
    private String routerType;
    private String customActionText;
    private String customAction;
    /**
     * These are set in onCreate from getBoolean, which gives false for a missing key. updateView
     * must not run before that point, because unboxing a null flag throws.
     */
    private Boolean sharable;
    private Boolean chartPresent;
    private Boolean chartFill;

    private void closeNotification() {
        finish();
    }

    /**
     * Rebuilt on every loadTripData call and null until a trip has been loaded.
     */
    private ArrayList<Double> speedValues;
    private ArrayList<Double> accelBrakingValues;

    /**
     * Show the chart view for acceleration and braking data
     *
     * @param values the list of values
     */
    public void showAccelBrakingChart(ArrayList<Double> values) {
        mAccelBrakingChartView.setValues(values);
        ViewUtils.setVisible(mAccelBrakingChartView, true);
    }

    /**
     * Show the chart view for speed gradient data
     *
     * @param values the list of values
     */
    public void showSpeedChart(ArrayList<Double> values) {
        mSpeedGradientChartViewLayout.setSpeedChartData(values);
        ViewUtils.setVisible(mSpeedGradientChartViewLayout, true);
    }


    public void updateView() {

        // A custom action needs both its text and its target to be non-empty. For example, text
        // with an empty action falls through to the sharable check.
        if (customActionText != null && !customActionText.isEmpty()
                && customAction != null && !customAction.isEmpty()) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(customActionText);
            btnAction.setOnClickListener(v -> {
                // The custom action string is parsed as a URI and opened by any ACTION_VIEW
                // handler, and then this screen closes.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(customAction)));
                closeNotification();
            });
        } else {
            // Without a custom action, a sharable notification still shows the button, which only
            // closes the screen; otherwise the button is hidden.
            if (sharable) {
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setOnClickListener(v -> {
                    finish();
                });
            } else {
                btnAction.setVisibility(View.GONE);
            }
        }

        // A chart needs a non-empty trip id that the session resolves to a trip; otherwise both
        // chart views keep whatever visibility they already have.
        if (tripId != null && !tripId.isEmpty()) {
            Trip trip = AppSession.getInstance().getTrip(tripId);
            if (trip != null) {
                loadTripData(trip);
                // chartFill true picks the speed chart and false picks the acceleration and
                // braking chart, so at most one chart is shown.
                if (chartPresent) {
                    if (chartFill) {
                        showSpeedChart(speedValues);
                    } else {
                        showAccelBrakingChart(accelBrakingValues);
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification);
        ButterKnife.bind(this);

        // getExtras() returns null for an intent without extras, so this screen expects to be
        // started through createIntent.
        title.setText(getIntent().getExtras().getString("EXTRA_TITLE"));
        description.setText(getIntent().getExtras().getString("EXTRA_DESCRIPTION"));
        tripId = getIntent().getExtras().getString("EXTRA_TRIP_ID");
        routerType = getIntent().getExtras().getString("EXTRA_RouterType");
        customActionText = getIntent().getExtras().getString("EXTRA_CustomActionText");
        customAction = getIntent().getExtras().getString("EXTRA_CustomAction");
        sharable = getIntent().getExtras().getBoolean("EXTRA_IsSharable");
        chartPresent = getIntent().getExtras().getBoolean("EXTRA_IsChartPresent");
        chartFill = getIntent().getExtras().getBoolean("EXTRA_IsChartFill");

        // Complete always closes the screen; only the action button's behaviour varies.
        btnComplete.setOnClickListener(v -> closeNotification());

        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume follows onCreate, the first launch runs updateView twice and loads the
        // trip samples twice.
        updateView();
    }

    /**
     * Load data from trip
     */
    private void loadTripData(Trip trip) {
        // Load the trip samples
        io.realm.RealmResults<Sample> samples = AppSession.getInstance().getSamples(trip);
        // Both lists are rebuilt together, so index i in each comes from the same sample. For
        // example, three samples give two lists of three entries before preparation.
        speedValues = new ArrayList<>();
        accelBrakingValues = new ArrayList<>();
        for (Sample s : samples) {
            speedValues.add(s.getSpeed());
            accelBrakingValues.add(s.getAcceleration());
        }
        // The results of SeriesUtils.prepare replace the raw lists, so the charts receive only the
        // prepared series.
        speedValues = SeriesUtils.prepare(speedValues);
        accelBrakingValues = SeriesUtils.prepare(accelBrakingValues);

    }
}
