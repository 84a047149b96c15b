/*
 * Shows live statistics for the trip in progress. While started, the activity registers itself as
 * the trip manager's first tracker, and a timer refreshes duration, distance, fuel and economy
 * every five seconds on the UI thread. The figures come from the manager's session trip and last
 * detail. onStop unregisters the activity and cancels the timer. Dismissing turns live tracking
 * off, and both dismissing and a trip end finish with RESULT_OK.
 */
package co.miteno.miteno.ui.realtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.concurrent.UnitConverter;
import app.domain.model.TripDetailDomain;
import app.location2.UnitPreferences;
import app.net2.DateUtils;
import app.trip2.TripManager;
import app.vehicle3.Vehicle;

import co.miteno.miteno.R;

import preferences.SharedPreferencesManager;

import realtime.RealTimeListener;

import kotlinx.datetime.Instant;

import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RealTimeDialogActivity extends AppCompatActivity implements RealTimeListener {
    /**
     * These hold the totals at the last recent-economy update. The difference from them gives
     * economy over the latest interval.
     */
    double lastDistance = 0D;
    double lastFuel = 0D;
    private TextView economyView;
    private TextView economyUnitsView;
    private TextView durationView;
    private TextView distanceView;
    private TextView distanceUnitView;
    private TextView economyValueView;
    private TextView economyUnitView;
    private TextView fuelView;
    private TextView fuelUnitView;
    private Timer timer;

    private void bindViews(View src) {
        economyView = src.findViewById(R.id.text_main_economy);
        economyUnitsView = src.findViewById(R.id.text_main_economy_units);
        durationView = src.findViewById(R.id.rt_txt_duration_val);
        distanceView = src.findViewById(R.id.rt_txt_distance_val);
        distanceUnitView = src.findViewById(R.id.rt_txt_distance_unit);
        economyValueView = src.findViewById(R.id.rt_txt_economy_val);
        economyUnitView = src.findViewById(R.id.rt_txt_economy_unit);
        fuelView = src.findViewById(R.id.rt_txt_fuel_val);
        fuelUnitView = src.findViewById(R.id.rt_txt_fuel_unit);

        // Only the dismiss button gets a listener; the other views are display-only.
        src.findViewById(R.id.dismiss).setOnClickListener(this::onDismissClicked);
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void stopTrip() {
        SharedPreferencesManager.getInstance().setLiveTracking(false);
        finishWithResult();
    }

    private void showVehicleUnits() {
        String econUnit = UnitPreferences.getInstance().getEconomyLabel();

        economyUnitsView.setText(econUnit);
        economyUnitView.setText(econUnit);

        String distUnit = UnitPreferences.getInstance().getDistanceSummary();
        distanceUnitView.setText(distUnit);

        String fuelUnit = UnitPreferences.getInstance().getFuelShortcut();
        fuelUnitView.setText(fuelUnit);
    }

    /**
     * If either the session trip or the last detail is missing, every field shows zeros.
     */
    private void updateLiveStats() {
        Vehicle trip = TripManager.getInstance().sessionTrip;
        TripDetailDomain tripDetail = TripManager.getInstance().lastDetail;

        if (trip != null && tripDetail != null) {
            Double distance = tripDetail.getDistance();
            Double fuelUsedLitres = tripDetail.getLitres();
            Date startDate = trip.getEndTime();
            Instant tripDetailsTimeStampAsDate = tripDetail.getTimestamp();
            if (startDate != null && tripDetailsTimeStampAsDate != null) {
                // The duration is the detail timestamp minus the trip's end time in milliseconds.
                // A negative result leaves the previous duration text in place.
                long duration = tripDetailsTimeStampAsDate.toEpochMilliseconds() - startDate.getTime();

                if (duration >= 0L) {
                    String elapsedTime = String.format(Locale.UK, "%02d:%02d:%02d",
                            DateUtils.millisToHours(duration),
                            DateUtils.millisToMinutes(duration),
                            DateUtils.millisToSeconds(duration));
                    durationView.setText(elapsedTime);
                }
            }

            if (distance != null) {
                // String.format without a locale uses the default locale, so the decimal separator
                // may be a comma.
                String distanceString = String.format("%.1f", UnitConverter.toDisplayDistance(distance));
                distanceView.setText(distanceString);
            }

            if (fuelUsedLitres != null) {
                // The litres are converted to US gallons and shown to two decimals.
                String fuelUsedGallons = String.format("%.2f", UnitConverter.toUsGallons(fuelUsedLitres));
                fuelView.setText(fuelUsedGallons);
            }

            // Both values must be positive, which avoids dividing by zero. For example, 3 litres
            // over a distance of 40 gives 3 × 100 / 40 = 7.5.
            if (distance != null && fuelUsedLitres != null && distance > 0 && fuelUsedLitres > 0) {
                double selectedDistanceValue = distance;
                double litresPer100Km = fuelUsedLitres * 100 / selectedDistanceValue;
                String economyText = UnitConverter.formatFuelEconomy(litresPer100Km);
                economyValueView.setText(economyText);

                // With last values of 40 and 3 and current values of 45 and 3.4, recent economy is
                // 0.4 × 100 / 5 = 8.0. The last values advance only when both distance and fuel
                // grew, so an interval with no new fuel rolls into the next one.
                double recentDistance = distance - lastDistance;
                double recentFuel = fuelUsedLitres - lastFuel;

                if (recentDistance > 0 && recentFuel > 0) {
                    lastDistance = distance;
                    lastFuel = fuelUsedLitres;
                    double recentLitresPer100Km = recentFuel * 100 / recentDistance;
                    String tripEconomyText = UnitConverter.formatFuelEconomy(recentLitresPer100Km);
                    economyView.setText(tripEconomyText);
                }
            }
        } else {
            // With no live data, the fields are reset to zero placeholders.
            durationView.setText("00:00:00");
            String distanceString = String.format("%.1f", 0d);
            distanceView.setText(distanceString);
            String fuelUsedGallons = String.format("%.2f", 0d);
            fuelView.setText(fuelUsedGallons);

            String econText = String.format("%.1f", 0d);
            economyValueView.setText(econText);

            economyView.setText(econText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);

        View decorView = getWindow().getDecorView();

        bindViews(decorView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TripManager.getInstance().setFirstTracker(this);
        showVehicleUnits();

        // Resetting here means the first recent economy after a restart is measured from zero, so
        // it equals the overall economy.
        lastDistance = 0D;
        lastFuel = 0D;


        // Any existing timer is cancelled, so a repeated onStart never leaves two timers running.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        timer = new Timer();
        // The first run has no delay, and later runs repeat every 5000 ms. TimerTask runs on a
        // background thread, so view updates go through runOnUiThread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> updateLiveStats());
            }
        }, 0, 5000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the tracker stops the manager from calling back into a stopped activity.
        TripManager.getInstance().setFirstTracker(null);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private void onDismissClicked(View view) {
        // Dismissing stops live tracking, not just the screen.
        stopTrip();
    }

    @Override
    public void onTripStarted() {

    }

    @Override
    public void onTripUpdated() {

    }

    @Override
    public void onTripEnded() {
        // A trip ending closes the screen without touching the live-tracking preference.
        finishWithResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
