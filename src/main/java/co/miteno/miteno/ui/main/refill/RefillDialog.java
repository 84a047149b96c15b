/*
 * Shows a dialog for entering or editing a refill record: date, time, amount, total cost, price,
 * odometer and location. Clicks and picker results go to a RefillPresenter that is built with this
 * dialog. The RefillView methods here write values, units, progress and errors into the bound
 * views. Instances come only from Builder; the private constructor binds views with ButterKnife,
 * initialises the presenter and sets up the location suggestion list. Location text comes from
 * asynchronous geocoding callbacks and from suggestion picks, with the text watcher detached
 * around each change made by code, and picking a suggestion swaps the list back for the parameter
 * inputs.
 */
package co.miteno.miteno.ui.main.refill;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.data.model.RefillRecord;
import co.miteno.miteno.services.AddressCallback;
import co.miteno.miteno.services.LocationCallback;
import co.miteno.miteno.services.ResultCallback;
import co.miteno.miteno.services.managers.GeocodeService;
import co.miteno.miteno.services.managers.RateSettings;
import co.miteno.miteno.ui.main.location.LocationSearchAdapter;
import co.miteno.miteno.ui.main.location.LocationSelectionListener;
import co.miteno.miteno.ui.main.trip.Trip;
import co.miteno.miteno.utils.DistanceFormatter;
import co.miteno.miteno.utils.dialog.BaseDialog;
import co.miteno.miteno.utils.dialog.ProgressDialog;
import co.miteno.miteno.utils.view.InputWatcher;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the listener for date and time picker results and as the pickers' dismiss listener, so
 * closing a picker also reaches onDismiss.
 */
public class RefillDialog extends BaseDialog implements RefillView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnDismissListener
{
    /**
     * Package-private so the binder in the same package can assign them; they are null until
     * ButterKnife.bind runs in the constructor, and again after unbind clears them.
     */
    TextView mTextTitle;
    TextView mTextDate;
    TextView mTextTime;
    TextView mTextAmountUnit;
    TextView mTextTotalCostUnit;
    TextView mTextPriceUnit;
    TextView mTextPriceLabel;
    TextView mTextPrice;
    EditText mEditAmount;
    EditText mEditTotalCost;
    EditText mEditOdometer;
    TextView mTextOdometerUnit;
    Button mButtonSave;
    TextView mTextDelete;
    EditText mEditLocation;
    RecyclerView mRecycler;
    LinearLayout mParameters;

    /**
     * Both are filled by the binder: a black color resolved against the theme, and the price-label
     * format string that showUnits fills with the volume unit.
     */
    int mBlackColor;
    String mPriceString;

    private ProgressDialog progressDialog;
    long dismissDelay = 1500;
    long lastClickTime = 0;
    Handler handler = new Handler();
    /**
     * Built during field initialisation, before the constructor body binds the views, so the
     * presenter receives this dialog while its view fields are still null.
     */
    RefillPresenter presenter = new RefillPresenter(RefillDialog.this);
    private Activity activity;
    private Handler delayHandler = new Handler();
    private LocationSearchAdapter locationAdapter;
    /**
     * This is the address passed on save. It is set when a suggestion is picked or when the
     * current-location lookup resolves, and stays null otherwise, including in edit mode, where
     * the stored coordinates only fill the text.
     */
    Address selectedAddress;
    InputWatcher locationWatcher;
    boolean isDismissed = false;

    /**
     * Picking a suggestion stores it and writes its formatted text with the watcher detached, so
     * the change is not treated as typing, then hides the suggestion list and shows the parameter
     * inputs again.
     */
    private LocationSelectionListener locationListener = new LocationSelectionListener(){
        @Override
        public void onLocationSelected(final Address address) {
            selectedAddress = address;
            mEditLocation.removeTextChangedListener(locationWatcher);
            mEditLocation.setText(GeocodeService.formatAddress(address));
            mEditLocation.addTextChangedListener(locationWatcher);
            mRecycler.setVisibility(View.GONE);
            mParameters.setVisibility(View.VISIBLE);
        }
    };

    Runnable delayedTask = new DelayedTask(this);


    @Override
    public void setupInputs()
    {
        DecimalFormat distanceFormatter = DistanceFormatter.getFormat();

        mEditOdometer.addTextChangedListener(new OdometerWatcher(this, distanceFormatter));

        mEditAmount.addTextChangedListener(new AmountWatcher(this));

        mEditTotalCost.addTextChangedListener(new TotalCostWatcher(this));

        // Kept in a field because the geocode callback and the suggestion listener detach and
        // reattach this exact instance; until this line runs it is null and reverseGeocode's
        // callback ignores results.
        locationWatcher = new LocationInputWatcher(this);

        mEditLocation.addTextChangedListener(locationWatcher);

        // A new record starts from the device's current location; an existing record shows a place
        // only when both its latitude and longitude are present.
        if (!presenter.isEditing())
        {
            requestCurrentLocation();
        }
        else
        {
            RefillRecord fillUp = presenter.getFillUp();
            if (fillUp != null)
            {
                if (fillUp.getLatitude() != null && fillUp.getLongitude() != null)
                {
                    // updateSelected is false here, so editing leaves selectedAddress unset and a
                    // save without a picked suggestion passes null.
                    reverseGeocode(fillUp.getLatitude(), fillUp.getLongitude(), false);
                }
            }
        }
    }

    private void updateLocation(double latitude, double longitude)
    {
       // Passing true makes the resolved address the one onSaveClick sends to the presenter.
       reverseGeocode(latitude, longitude, true);
    }


    private void reverseGeocode(double latitude, double longitude, boolean updateSelected){
        LocationCallback locationCallback = new LocationCallback()
        {
            @Override
            public void onPositionResolved(Address address)
            {
                // The result can arrive after the dialog is gone or before setupInputs has created
                // the watcher, so it writes only when the field is bound, isDismissed is false, an
                // address exists and the watcher is set.
                if (mEditLocation != null && !isDismissed && address != null && locationWatcher != null)
                {
                    if (updateSelected){
                        selectedAddress = address;
                    }

                    // Detach the watcher so the programmatic text change isn't treated as user input.
                    mEditLocation.removeTextChangedListener(locationWatcher);
                    String formatted = GeocodeService.formatAddress(address);
                    mEditLocation.setText(formatted);
                    mEditLocation.addTextChangedListener(locationWatcher);
                }
            }
        };

        GeocodeService.reverseGeocode(getContext(), latitude, longitude, locationCallback);

    }

    public void requestCurrentLocation()
    {
        LocationCallback locationCallback = new LocationCallback()
        {
            @Override
            public void onPositionResolved(Address address)
            {
                // The current-location result supplies only coordinates here; updateLocation
                // geocodes them again to get the address that is shown and selected.
                if (address != null)
                {
                    double latitude = address.getLatitude();
                    double longitude = address.getLongitude();
                    updateLocation(latitude, longitude);
                }
            }
        };

        GeocodeService.getCurrentLocation(getContext(), locationCallback);
    }

    @Override
    public void showTimeInvalidError() {
        Toast.makeText(getContext(), R.string.fill_up_time_invalid, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void detach(DateFilterHost presenterView)
    {
        presenterView.unregister(this);
    }

    @Override
    public void attach(DateFilterHost presenterView)
    {
        presenterView.register(this);
    }

    @Override
    public void showInputsMissingError()
    {
        Toast.makeText(getContext(), R.string.fill_up_inputs_missing, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTotalCost(double cost)
    {
        // Locale.UK keeps a point as the decimal separator whatever the device locale, and %.2f
        // gives two places, e.g. 7.5 becomes "7.50"; setPrice and setAmount format the same way.
        mEditTotalCost.setText(String.format(Locale.UK, "%.2f", cost));
    }

    @Override
    public void setPrice(double price)
    {
        mTextPrice.setText(String.format(Locale.UK, "%.2f", price));
    }

    @Override
    public void showProgress()
    {
        // The guard keeps a single progress dialog across repeated calls; hideProgress nulls the
        // field so the next showProgress creates a fresh one.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(activity, R.string.please_wait);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showDate(String date)
    {
        mTextDate.setTextColor(mBlackColor);
        mTextDate.setText(date);
    }

    @Override
    public void showTime(String time)
    {
        mTextTime.setTextColor(mBlackColor);
        mTextTime.setText(time);
    }

    @Override
    public void showUnits()
    {
        String currencyUnit = RateSettings.getInstance().getCurrencyUnit(getContext());
        mTextTotalCostUnit.setText(currencyUnit);
        mTextPriceUnit.setText(currencyUnit);
        String amountUnit = RateSettings.getInstance().getVolumeUnit();
        mTextAmountUnit.setText(amountUnit);
        // mPriceString, loaded by the binder, takes the volume unit as its format argument to
        // build the price label.
        mTextPriceLabel.setText(String.format(mPriceString, amountUnit));
        String distanceUnit = RateSettings.getInstance().getDistanceUnit();
        mTextOdometerUnit.setText(distanceUnit);
    }

    @Override
    public void disableSaveButton()
    {
        mButtonSave.setEnabled(false);
    }

    @Override
    public void setOdometer(long odometer)
    {
        DecimalFormat formatter = DistanceFormatter.getFormat();
        mEditOdometer.setTextColor(mBlackColor);
        // The odometer uses the shared distance DecimalFormat, so its digits and grouping follow
        // that formatter rather than the fixed two-place UK format used for money and amount.
        mEditOdometer.setText(String.format("%s", formatter.format(odometer)));
    }

    @Override
    public void setAmount(double amount)
    {
        mEditAmount.setText(String.format(Locale.UK, "%.2f", amount));
    }

    @Override
    public void closeDialog()
    {
        dismiss();
    }

    @Override
    public void showDatePicker(int year, int month, int day, long datemax)
    {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.Dialog, this, year, month, day);
        dialog.getDatePicker().setMaxDate(datemax);
        dialog.setOnDismissListener(this);
        // The picker is shown 150 ms later through delayHandler rather than at once; it reports
        // back through onDateSet and, when closed, through onDismiss, and showTimePicker works the
        // same way.
        delayHandler.postDelayed(dialog::show, 150);
    }

    @Override
    public void showTimePicker(int hour, int minute)
    {
        TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.Dialog, this, hour, minute, true);
        dialog.setOnDismissListener(this);
        delayHandler.postDelayed(dialog::show, 150);
    }

    public void onSaveClick()
    {
        // selectedAddress may be null when no location was resolved or picked.
        presenter.onSaveClicked(selectedAddress);

    }

    public void onDeleteClick()
    {
        presenter.onDeleteClicked();
    }

    public void onTimeClick()
    {
        presenter.onTimeClicked();
    }

    public void onDateClick()
    {
        presenter.onDateClicked();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        presenter.onDateSet(year, month, day);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minutes)
    {
        presenter.onTimeSet(hour, minutes);
    }

    public void onCancelClick()
    {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Reached from the date and time pickers, since showDatePicker and showTimePicker register
        // this dialog as their dismiss listener.
        presenter.onDismissed();
    }


    private RefillDialog(Builder builder)
    {
        // super must run first; ButterKnife.bind then fills the view fields before mRecycler is
        // configured, and presenter.init gets the builder's values, where record and trip are null
        // unless their setters were called.
        super(builder.activity, builder.themeResId);
        this.activity = builder.activity;
        ButterKnife.bind(this);
        presenter.init(builder.presenterView, builder.listener, builder.fillUp, builder.trip);
        mRecycler.setLayoutManager(new LinearLayoutManager(activity));
        locationAdapter = new LocationSearchAdapter(locationListener);
        mRecycler.setAdapter(locationAdapter);

    }

    @Override
    public void submitFillUp(ResultCallback callback) {
        GeocodeService.submitFillUp(context, callback);
    }

    @Override
    public void findStations(double latitude, double longitude, AddressCallback callback)
    {
        GeocodeService.findStations(context, latitude,longitude, callback);
    }

    public void showLocationSuggestions(List<Address> results) {
        // Null results are ignored. A non-null list, even an empty one, replaces the adapter
        // items, shows the list in place of the parameter inputs and hides the soft keyboard from
        // the focused view.
        if (results != null) {
            locationAdapter.setItems(results);
            locationAdapter.notifyDataSetChanged();

            mRecycler.setVisibility(View.VISIBLE);
            mParameters.setVisibility(View.GONE);

            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm =  (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }


        }
    }

    @Override
    public void showEditMode()
    {
        mTextTitle.setText(R.string.fill_up_edit_title);
        mButtonSave.setText(R.string.fill_up_edit_confirm_changes);
        mTextDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the activity, theme, host and callback in its constructor; record and trip are
     * optional and stay null unless set, and build hands everything to the private constructor.
     */
    public static class Builder
    {
        private final Activity activity;
        private final int themeResId;
        private final DateFilterHost presenterView;
        private final RefillCallback listener;
        private RefillRecord fillUp;
        private Trip trip;

        public Builder(Activity activity, int themeResId, DateFilterHost presenterView, RefillCallback listener)
        {
            this.activity = activity;
            this.themeResId = themeResId;
            this.presenterView = presenterView;
            this.listener = listener;
        }

        public Builder setRecord(RefillRecord fillUp)
        {
            this.fillUp = fillUp;
            return this;
        }

        public Builder setTrip(Trip trip) {

            this.trip = trip;
            return this;
        }

        public RefillDialog build()
        {
            return new RefillDialog(this);
        }
    }
}
