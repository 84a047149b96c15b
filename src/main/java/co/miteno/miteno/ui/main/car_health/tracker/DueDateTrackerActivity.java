/*
 * Asks the user for the next due date of a date-only reminder and saves it as a new maintenance
 * log. onCreate reads the reminder type and vehicle from the intent. onResume sets the title and
 * icon for that type. A date picked in the dialog is kept in calendar and marked by dateSet.
 * continueClicked refuses to save until a date is picked. For tyrePressure, the help dialog can
 * instead save a log due seven days from now. Every save stores the log locally, queues it for
 * posting and finishes with RESULT_OK.
 */
package co.miteno.miteno.ui.main.car_health.tracker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;

import app.vehicle3.TripSummary;
import app.vehicle3.Vehicle2;

import app.di.ServiceLocator;

import java.text.DateFormat;
import java.util.Calendar;

import app.concurrent.ReminderType;

import app.datastore2.RealmRepository;

public class DueDateTrackerActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener {

    /* Input parameters */
    private ReminderType logType;
    /**
     * Looked up in onCreate from the VEHICLE_ID extra and used as the owner of any saved log.
     */
    private Vehicle2 vehicle;
    private final RealmRepository dataStore = ServiceLocator.getService(RealmRepository.class);

    /**
     * Starts as the creation time in onCreate. onDateSet replaces its day, month and year, and
     * buildTracker saves its time.
     */
    private Calendar calendar;
    /**
     * Becomes true only in onDateSet; continueClicked saves only once it is true.
     */
    private boolean dateSet = false;

    /**
     * Black resolved from the theme in bindViews and applied to the date text once a date is
     * picked.
     */
    int textColor;
    ImageView icon;
    TextView dateText;
    TextView missText;
    TextView titleText;
    Button helpButton;

    private void bindViews() {

        textColor = getResources().getColor(android.R.color.black, getTheme());

        icon = findViewById(R.id.imageView);
        dateText = findViewById(R.id.edit_date);
        missText = findViewById(R.id.miss_textView);
        titleText = findViewById(R.id.textView);
        helpButton = findViewById(R.id.help_button);
    }

    /*
    * Build a tracker entry based on user input
    * */
    private TripSummary buildTracker() {

        final TripSummary tracker = new TripSummary();

        tracker.setCreatedAt(Calendar.getInstance().getTime());
        tracker.setLogType(logType);

        tracker.setMinTime(calendar.getTime());

        return tracker;
    }

    public static Intent newIntent(final Context context, ReminderType reminderType, String vehicleId) {

        final Intent intent = new Intent(context, DueDateTrackerActivity.class);
        // Stored as a string; onCreate turns it back with ReminderType.fromLabel.
        intent.putExtra("LOG_TYPE", reminderType.toString());

        intent.putExtra("VEHICLE_ID", vehicleId);

        return intent;
    }

    public void cancelAndClose() {

        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * Called when continue is tapped. With no date picked, it shows the missing-date message and
     * stays open. Otherwise it saves a new log built from the picked date.
     */
    public void continueClicked(View view) {

        // Show message
        if (!dateSet) {

            missText.setVisibility(View.VISIBLE);
        }
        else {

            // Save a pending item
            final TripSummary tracker = buildTracker();

            // Save in database
            RealmRepository.getInstance().saveMaintenanceLog(tracker, vehicle);
            RealmRepository.getInstance().queueMaintenanceLogPost(tracker, true);

            finishOk();
        }
    }

    /**
     * Called when help is tapped. Only the tyrePressure case gives the dialog a title, message and
     * buttons; onResume makes the help button visible only in that case. The dialog cannot be
     * dismissed by back or outside touches, so the buttons are the way out.
     */
    public void helpClicked(View view) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);

        switch (logType) {

            // If you are not sure
            case tyrePressure: {

                alertDialogBuilder.setTitle(R.string.not_sure);
                alertDialogBuilder.setMessage(R.string.not_sure_tyre_pressure);

                alertDialogBuilder.setPositiveButton(R.string.continue_button_text,
                        new DialogInterface.OnClickListener() {
                            // Continue saves a log due exactly seven days from now, replacing any
                            // date already picked, then closes the screen with RESULT_OK.
                            public void onClick(DialogInterface dialog, int id) {

                                // Create a tracker for next week
                                // Save tracker
                                final TripSummary tracker = buildTracker();

                                // Update type
                                tracker.setLogType(logType);

                                // Update next date
                                final Calendar nextWeek = Calendar.getInstance();
                                nextWeek.add(Calendar.DATE, 7);
                                tracker.setMinTime(nextWeek.getTime());

                                // Save in database
                                RealmRepository.getInstance().saveMaintenanceLog(tracker, vehicle);
                                RealmRepository.getInstance().queueMaintenanceLogPost(tracker, true);

                                dialog.dismiss();
                                finishOk();
                            }
                        });

                alertDialogBuilder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Cancel closes only the dialog, and the screen stays open for a
                                // date to be picked.
                                dialog.cancel();
                            }
                        });

            }
            break;

            default:
                break;
        }

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_due_date);

        bindViews();

        // Initialised before any date can be picked, because onDateSet and buildTracker both use
        // it.
        calendar = Calendar.getInstance();

        final String typeString = getIntent().getExtras().getString("LOG_TYPE");
        logType = app.concurrent.ReminderType.fromLabel(typeString);

        final String vehicleId = getIntent().getExtras().getString("VEHICLE_ID");
        vehicle = dataStore.findVehicleById(vehicleId);
    }

    /**
     * Marks a date as picked and hides the missing-date message, so a later continue tap saves.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        dateSet = true;
        missText.setVisibility(View.GONE);

        // Show text highlighted in date style
        dateText.setTextColor(textColor);
        // Shown in the default locale's date format.
        dateText.setText(DateFormat.getDateInstance().format(calendar.getTime()));
    }

    /**
     * Types not listed keep the layout's default title and icon.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Now bind this on screen given the type
        switch (logType) {

            case insurance:
            {
                titleText.setText(R.string.when_is_your_next_insurance);
                icon.setImageResource(R.drawable.insurance);
            }
            break;

            case tyrePressure:
            {
                titleText.setText(R.string.when_is_your_next_tyre_pressure);
                icon.setImageResource(R.drawable.tyre_pressure);
                // The help dialog only has content for tyrePressure, so the help button is
                // revealed only here.
                helpButton.setVisibility(View.VISIBLE);
            }
            break;

            case registration:
            {
                titleText.setText(R.string.when_is_your_next_registration);
                icon.setImageResource(R.drawable.registration);
            }
            break;

            case roadWorthinessCheck:
            {
                titleText.setText(R.string.when_is_your_next_road_worthiness);
                icon.setImageResource(R.drawable.registration);
            }
            break;

            case ctpInsurance:
            {
                titleText.setText(R.string.when_is_your_next_ctp_insurance);
                icon.setImageResource(R.drawable.insurance);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    public void pickDateClicked(View view) {

        Calendar myCalendar = Calendar.getInstance();
        // The picker opens at today, and today is also its minimum date, so past days cannot be
        // chosen.
        showDatePicker(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH), myCalendar.getTime().getTime());
    }

    public void finishOk() {

        setResult(RESULT_OK, null);
        finish();
    }

    //Android function to show date dialog
    public void showDatePicker(int year, int month, int day, long minDate) {

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.Dialog, this, year, month, day);
        // Earlier days than minDate are disabled in the picker.
        dialog.getDatePicker().setMinDate(minDate);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    /**
     * Called when skip is tapped; it saves nothing and returns RESULT_CANCELED.
     */
    public void skipClicked(View view) {

        cancelAndClose();
    }
}
