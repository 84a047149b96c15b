/*
 * Shows the custom-rate step of business setup, where the user types a claimable rate and a
 * maximum claim amount and toggles a switch. The text watchers created in setupViews receive this
 * view. onButtonClick reads claimRate, maxClaimAmount and maxClaimEnabled, validates them and
 * saves a new BusinessExpense in claim mode, then refreshes RateSettings and dismisses through the
 * navigator. onCancelClick hides the keyboard and returns to the settings step. The constructor
 * must inflate and bind before setupViews runs, because setupViews uses the bound fields.
 */
package co.miteno.miteno.ui.main.business.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import co.miteno.miteno.utils.DistanceFormatter;
import co.miteno.miteno.utils.UnitConverter;

import java.text.DecimalFormat;
import java.util.Locale;

public class BusinessSetupCustomView extends LinearLayout {
    /**
     * A null value means no rate is available; onButtonClick then shows an error and saves
     * nothing.
     */
    Double claimRate;
    /**
     * May stay null while the switch is on. It is required only when maxClaimEnabled is false, and
     * it is stored only when non-null.
     */
    Long maxClaimAmount;

    EditText mRateEditText;
    TextView mRateTextView;
    TextView mRateCurrencyTextView;

    /**
     * Maximum claim amount input.
     */
    EditText mMaxClaimEditText;
    TextView mMaxClaimTextView;
    TextView mMaxClaimCurrencyTextView;
    Switch mMaxClaimSwitch;

    private BusinessSetupNavigator listener;

    /**
     * Mirrors the switch, which setupViews checks at start, so both begin as true.
     */
    private boolean maxClaimEnabled = true;

    public BusinessSetupCustomView(final Context context, BusinessSetupNavigator listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_business_setup_custom, this, true);
        ButterKnife.bind(this, this);
        this.listener = listener;
        setupViews();
    }

    public void onButtonClick() {
        // Validate values.
        if (claimRate == null) {
            if (listener != null) {
                listener.showError("Missing value", "Claimable rate value is missing.");
            }
            return;
        }
        // Example: with the switch off and no amount, maxClaimEnabled is false and maxClaimAmount
        // is null, so the save is refused. With the switch on, the amount may be missing.
        if (!maxClaimEnabled && maxClaimAmount == null) {
            if (listener != null) {
                listener.showError("Missing value", "Maximum claim amount is missing.");
            }
            return;
        }


        CalibrationStatus status = SessionManager.getInstance().calibrationStatus;
        BusinessExpense expense = AppSession.getInstance().createExpense(status);
        // The field setters run between db.begin() and db.end(), and save follows end. The setting
        // view uses the same order.
        AppSession.getInstance().db.begin();
        expense.setClaimMode(ClaimMode.claim.toString());
        expense.setClaimRate(new Double(UnitConverter.convertRate(claimRate)));
        if (maxClaimAmount != null) {
            expense.setMaxClaimAmount(new Double(UnitConverter.convertAmount(maxClaimAmount)));
        }
        // The stored flag is the negation of the switch state, so a checked switch saves false.
        expense.setMaxClaimEnabled(new Boolean(!maxClaimEnabled));
        AppSession.getInstance().db.end();
        AppSession.getInstance().save(expense);
        // Refreshed after saving so that readers of RateSettings see the new expense values.
        RateSettings.getInstance().refresh();
        if (listener != null) {
            listener.dismiss();
        }
    }

    public void onCancelClick() {
        // Hide keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both fields are asked, since either one may hold focus. Flag 0 passes no extra hide
        // options.
        imm.hideSoftInputFromWindow(mRateEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mMaxClaimEditText.getWindowToken(), 0);
        if (listener != null) {
            listener.navigateTo(BusinessSetupStep.settings);
        }
    }

    private void setupViews() {
        mMaxClaimSwitch.setChecked(true);
        mMaxClaimSwitch.setOnCheckedChangeListener((buttonView, checked) -> maxClaimEnabled = checked);
        DecimalFormat format = DistanceFormatter.createFormat();
        mRateEditText.addTextChangedListener(new RateTextWatcher(this));
        mMaxClaimEditText.addTextChangedListener(new MaxClaimTextWatcher(this, format));

        /*
         * Set per region labels.
         */

        String country = Locale.getDefault().getCountry();
        // Only the default branch sets the two currency labels. For AU and US they keep whatever
        // text the layout gives them.
        switch (country) {
            case "AU": {
                mRateTextView.setText("What is your claimable rate per km?");
                break;
            }
            case "US": {
                mRateTextView.setText("What is your claimable rate per mile?");
                break;
            }
            default: {
                // Let's use a generic text.
                mRateTextView.setText(
                        String.format("What is your claimable rate per %s",
                                RateSettings.getInstance().getDistanceUnit()));
                // Set per region currency text.
                mRateCurrencyTextView.setText(RateSettings.getInstance().getUnit().toString());
                mMaxClaimCurrencyTextView.setText(RateSettings.getInstance().getUnitLabel(getContext()));
            }
        }
    }
}
