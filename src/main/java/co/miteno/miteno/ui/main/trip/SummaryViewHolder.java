/*
 * Renders the trip summary header: a calibration banner, a firmware update row, score charts,
 * summary figures and a business expense row, all refreshed on each bind from a TripStats value
 * and app-wide singletons. bind reads the session's calibration status, the BLE connection state
 * and firmware availability each time, so the header shows their values as of that call. The
 * firmware and score click handlers forward to the trip action listener. A separate
 * BusinessViewHolder built over the bound business layout draws the business row.
 */
package co.miteno.miteno.ui.main.trip;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.stats.TripStats;
import co.miteno.miteno.data.model.BusinessExpense;
import co.miteno.miteno.data.model.CalibrationStatus;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.FirmwareService;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.common.RateSettings;
import co.miteno.miteno.ui.BusinessViewHolder;
import co.miteno.miteno.utils.FeatureFlags;
import co.miteno.miteno.utils.UnitConverter;
import co.miteno.miteno.utils.ViewUtils;
import co.miteno.miteno.widgets.TripSummaryLayout;
import co.miteno.miteno.widgets.TwoCircleChartLayout;

public class SummaryViewHolder extends RecyclerView.ViewHolder {
    TripSummaryLayout mTripSummaryLayout;

    TwoCircleChartLayout mTwoCircleChartLayout;

    RelativeLayout mLlFirmwareUpdate;

    RelativeLayout mImageFirmwareUpdate;

    LinearLayout mLlCalibrationHolder;

    ProgressBar mPbCalibrationBar;

    LinearLayout mLayoutCircleChart;

    LinearLayout mBusinessLayout;

    BusinessViewHolder businessViewHolder;
    private TripActionListener tripActionListener;

    public SummaryViewHolder(View view, TripActionListener tripActionListener) {
        super(view);
        this.tripActionListener = tripActionListener;

        ButterKnife.bind(this, view);
        // This must come after ButterKnife.bind, which is what sets mBusinessLayout.
        this.businessViewHolder = new BusinessViewHolder(mBusinessLayout, tripActionListener);
    }

    private void showScores(TripStats summary) {
        boolean showScore = FeatureFlags.getInstance().isEnabled(FeatureFlags.Experiment.TRIP_HOME_SCORES);
        ViewUtils.setVisible(mTwoCircleChartLayout, showScore);
        // Data is set even while the chart is hidden. Math.round turns 72.5 into 73 before the int
        // cast.
        mTwoCircleChartLayout.setAccelerationData((int) Math.round(summary.acceleration));
        mTwoCircleChartLayout.setBrakingData((int) Math.round(summary.braking));
    }

    public void bind(TripStats summary) {
        // The banner is hidden first and shown again only for an unfinished calibration, so a
        // recycled header never keeps a stale banner.
        mLlCalibrationHolder.setVisibility(View.GONE);
        CalibrationStatus cs = SessionManager.getInstance().calibrationStatus;
        if (cs != null) {
            // A null calibrated flag counts as not calibrated. Progress is applied only when
            // known, otherwise the bar keeps its previous value.
            if (cs.isCalibrated() == null || !cs.isCalibrated()) {
                mLlCalibrationHolder.setVisibility(View.VISIBLE);
                if (cs.getCalibrationProgress() != null) {
                    mPbCalibrationBar.setProgress(cs.getCalibrationProgress());
                }
            }
        }

        // Any state other than ConnectedToApp gives the gray background.
        if (BleService.getInstance().getConnectionState() != BleService.ConnectionState.ConnectedToApp) {
            mImageFirmwareUpdate.setBackgroundResource(R.drawable.round_right_corners_gray);
        } else {
            mImageFirmwareUpdate.setBackgroundResource(R.drawable.round_right_corners);
        }

        if (FirmwareService.getInstance().isUpdateAvailable()) {
            mLlFirmwareUpdate.setVisibility(View.VISIBLE);
        } else {
            mLlFirmwareUpdate.setVisibility(View.GONE);
        }

        mLlFirmwareUpdate.setOnClickListener(view -> {
            if (tripActionListener != null) {
                tripActionListener.onFirmwareUpdateClick();
            }
        });

        mLayoutCircleChart.setOnClickListener(view -> tripActionListener.onScoresClick());

        showScores(summary);
        showSummary(summary);

        // Without a calibration status the business row is left untouched by this bind.
        if (cs != null) {
            showBusinessExpenses(cs.getBusinessExpense(), summary);
        }
    }

    private void showSummary(TripStats summary) {

        mTripSummaryLayout.setItemTripEmission(UnitConverter.convertEmission(summary.emission));
        mTripSummaryLayout.setItemTripEconomy(UnitConverter.convertEconomy(summary.economy));
        mTripSummaryLayout.setItemTripDistance(UnitConverter.convertDistance(summary.distance));
        mTripSummaryLayout.setItemTripCost(summary.cost);
    }

    private void showBusinessExpenses(BusinessExpense businessExpenses, TripStats summary) {
        // This stays empty when the business distance is not positive, so each branch then shows
        // its label with blank text.
        String rightText = "";
        // With no expense settings or no type, the row shows the sign-up prompt and the spacer
        // stays visible. Only the typed branches hide it.
        if (businessExpenses == null || businessExpenses.getType() == null) {
            businessViewHolder.bind("new feature\nBUSINESS REFUND", "Get Started");
        } else {
            switch (businessExpenses.getType()) {
                case "IRS":
                    if (summary.businessDistance > 0) {
                        double claim = 0.36039529149;
                        // For example, a businessDistance of 100 gives 100 × 0.36039529149 =
                        // 36.04, shown as "$36.04". The format uses the default locale, so the
                        // decimal separator can vary.
                        rightText = String.format("$%.2f", summary.businessDistance * claim);
                    }
                    businessViewHolder.bind("BUSINESS CLAIM", rightText);
                    break;
                case "ATO":
                    if (summary.businessDistance > 0) {
                        double claim = 0.68;
                        // This follows the same pattern with 0.68: a businessDistance of 50 shows
                        // "$34.00".
                        rightText = String.format("$%.2f", summary.businessDistance * claim);
                    }
                    businessViewHolder.bind("BUSINESS CLAIM", rightText);
                    break;
                case "Custom":
                    if (summary.businessDistance > 0) {
                        String currencyUnit = RateSettings.getInstance().getCurrencySymbol(itemView.getContext());
                        // A missing custom rate shows the currency symbol followed by 0, with no
                        // decimals.
                        if(SessionManager.getInstance().calibrationStatus.getBusinessExpense().getCustomRate() != null) {
                            rightText = String.format("%s%.2f", currencyUnit, summary.businessDistance * SessionManager.getInstance().calibrationStatus.getBusinessExpense().getCustomRate());
                        } else {
                            rightText = String.format("%s0", currencyUnit);
                        }
                    }
                    businessViewHolder.bind("BUSINESS REFUND", rightText);
                    break;
                default:
                    if (summary.businessDistance > 0) {
                        // This shows the business share of total distance as a whole percent: 30
                        // out of 120 gives "25%".
                        rightText = String.format("%.0f%%", (summary.businessDistance / summary.distance) * 100);
                    }
                    businessViewHolder.bind("BUSINESS USE", rightText);
                    break;
            }

            businessViewHolder.hideSpacer();
        }
    }
}
