/*
 * Shows the settings step of business setup, where the user picks how business travel is claimed.
 * The constructor reads the default locale once, stores rateRegion and sets region-specific button
 * and message text; rateRegion then decides what the ATO and claim buttons do. In Australia and
 * the USA, the ATO button saves a fixed-rate expense and the claim button goes to the custom step.
 * In other regions, the ATO button goes to the custom step and the claim button acts as business
 * use. Saving creates a BusinessExpense, sets its fields between db.begin() and db.end(), saves
 * it, refreshes RateSettings and dismisses.
 */
package co.miteno.miteno.ui.main.business.views;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.data.model.BusinessExpense;
import co.miteno.miteno.data.model.CalibrationStatus;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.settings.RateSettings;
import co.miteno.miteno.ui.main.setup.BusinessSetupNavigator;
import co.miteno.miteno.ui.main.setup.BusinessSetupStep;
import co.miteno.miteno.ui.main.setup.ClaimMode;
import co.miteno.miteno.ui.main.setup.ModeSelector;
import co.miteno.miteno.ui.main.setup.RateRegion;

import java.util.Locale;

/**
 * Implements ModeSelector.ModeListener so a mode selector can call saveUseMode and onReset on it.
 */
public class BusinessSetupSettingView extends LinearLayout implements ModeSelector.ModeListener {
    Button mATO;
    TextView mATOText;
    Button mClaim;
    TextView mClaimText;
    Button mUse;
    TextView mUseText;
    ConstraintLayout mATOLayout;
    ConstraintLayout mClaimLayout;
    ConstraintLayout mUseLayout;
    private BusinessSetupNavigator listener;
    /**
     * Set only by detectRegion in the constructor; onATOClick and onClaimClick branch on it.
     */
    private RateRegion rateRegion;

    public BusinessSetupSettingView(final FragmentActivity context, BusinessSetupNavigator listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_business_setup_settings, this, true);
        ButterKnife.bind(this, this);
        this.listener = listener;
        // Runs after binding because the label setters write to the bound buttons and text views.
        detectRegion();
    }

    private void setAustraliaLabels() {
        mATO.setText("Australian Tax Office (Standard km rate)");
        mClaim.setText("Company Claim (Custom km rate)");
        mUse.setText("% Business Use");

        // Set the messages
        mATOText.setText("Tracks at $0.68/km, to a maximum of $3300. Best for those driving less than 5000 business km per year.");
        mClaimText.setText("Allows you to set a custom rate. Best for those claiming km for your workplace.");
        mUseText.setText("Calculates the % of km driven for business. Best for those driving more than 5000 business km per year.");
    }

    private void setOtherLabels() {
        // We hide btn business use for other countries.
        mUseLayout.setVisibility(GONE);
        // With the use container hidden, the ATO and claim buttons are relabelled as a per-unit
        // rate and as business use. This matches what onATOClick and onClaimClick do for this
        // region.
        mATO.setText(String.format("Per %s rate",
                RateSettings.getInstance().getRateUnit()));
        mClaim.setText("% Business Use");

        // Set the messages
        mATOText.setText(String.format("Allows you to set per %s rate for you business travel",
                RateSettings.getInstance().getRateUnit()));
        // %% prints a literal percent sign, and the distance unit fills %s.
        mClaimText.setText(String.format("Calculates the %% of %s driven for business.",
                RateSettings.getInstance().getDistanceUnit()));
    }

    private void setUsaLabels() {
        mATO.setText("IRS (Standard mileage rate)");
        mClaim.setText("Company Claim (Custom mileage rate)");
        mUse.setText("% Business Use");

        // Set the messages
        mATOText.setText("Tracks at $0.58/mile.");
        mClaimText.setText("Allows you to set a custom rate. Best for those claiming miles from your workplace.");
        mUseText.setText("Calculates the % of miles driven for business.");
    }

    /**
     * Picks the region from the default locale and sets its labels.
     */
    private void detectRegion() {
        String country = Locale.getDefault().getCountry();

        switch (country) {
            case "AU": {
                rateRegion = RateRegion.australia;
                setAustraliaLabels();
                break;
            }
            case "US": {
                rateRegion = RateRegion.usa;
                setUsaLabels();
                break;
            }
            default: {
                rateRegion = RateRegion.other;
                setOtherLabels();
            }
        }
    }

    /**
     * Saves the business use setting.
     */
    @Override
    public void saveUseMode() {
        // Same steps as onUseClick: an expense in use mode with the maximum-claim flag false is
        // saved, then RateSettings is refreshed and the setup dismissed.
        CalibrationStatus status = SessionManager.getInstance().getCalibrationStatus();
        BusinessExpense expense = AppSession.getInstance().createExpense(status);
        AppSession.getInstance().db.begin();
        expense.setClaimMode(ClaimMode.use.toString());
        expense.setMaxClaimEnabled(false);
        AppSession.getInstance().db.end();
        AppSession.getInstance().save(expense);
        RateSettings.getInstance().refresh();
        if (listener != null) {
            listener.dismiss();
        }
    }

    public void onATOClick() {
        // Save business expense.
        CalibrationStatus status = SessionManager.getInstance().getCalibrationStatus();
        BusinessExpense expense;
        // begin is called inside each saving case. The default case saves nothing and returns
        // before any begin, so it never needs an end.
        switch (rateRegion) {
            case australia: {
                expense = AppSession.getInstance().createExpense(status);
                AppSession.getInstance().db.begin();
                expense.setClaimMode(ClaimMode.ato.toString());
                // Australia stores a 0.68 rate with a maximum claim amount of 5000.0 and the
                // maximum enabled.
                expense.setClaimRate(0.68);
                expense.setMaxClaimAmount(5000.0);
                expense.setMaxClaimEnabled(true);
                break;
            }
            case usa: {
                expense = AppSession.getInstance().createExpense(status);
                AppSession.getInstance().db.begin();
                expense.setClaimMode(ClaimMode.irs.toString());
                // The USA stores this fixed rate in irs mode with no maximum claim.
                expense.setClaimRate(0.36039529149);
                expense.setMaxClaimEnabled(false);
                break;
            }
            default: {
                // Other regions set a custom rate.
                if (listener != null) {
                    listener.navigateTo(BusinessSetupStep.custom);
                }
                return;
            }
        }
        AppSession.getInstance().db.end();
        // Save the expense.
        if (expense != null) {
            AppSession.getInstance().save(expense);
        }
        // The refresh follows the save so RateSettings reflects the new expense before the setup
        // closes.
        RateSettings.getInstance().refresh();
        if (listener != null) {
            listener.dismiss();
        }
    }

    public void onCancelClick() {
        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * Example: with rateRegion other, the claim button, labelled as business use, saves through
     * onUseClick and dismisses. In Australia or the USA it opens the custom step instead.
     */
    public void onClaimClick() {
        switch (rateRegion) {
            case australia:
            case usa: {
                if (listener != null) {
                    listener.navigateTo(BusinessSetupStep.custom);
                }
                break;
            }
            default: {
                // Otherwise business use.
                onUseClick();
            }
        }
    }

    /**
     * Only navigates; nothing is saved on this path.
     */
    public void onNotKnowClick() {
        if (listener != null) {
            listener.navigateTo(BusinessSetupStep.notKnow);
        }

    }

    /**
     * Required by ModeSelector.ModeListener and left empty here.
     */
    @Override
    public void onReset() {
        // Nothing to reset.
    }

    /**
     * Sets only the claim mode and a false maximum flag on the new expense; no rate or maximum
     * amount is set here.
     */
    public void onUseClick() {
        CalibrationStatus status = SessionManager.getInstance().getCalibrationStatus();
        BusinessExpense expense = AppSession.getInstance().createExpense(status);
        AppSession.getInstance().db.begin();
        expense.setClaimMode(ClaimMode.use.toString());
        expense.setMaxClaimEnabled(false);
        AppSession.getInstance().db.end();
        AppSession.getInstance().save(expense);
        RateSettings.getInstance().refresh();
        if (listener != null) {
            listener.dismiss();
        }
    }


}
