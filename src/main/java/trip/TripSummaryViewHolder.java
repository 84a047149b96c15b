/*
 * Fills a trip statistics card: autocalibration progress, the firmware update row, two score
 * charts and trip totals. bind reads shared singletons for user settings, vehicle connection
 * state, firmware update availability and feature flags. It then wires the two tap targets to the
 * listener and passes the stats to bindChartScores and bindTripDetails. Views are looked up once
 * in the constructor, and bind may run many times on the same holder as rows are recycled.
 */
package trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ble.pairing.BleState;
import co.miteno.miteno.R;
import co.miteno.miteno.widgets.TripSummaryLayout;
import co.miteno.miteno.widgets.TwoCircleChartLayout;
import app.concurrent.FeatureSettings;
import app.concurrent.UnitConverter;
import app.concurrent.ViewStylesKt;
import app.datastore2.FirmwareUpdater;
import app.datastore2.SessionManager;
import app.datastore2.VehicleConnectionManager;
import app.vehicle3.UserSettings;
import app.responses.TripStats;

@Deprecated
public class TripSummaryViewHolder extends RecyclerView.ViewHolder {

    private TripSummaryLayout tripSummary;
    private TwoCircleChartLayout twoCircleChart;
    private RelativeLayout firmwareUpdateLayout;
    private RelativeLayout firmwareUpdateIcon;
    private LinearLayout calibrationHolder;
    private ProgressBar calibrationBar;
    private LinearLayout chartContainer;
    private final TripActionListener listener;

    public TripSummaryViewHolder(View itemView, TripActionListener listener) {
        super(itemView);
        this.listener = listener;
        initViews(itemView);
    }

    private void initViews(View view) {
        tripSummary = (TripSummaryLayout) view.findViewById(R.id.trip_details_layout);
        twoCircleChart = (TwoCircleChartLayout) view.findViewById(R.id.two_cirle_chart_layout);
        firmwareUpdateLayout = (RelativeLayout) view.findViewById(R.id.ll_firmware_update);
        firmwareUpdateIcon = (RelativeLayout) view.findViewById(R.id.rl_firmware_update_ic);
        calibrationHolder = (LinearLayout) view.findViewById(R.id.ll_calibration_holder);
        calibrationBar = (ProgressBar) view.findViewById(R.id.pb_calibration_bar);
        chartContainer = (LinearLayout) view.findViewById(R.id.layout_cirle_chart);
    }

    /**
     * A tap on the firmware update row calls onEvviTor. With a null listener the tap does
     * nothing.
     */
    private void onFirmwareUpdateClick(View view) {
        if (listener != null) {
            listener.onEvviTor();
        }
    }

    /**
     * A tap on the chart container calls onAddRefill on the listener.
     */
    private void onChartClick(View v) {

        listener.onAddRefill();
    }



    /**
     * Copies trip totals into the summary layout. Emissions, economy and distance pass through
     * UnitConverter for display, while cost is passed unchanged.
     */
    private void bindTripDetails(TripStats stats) {
        tripSummary.setItemTripEmission(UnitConverter.toDisplayWeight(stats.getEmissionsTotal()));
        tripSummary.setItemTripEconomy(UnitConverter.formatFuelEconomy(stats.getEconomyAvg()));
        tripSummary.setItemTripDistance(UnitConverter.toDisplayDistance(stats.getDistanceTotal()));
        tripSummary.setItemTripCost(stats.getCostTotal());

    }

    /**
     * The chart is hidden unless the TRIP_HOME_SCORES feature is enabled, but its scores are set
     * either way. Averages are rounded to whole numbers, so 72.5 becomes 73.
     */
    private void bindChartScores(TripStats stats) {

        ViewStylesKt.setVisibleOrGone(twoCircleChart, FeatureSettings.create().isEnabled(FeatureSettings.Feature.TRIP_HOME_SCORES));
        twoCircleChart.setAccelerationData((int) Math.round(stats.getAccelerationScoreAvg()));
        twoCircleChart.setBrakingData((int) Math.round(stats.getBrakingScoreAvg()));
    }

    public void bind(TripStats stats ) {
        // Hidden first on each bind so a recycled holder never keeps an earlier row's visibility.
        // It becomes visible only when settings exist and calibration is not done.
        calibrationHolder.setVisibility(View.GONE);
        UserSettings userSettings = SessionManager.getInstance().getUserSettings();
        if (userSettings != null) {
            // A null completion flag counts as not complete, so the calibration bar is shown.
            if (userSettings.getAutocalibrationComplete()== null || !userSettings.getAutocalibrationComplete()) {
                calibrationHolder.setVisibility(View.VISIBLE);
                // With a null percent, the bar keeps whatever progress it showed before.
                if (userSettings.getAutocalibrationPercent() != null)
                    calibrationBar.setProgress(userSettings.getAutocalibrationPercent());
            }
        }
        // The icon uses the gray background in every state except CONNECTED_TO_APP.
        if (VehicleConnectionManager.getInstance().getState() != BleState.CONNECTED_TO_APP){
            firmwareUpdateIcon.setBackgroundResource(R.drawable.round_right_corners_gray);
        } else {
            firmwareUpdateIcon.setBackgroundResource(R.drawable.round_right_corners);
        }
        if (FirmwareUpdater.getInstance().isUpdateEnabled()) {
            firmwareUpdateLayout.setVisibility(View.VISIBLE);

        } else {
            firmwareUpdateLayout.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind. The method references capture this holder, so
        // taps reach the current listener.
        firmwareUpdateLayout.setOnClickListener(this::onFirmwareUpdateClick);
        chartContainer.setOnClickListener(this::onChartClick);
        bindChartScores(stats);
        bindTripDetails(stats);
    }

}
