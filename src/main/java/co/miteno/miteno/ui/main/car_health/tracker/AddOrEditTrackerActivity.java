/*
 * Lets the user edit or create a maintenance reminder for one vehicle: a due date, a distance
 * reading, or both, depending on the reminder type. onCreate reads the reminder type, request type
 * and vehicle from the intent. onResume loads the latest stored log of that type and calls
 * bindTitle, which sets the title and icon and then calls refreshForm to fill the fields. Request
 * type 0 shows the stored log's values; any other value pre-fills today plus the type's month
 * interval, and the vehicle's total distance plus its service interval. dateField, calendar and
 * kmsValue carry the user's choices to doneClicked, which updates or creates the log and queues it
 * for sync.
 */
package co.miteno.miteno.ui.main.car_health.tracker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;

import app.location2.UnitPreferences;

import app.vehicle3.DeviceReading;
import app.vehicle3.TripSummary;
import app.vehicle3.Vehicle2;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.concurrent.NumberFormats;
import app.concurrent.ReminderType;
import app.concurrent.UnitConverter;

import app.datastore2.RealmRepository;

import car.health.RallaNexPresenter;

import app.widget.SimpleTextWatcher;

/**
 * Acts as its own date-picker listener, so a picked date flows straight into calendar and
 * dateField.
 */
public class AddOrEditTrackerActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener {

    /* Input parameters */
    private ReminderType logType;
    /**
     * Looked up in onCreate from the VEHICLE_ID extra; used for the total distance, the odometer
     * reading and saving a new log.
     */
    private Vehicle2 vehicle;

    TextView titleText;
    TextView hintText;
    ImageView iconView;
    TextView editDateTop;
    TextView editDate;
    TextView distanceUnit;
    EditText kmsInput;

    private final RealmRepository dataStore = RealmRepository.getInstance();
    /**
     * 0 means edit the stored log; any other value means create a new one with pre-filled values.
     */
    private int requestType;
    /**
     * Whichever date view currently holds the date, either editDateTop or editDate; null means no
     * date is saved. Date taps open the picker only when the tapped view is this field.
     */
    private TextView dateField;
    /**
     * Distance to save; null means no distance is stored. Set from pre-filled values or from typed
     * digits.
     */
    private Double kmsValue;
    /**
     * Holds the date that will be saved; it is set from the stored log, from today plus the
     * interval, or from the picker.
     */
    private Calendar calendar;
    /**
     * Latest stored log of this reminder type, reloaded in each onResume.
     */
    private TripSummary tracker;

    /**
     * Hides the date views and shows only the stored distance, rounded to a whole number in
     * display units. With no stored reading, it returns after hiding the date views and leaves the
     * distance field untouched.
     */
    private void showKmsValue() {
        editDate.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);

        if (tracker.getMaxReading() == null) return;

        String kmsString = String.format("%.0f", UnitConverter.toDisplayDistance(tracker.getMaxReading()));
        kmsInput.setText(kmsString);

        editDateTop.setVisibility(View.INVISIBLE);
        kmsInput.setVisibility(View.VISIBLE);
    }

    /*
    * The edit kms text field needs to restrict the incoming value to only allow numeric entry,
    * at most 12 digits
    *
    * */
    private void watchKmsInput() {

        // Created once and reused by the watcher on every keystroke.
        final DecimalFormat formatter = NumberFormats.createSpaceGroupedFormat();

        // Kms value formatting
        kmsInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

                // Only attend to typing in kms
                if (kmsInput == dateField) return;

                // Strip anything not a digit
                String onlyInteger = NumberFormats.digitsOnly(kmsInput.getText().toString());

                // Twelve digits always fit in a Long, which holds up to 19, so Long.valueOf below
                // cannot overflow.
                if (onlyInteger.length() >= 12) {

                    // pick the first 12 digits
                    // Clip input to the length maximum for a valid distance
                    onlyInteger = onlyInteger.substring(0, 12);
                }

                // Detach listener
                kmsInput.removeTextChangedListener(this);

                // If string empty then set edit text to blank
                if (onlyInteger.isEmpty()) {

                    // Clear the field
                    kmsInput.setText("");
                    kmsValue = null;

                    // Attach listener back
                    kmsInput.addTextChangedListener(this);
                }
                else {
                    // Format the integer
                    final Long workingInteger = Long.valueOf(onlyInteger);

                    // For example, typed text with digits 1234567 is parsed as the Long 1234567
                    // and rewritten with the formatter's grouping, which replaces whatever the
                    // user typed.
                    kmsInput.setText(String.format("%s", formatter.format(workingInteger)));

                    // Move cursor to the end
                    kmsInput.setSelection(kmsInput.getText().length());

                    // Attach formatting to input
                    kmsInput.addTextChangedListener(this);

                    // Update the kms value
                    kmsValue = UnitConverter.toDisplayDistanceLong(workingInteger);
                }
            }
        });
    }

    // Add configured interval to reminder type to get date/time
    private void applyDate(final TextView fieldToUse) {

        // Only the top date position hides the lower date, the hint and the distance unit; the
        // lower position leaves room for the distance field.
        if (fieldToUse == editDateTop) {
            editDate.setVisibility(View.INVISIBLE);
            hintText.setVisibility(View.INVISIBLE);
            distanceUnit.setVisibility(View.INVISIBLE);
        }

        // Date field
        final Date currentDate = Calendar.getInstance().getTime();
        // The due date is today plus the month interval for this type. Calendar.add clamps the
        // day, so 31 January plus 1 month gives the last day of February.
        final Date nextDate = addMonths(currentDate, RallaNexPresenter.getIntervalMonths(logType));

        // Keeps calendar in step with the shown date, so saving without picking stores this
        // pre-filled date.
        calendar.setTime(nextDate);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        fieldToUse.setText(simpleDateFormat.format(nextDate));

        // Makes this view the active date field, which both enables the picker on it and causes a
        // date to be saved.
        dateField = fieldToUse;
    }

    /**
     * Pre-fills the distance as the vehicle's total distance plus this type's service interval,
     * and stores that sum unconverted in kmsValue. For example, 50000 plus 10000 stores 60000 and
     * shows 60000 converted to display units, rounded to a whole number.
     */
    private void showNextKms() {

        // find current total distance
        final Double totalDistance = RealmRepository.getInstance().calculateTotalDistance(vehicle);

        // Add kms to current total distance
        final Double intervalDistance = Double.valueOf(RallaNexPresenter.getServiceInterval(logType));
        kmsValue = totalDistance + intervalDistance;

        final String intervalString = String.format("%.0f", UnitConverter.toDisplayDistance(kmsValue));
        kmsInput.setText(intervalString);

        editDateTop.setVisibility(View.INVISIBLE);
        kmsInput.setVisibility(View.VISIBLE);
    }

    /**
     * Picks title text and icon from the stored log's type rather than the intent's type, then
     * fills the form. A log with no type returns early, so refreshForm is not called and the
     * fields stay unfilled.
     */
    private void bindTitle() {

        // Get reminder type for title
        final ReminderType type = tracker.getLogType();
        if (type == null) return;

        switch (type) {

            case tyreRotation:
                {
                    iconView.setImageResource(R.drawable.tyre_rotation);
                    titleText.setText("Your next tyre rotation is due at");
                }
                break;
            case insurance:
                {
                    iconView.setImageResource(R.drawable.insurance);
                    titleText.setText("Your insurance will need to be renewed by");
                }
                break;
            case registration:
                {
                    iconView.setImageResource(R.drawable.registration);
                    titleText.setText("Your registration will need to be renewed by");
                }
                break;
            case roadWorthinessCheck:
                {
                    iconView.setImageResource(R.drawable.registration);
                    titleText.setText("You will need to perform a Roadworthiness check by");
                }
                break;
            case ctpInsurance:
                {
                    iconView.setImageResource(R.drawable.insurance);
                    titleText.setText("You will need to renew your CTP insurance by");
                }
                break;
            // The service case changes only the title; the icon is left as the layout sets it.
            case service:
                {
                    titleText.setText("Your next service is due at");
                }
                break;
            case tyrePressure:
                {
                    iconView.setImageResource(R.drawable.tyre_pressure);
                    titleText.setText("You should next check your tyre pressure by");
                }
                break;
            case tyreCondition:
                {
                    iconView.setImageResource(R.drawable.tyres);
                    titleText.setText("We recommend that you check the condition of your tyres by");
                }
                break;
            default:
                {
                    // Do not show any title
                }
                break;
        }

        // Now bind the components on screen
        refreshForm();
    }

    /**
     * The reminder type is passed as its string form, and onCreate and onResume turn it back with
     * ReminderType.fromLabel.
     */
    public static Intent newIntent(final Context context, final ReminderType reminderType, int requestType, String vehicleId) {

        final Intent intent = new Intent(context, AddOrEditTrackerActivity.class);
        intent.putExtra("LOG_TYPE", reminderType.toString());

        // Pass in the request type
        intent.putExtra("REQUEST_TYPE", requestType);

        // vehicle id type
        intent.putExtra("VEHICLE_ID", vehicleId);

        return intent;
    }

    /**
     * Used only when creating. The service type gets both a date in the lower field and a
     * distance. Insurance, tyrePressure, registration, roadWorthinessCheck and ctpInsurance get a
     * date in the top field only. Every other type gets a distance only.
     */
    private void bindType() {

        switch (logType) {

            case service:
            {
                applyDate(editDate);
                showNextKms();      // from current kms + configured for this type
            }
            break;

            // Show date +  configured for these type
            case insurance:
            {
                applyDate(editDateTop);
            }
            break;

            case tyrePressure:
            {
                applyDate(editDateTop);
            }
            break;

            case registration:
            {
                applyDate(editDateTop);
            }
            break;

            case roadWorthinessCheck:
            {
                applyDate(editDateTop);
            }
            break;

            case ctpInsurance:
            {
                applyDate(editDateTop);
            }
            break;

            // Show kms + configured interval
            default:
            {
                // No date field is set on this path, so dateField stays null and doneClicked saves
                // no date.
                editDate.setVisibility(View.INVISIBLE);
                hintText.setVisibility(View.INVISIBLE);
                showNextKms();      // from current kms + configured for this type
            }
            break;
        }
    }

    /**
     * Works on its own Calendar, so the calendar field is not changed here.
     */
    private Date addMonths(final Date baseDate, int monthCount) {

        final Calendar calendar = Calendar.getInstance();

        calendar.setTime(baseDate);
        calendar.add(Calendar.MONTH, monthCount);

        return calendar.getTime();
    }

    /**
     * Must run before anything that touches the views; onCreate calls it right after
     * setContentView.
     */
    private void bindViews() {

        titleText = findViewById(R.id.title_text_view);

        hintText = findViewById(R.id.textView53);

        iconView = findViewById(R.id.imageView);

        editDateTop = findViewById(R.id.edit_date_top);
        editDate = findViewById(R.id.edit_date);

        distanceUnit = findViewById(R.id.distance_unit);
        kmsInput = findViewById(R.id.edit_kms);
    }

    /*
    * CAution - this method is called in resume to put back the state of the
    * ui
    * */
    private void bindCurrentEntry() {

        // A log with both values shows both. Otherwise the lower date and the hint are hidden, and
        // whichever single value exists is shown. If the log has neither, the fields are left
        // empty.
        if (tracker.getMaxReading() != null && tracker.getMinTime() != null) {

            // Both date + mileage show
            showDateAndKms();
        }
        else {

            editDate.setVisibility(View.INVISIBLE);
            hintText.setVisibility(View.INVISIBLE);

            if (tracker.getMinTime() != null) {

                // Show date only
                showDateOnly();
            }
            else if (tracker.getMaxReading() != null) {

                // Show kms only
                showKmsValue();
            }
        }
    }

    /**
     * Reads requestType, so it must run after onCreate has read the extras; onResume guarantees
     * this.
     */
    private void refreshForm() {

        // Request type 0 edits the existing entry
        if (requestType == 0) {

            // Obtain tracker for value set
            // For the tracker for this log type .. if it has data then display that

            // What type is it?
            final ReminderType type = tracker.getLogType();
            if (type == null) return;

            // Date-only types show the stored date in the top field. service, tyreRotation,
            // tyreCondition and any other type show whatever date and distance the log holds.
            switch (type) {

                case service: bindCurrentEntry(); break;

                case insurance: showDateOnly(); break;
                case registration: showDateOnly(); break;
                case roadWorthinessCheck: showDateOnly(); break;
                case ctpInsurance: showDateOnly(); break;

                case tyreRotation: bindCurrentEntry(); break;
                case tyrePressure: showDateOnly(); break;
                case tyreCondition: bindCurrentEntry(); break;

                default: bindCurrentEntry(); break;
            }

        }
        else {
            bindType();
        }

    }

    /**
     * With no stored date, only the lower date and the hint are hidden, and dateField stays as it
     * was.
     */
    private void showDateOnly() {

        editDate.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);

        if (tracker.getMinTime() == null) return;

        // Fill in only first date field
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        final String dateString = simpleDateFormat.format(tracker.getMinTime());

        editDateTop.setText(dateString);
        dateField = editDateTop;
        // Starts calendar at the stored date, so saving without picking keeps the same date.
        calendar.setTime(tracker.getMinTime());

        distanceUnit.setVisibility(View.INVISIBLE);
    }

    private void showDateAndKms() {

        // Both values are needed; the one caller, bindCurrentEntry, checks this first.
        if (tracker.getMaxReading() == null || tracker.getMinTime() == null) return;

        // Fill in both date and mileage field
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        final String dateString = simpleDateFormat.format(tracker.getMinTime());

        editDate.setText(dateString);
        // The date goes in the lower field here, leaving the top position for the distance input.
        dateField = editDate;
        calendar.setTime(tracker.getMinTime());

        // Mileage
        final String kmsString = String.format("%.0f", UnitConverter.toDisplayDistance(tracker.getMaxReading()));
        kmsInput.setText(kmsString);

        editDateTop.setVisibility(View.INVISIBLE);
        kmsInput.setVisibility(View.VISIBLE);
    }

    //Android function to show date dialog
    public void showDatePicker(int year, int month, int day, long minDate) {

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.Dialog, this, year, month, day);
        // The minimum date is now, so past days cannot be picked.
        dialog.getDatePicker().setMinDate(minDate);
        // The dismiss listener is this activity, whose onDismiss does nothing.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void cancelAndClose() {

        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * Called when the done button is tapped. For request type 0, the stored log's setters run
     * inside a Realm transaction, and the log is then queued for an update sync. For any other
     * value, a new log is built with the chosen date, distance and current odometer reading, then
     * saved against the vehicle and queued for posting. Both paths finish with RESULT_OK.
     */
    public void doneClicked(View view) {

        // If unsaved, save in service else update in service
        if (requestType == 0) {

            // Update
            dataStore.realm.beginTransaction();

            // Save any date/time
            if (dateField != null) {

                // Stores calendar's time: the picked date, or else the date shown in the field.
                // A date is stored only when some field was made the date field.
                tracker.setMinTime(calendar.getTime());
            }

            // Save any kms
            if (kmsValue != null) {

                tracker.setMaxReading(kmsValue);
            }

            // Commits the date and distance changes together before the log is handed to the sync
            // queue.
            dataStore.realm.commitTransaction();

            final boolean saveOnly = true;
            dataStore.queueMaintenanceLogUpdateSync(tracker, saveOnly);

        }
        else {

            // Save
            final TripSummary tracker = new TripSummary();

            // The new log's creation time is now; its type comes from the intent, not from the
            // stored log.
            tracker.setCreatedAt(Calendar.getInstance().getTime());
            tracker.setLogType(logType);

            if (kmsValue != null) {
                tracker.setMaxReading(kmsValue);
            }

            if (dateField != null) {

                tracker.setMinTime(calendar.getTime());
            }

            // Takes the vehicle's odometer reading when one exists; otherwise it is left unset.
            final DeviceReading deviceReading = RealmRepository.getInstance().findVehicleOperation(vehicle.getVehicleId());
            if (deviceReading != null) tracker.setReading(deviceReading.getValue());

            // The log is saved locally first and then queued for posting.
            dataStore.saveMaintenanceLog(tracker, vehicle);
            dataStore.queueMaintenanceLogPost(tracker, true);
        }

        finishOk();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_add_or_edit);
        bindViews();

        // Created before onResume can call applyDate or showDateOnly, which both write to it.
        calendar = Calendar.getInstance();

        // getInt returns 0 when REQUEST_TYPE is absent, which means edit mode. getExtras itself is
        // null if the activity is started without newIntent.
        requestType = getIntent().getExtras().getInt("REQUEST_TYPE");
        final String typeString = getIntent().getExtras().getString("LOG_TYPE");
        logType = app.concurrent.ReminderType.fromLabel(typeString);

        final String vehicleId = getIntent().getExtras().getString("VEHICLE_ID");
        vehicle = dataStore.findVehicleById(vehicleId);

        // Sort out value formatting
        watchKmsInput();

        // Shows the distance unit label from the user's unit preference.
        distanceUnit.setText(UnitPreferences.getInstance().getDistanceSummary());
    }

    /**
     * Sets only year, month and day, so the time of day already held in calendar is kept. The
     * shown text switches to the default locale date format instead of dd MMM yyyy.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // dateField is never null here, because the picker opens only when the tapped view equals
        // dateField.
        dateField.setText(DateFormat.getDateInstance().format(calendar.getTime()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        final String typeString = getIntent().getExtras().getString("LOG_TYPE");
        final ReminderType reminderType = ReminderType.fromLabel(typeString);

        // Get latest tracker record for this reminder type
        tracker = RealmRepository.getInstance().findLatestMaintenanceLog(reminderType, vehicle);

        // Now bind this on screen
        bindTitle();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    public void pickDateClicked(View view) {

        // A tap on a date view that is not the active date field does nothing.
        if (view == dateField) {

            Calendar myCalendar = Calendar.getInstance();
            showDatePicker(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH), myCalendar.getTime().getTime());
        }
    }

    public void finishOk() {

        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * Same check as pickDateClicked: it opens the picker only if the tapped view is the current
     * date field.
     */
    public void editKMSClicked(View view) {

        if (view == dateField) {

            Calendar myCalendar = Calendar.getInstance();
            showDatePicker(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH), myCalendar.getTime().getTime());
        }
    }

    public void cancelClicked(View view) {

        cancelAndClose();
    }
}
