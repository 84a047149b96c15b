/*
 * Lets the user edit business expense settings (claim method, rate, maximum claim and its switch)
 * and the expenses tracking, business tag and sound flags, then save them. Edits go into a working
 * BusinessExpense copy and three pending booleans, and only onSendClicked writes them to the
 * session's settings, persists them, refreshes RateSettings and passes them to
 * VehicleApi.updateSettings. applySettings redraws the form from the working copy after load,
 * resume, a spinner choice and a max claim toggle. Its updating flag keeps the max claim listener
 * from reacting to its own setChecked call.
 */
package co.miteno.miteno.ui.main.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.api.VehicleApi;
import co.miteno.miteno.data.models.BusinessExpense;
import co.miteno.miteno.data.models.CalibrationStatus;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.units.RateSettings;
import co.miteno.miteno.ui.dataexport.DataExportActivity;
import co.miteno.miteno.ui.main.expenses.ClaimMode;
import co.miteno.miteno.utils.DistanceFormatter;
import co.miteno.miteno.utils.UnitConverter;
import co.miteno.miteno.utils.dialog.ProgressDialog;
import co.miteno.miteno.utils.view.MullerFontTextView;

import java.text.DecimalFormat;

public class BusinessExpensesSettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    MullerFontTextView mButtonSave;

    Switch mSwitchBusinessTag;

    Switch mSwitchSound;

    Switch mSwitchExpenses;

    Switch mSwitchMaxClaim;

    LinearLayout mExpenses;

    EditText mEditMethod;

    EditText mEditRate;

    EditText mEditMaxClaim;

    LinearLayout mClaimValue;

    RelativeLayout mClaim;

    LinearLayout mRate;

    Spinner spinMethod;

    String[] mMethodArray;
    ArrayAdapter<String> methodAdapter;

    private Handler handler = new Handler();
    private boolean soundEnabled;

    /**
     * Taken from SessionManager when the activity object is built; onSendClicked writes into this
     * same object.
     */
    private CalibrationStatus userSettings = SessionManager.getInstance().settings;

    /**
     * Working copy filled in onCreate; it holds unsaved changes until onSendClicked.
     */
    BusinessExpense expenses = new BusinessExpense();
    // Suppresses listener callbacks while the views are updated from code
    boolean updating = false;
    private boolean expensesEnabled;
    private boolean businessTagEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_expenses_settings);

        // Binding must follow setContentView so the views exist, and it fills mMethodArray, which
        // the adapter below needs.
        ButterKnife.bind(this);

        methodAdapter = new ArrayAdapter<String>(this, R.layout.miteno_spinner_item, mMethodArray);
        methodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMethod.setAdapter(methodAdapter);
        spinMethod.setOnItemSelectedListener(this);

        final DecimalFormat formatter = DistanceFormatter.createFormat();

        // The watchers receive this activity, and the max claim watcher also receives the distance
        // format from DistanceFormatter.
        mEditRate.addTextChangedListener(new RateTextWatcher(this));

        mEditMaxClaim.addTextChangedListener(new MaxClaimTextWatcher(this, formatter));

        // setChecked fires this listener only when the state changes, so onResume updates
        // expensesEnabled and the section only on a change.
        mSwitchExpenses.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                mExpenses.setVisibility(View.VISIBLE);
            } else {
                mExpenses.setVisibility(View.GONE);
            }

            expensesEnabled = b;
        });

        mSwitchBusinessTag.setOnCheckedChangeListener((compoundButton, b) -> {
            businessTagEnabled = b;
        });

        mSwitchSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            soundEnabled = isChecked;
        });

        mSwitchMaxClaim.setOnCheckedChangeListener((compoundButton, b) -> {
            // applySettings sets this switch from code while updating is true; without the return,
            // that call would switch the method to claim and overwrite maxClaimEnabled.
            if (updating) return;

            if (b) {
                mClaimValue.setVisibility(View.VISIBLE);
            } else {
                mClaimValue.setVisibility(View.GONE);
            }
            // A user toggle forces the claim method, then redraws the form with the new max claim
            // state.
            expenses.setMethod(ClaimMode.claim.toString());
            expenses.setMaxClaimEnabled(b);
            applySettings(expenses);
        });

        // Copies the stored values field by field, so changes on screen stay out of the stored
        // settings until save.
        expenses.setMethod(userSettings.getBusinessExpense().getMethod());
        expenses.setMaxClaim(userSettings.getBusinessExpense().getMaxClaim());
        expenses.setRate(userSettings.getBusinessExpense().getRate());
        expenses.setMaxClaimEnabled(userSettings.getBusinessExpense().getMaxClaimEnabled());

        soundEnabled = userSettings.isSoundEnabled();
        expensesEnabled = userSettings.isExpensesEnabled();
        businessTagEnabled = userSettings.isBusinessTagEnabled();

        applySettings(expenses);
    }

    public void onDataExportClicked() {
        startActivity(new Intent(this, DataExportActivity.class));
    }

    public void onSendClicked() {
        // All writes to the stored settings happen between begin and commit, so they are committed
        // as one transaction.
        AppSession.getInstance().database.beginTransaction();
        userSettings.getBusinessExpense().setMethod(expenses.getMethod());
        userSettings.getBusinessExpense().setMaxClaim(expenses.getMaxClaim());
        userSettings.getBusinessExpense().setRate(expenses.getRate());
        userSettings.getBusinessExpense().setMaxClaimEnabled(expenses.getMaxClaimEnabled());

        userSettings.setExpensesEnabled(expensesEnabled);
        userSettings.setSoundEnabled(soundEnabled);
        userSettings.setBusinessTagEnabled(businessTagEnabled);

        AppSession.getInstance().database.commitTransaction();

        // After the commit the expense is saved through AppSession, RateSettings is refreshed, and
        // the settings go to VehicleApi with a null second argument.
        AppSession.getInstance().saveBusinessExpense(userSettings.getBusinessExpense());

        RateSettings.getInstance().refresh();

        VehicleApi.getInstance().updateSettings(userSettings, null);

        final ProgressDialog d = new ProgressDialog(this);
        d.showDone(R.string.changes_saved);
        d.show();

        // The handler is made with the activity on the main thread, so the dismiss runs there 1500
        // ms after the dialog is shown.
        handler.postDelayed(() -> d.dismiss(), 1500);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions mirror applySettings' setSelection calls (0, 1, 2, and 3 for its default
        // branch); any position above 2 stores the fourth method.
        switch (i) {
            case 0:
                expenses.setMethod(ClaimMode.ato.toString());
                break;
            case 1:
                expenses.setMethod(ClaimMode.irs.toString());
                break;
            case 2:
                expenses.setMethod(ClaimMode.claim.toString());
                break;
            default:
                expenses.setMethod(ClaimMode.use.toString());
        }

        // If this runs while updating is true, the method is still stored but the redraw is
        // skipped.
        applySettings(expenses);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Switches are reset to the stored values; through their listeners this also resets the
        // pending flags and the expenses section when a state changes.
        mSwitchExpenses.setChecked(userSettings.isExpensesEnabled());
        mSwitchSound.setChecked(userSettings.isSoundEnabled());
        mSwitchBusinessTag.setChecked(userSettings.isBusinessTagEnabled());

        applySettings(expenses);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void applySettings(BusinessExpense expenses) {
        // Returns without change on a null copy or method, and when already updating, which stops
        // re-entry from the setChecked and setText calls below.
        if (expenses == null) return;
        if (expenses.getMethod() == null) return;
        if (updating) return;

        // All three sections are made visible first, then each branch hides what it does not use.
        updating = true;

        mRate.setVisibility(View.VISIBLE);
        mClaim.setVisibility(View.VISIBLE);
        mClaimValue.setVisibility(View.VISIBLE);

        // The method string must be exactly "ATO", "IRS" or "Custom" to pick a branch; any other
        // string takes the default.
        switch (expenses.getMethod()) {
            case "ATO":
                spinMethod.setSelection(0);
                mEditMethod.setText("$ per km");

                // ATO uses fixed texts, a rate of "$0.68 / km" and a 5000 km maximum claim, with
                // the max claim switch on.
                mSwitchMaxClaim.setChecked(true);
                mEditRate.setText("$0.68 / km");
                mEditMaxClaim.setText("5000 km");

                break;

            case "IRS":
                spinMethod.setSelection(1);
                mEditMethod.setText("$ per mile");

                // IRS turns the switch off and hides the max claim value, and mEditMaxClaim is not
                // rewritten.
                mSwitchMaxClaim.setChecked(false);
                mEditRate.setText("$0.58 / mile");
                mClaimValue.setVisibility(View.GONE);

                break;

            case "Custom":
                spinMethod.setSelection(2);
                // The label reads "<currency symbol> per <distance unit>", both taken from
                // RateSettings.
                mEditMethod.setText(String.format("%s per %s", RateSettings.getInstance().getCurrencySymbol(mEditMethod.getContext()), RateSettings.getInstance().getDistanceUnit()));

                // This branch reads the field, not the parameter; every caller passes the field,
                // so both are the same object. A null maxClaimEnabled counts as off.
                if (this.expenses.getMaxClaimEnabled() != null) {
                    mSwitchMaxClaim.setChecked(this.expenses.getMaxClaimEnabled());
                } else {
                    mSwitchMaxClaim.setChecked(false);
                }

                if (this.expenses.getMaxClaimEnabled() == null || !this.expenses.getMaxClaimEnabled()) {
                    mClaimValue.setVisibility(View.GONE);
                } else {
                    mClaimValue.setVisibility(View.VISIBLE);
                }

                if (this.expenses.getRate() != null) {
                    // The stored rate is converted for display and followed by the distance unit;
                    // a null rate leaves the text as it was.
                    mEditRate.setText(String.format("%s / %s", UnitConverter.toDisplayRate(this.expenses.getRate()), RateSettings.getInstance().getDistanceUnit()));
                }

                if (this.expenses.getMaxClaim() != null) {
                    // %.0f rounds half up to a whole number, so a display distance of 1234.5 shows
                    // as "1235" followed by the unit.
                    mEditMaxClaim.setText(String.format("%.0f %s", UnitConverter.toDisplayDistance(this.expenses.getMaxClaim()), RateSettings.getInstance().getDistanceUnit()));
                }

                break;

            default:
                mRate.setVisibility(View.GONE);
                mClaim.setVisibility(View.GONE);
                mClaimValue.setVisibility(View.GONE);

                spinMethod.setSelection(3);
                // "%%" is a literal percent sign, giving "% of " followed by the usage label.
                mEditMethod.setText(String.format("%% of %s", RateSettings.getInstance().getUsageLabel()));
        }
        // Cleared only after all view updates, so listeners fired by them during the switch see
        // updating as true.
        updating = false;
    }
}
