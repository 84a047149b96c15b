/*
 * Shows when the latest maintenance log for one reminder type and vehicle is next due, and lets
 * the user open the add or edit screen for it. Each time the activity resumes it reloads the type,
 * vehicle and latest log from the start intent and the repository, so changes made on the add or
 * edit screen show on return. updateForLogType sets the wording for the type and then picks a
 * date, distance or combined display. The due text turns red once the date has passed or the
 * distance is at or below zero. Results from the add or edit screen are passed on as this
 * activity's own result.
 */
package co.miteno.miteno.ui.main.car_health.tracker;

import app.tips.TyreTipDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;

import app.location2.UnitPreferences;

import app.vehicle3.Vehicle2;
import app.vehicle3.TripSummary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.concurrent.ReminderType;
import app.concurrent.UnitConverter;

import app.datastore2.RealmRepository;

public class PresentTrackerActivity extends AppCompatActivity {

    /**
     * Shared by the add and edit launches, so onActivityResult handles either.
     */
    private static final int INTENT_REQUEST_CODE = 54818;

    TextView titleText;
    TextView editLog;
    TextView infoText;
    Button learnButton;
    Button addEntryButton;

    private TripSummary entry;
    private String vehicleId;
    /**
     * The due label's text colours as laid out, captured in onCreate so that a red colour set on
     * an earlier resume can be undone.
     */
    private ColorStateList defaultLogColors;

    private final RealmRepository repository = RealmRepository.getInstance();

    private void bindViews() {
        titleText = findViewById(R.id.title_text_view);
        editLog = findViewById(R.id.edit_log);
        infoText = findViewById(R.id.info_text_view);
        learnButton = findViewById(R.id.learn_button);
        addEntryButton = findViewById(R.id.add_entry_button);
    }

    /**
     * With both fields set the combined display is shown, and with only a date the date is shown.
     * Otherwise the distance is shown, and nothing changes if that is null too.
     */
    private void showDueStatus() {
        if ( (entry.getMinTime() != null) &&  (entry.getMaxReading() != null) ) {
            showDueDateAndKms();
        } else if ( entry.getMinTime() != null ) {
            showDueDate();
        } else {
            showDueKms();
        }
    }

    @SuppressLint("DefaultLocale")
    private void showDueDate() {
        Date dueDate = entry.getMinTime();
        if ( dueDate == null ) {
            return;
        }
        Date now = Calendar.getInstance().getTime();
        // Date.compareTo returns 1 only when now is strictly after the due date, so a due moment
        // still ahead today is not yet red.
        if ( now.compareTo(dueDate) == 1 ) {
            editLog.setTextColor(Color.rgb(254, 40, 102));
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String logInfo = sdf.format(dueDate);
        editLog.setText(logInfo);
    }
    @SuppressLint("DefaultLocale")
    private void showDueDateAndKms() {
        Date dueDate = entry.getMinTime();
        Double dueKms = entry.getMaxReading();
        if ((dueDate == null) || (dueKms == null)) {
            return;
        }
        // A distance at or below zero marks the text red without checking the date; only a
        // positive distance goes on to the date check.
        if (dueKms <= 0 ) {
            editLog.setTextColor(Color.rgb(254, 40, 102));
        } else {
            Date now = Calendar.getInstance().getTime();
            if ( now.compareTo(dueDate) == 1 ) {
                editLog.setTextColor(Color.rgb(254, 40, 102));
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String strDueDate = sdf.format(dueDate);
        String strDueKms = String.format("%.0f", new Double (UnitConverter.toDisplayDistance(Double.valueOf(dueKms))))
                + UnitPreferences.getInstance().getDistanceSummary();
        // Example: a due distance that toDisplayDistance leaves at 18000.4 prints as 18000
        // followed directly by the unit summary, then a line reading or, then the date as
        // day/month/year.
        editLog.setText(String.format("%1$s\nor\n%2$s", strDueKms, strDueDate));

    }

    @SuppressLint("DefaultLocale")
    private void showDueKms() {
        Double dueKms = entry.getMaxReading();
        if (dueKms == null) {
            return;
        }
        // Zero turns the text red but gets no overdue line; only a negative value adds it, so -250
        // shows as -250, the unit, then overdue.
        if (dueKms <= 0) {
            editLog.setTextColor(Color.rgb(254, 40, 102));
        }
        String displayText = String.format("%.0f",
                new Double(UnitConverter.toDisplayDistance(Double.valueOf(dueKms))))
                + UnitPreferences.getInstance().getDistanceSummary();

        if (dueKms < 0) {
            displayText += "\noverdue";
        }
        editLog.setText(displayText);
    }

    private void updateForLogType() {
        ReminderType type = entry.getUnitType();
        if (type == null) {
            return;
        }
        // The colour is reset before any show method runs, because those methods only ever set red
        // and never restore it.
        editLog.setTextColor(defaultLogColors);
        // The tyre pressure and renewal types call showDueDate directly, so any max reading on
        // those entries is not shown. Tyre condition, tyre rotation, service and any unlisted type
        // go through showDueStatus.
        switch(type) {
            case tyreCondition:
                titleText.setText("We recommend that you check the condition of your tyres by");
                addEntryButton.setText("I've just checked my tyres");
                infoText.setText("");
                learnButton.setVisibility(View.INVISIBLE);
                showDueStatus();
                break;
            case tyreRotation:
                titleText.setText("You need to rotate your tyres by");
                learnButton.setText("Learn about tyre rotation");
                addEntryButton.setText("I've just rotated my tyres");
                infoText.setText("If you\u2019ve just had your tyres rotated use the button above to update the reminder.");
                showDueStatus();
                break;

            case tyrePressure:
                titleText.setText("You should next check your tyre pressure by");
                learnButton.setText("Learn about tyre pressure");
                addEntryButton.setText("I've just checked my tyre pressure");
                infoText.setText("If you've just checked your tyre pressure use the button above to update the reminder.");
                showDueDate();
                break;

            case insurance:
                titleText.setText("You need to renew your insurance by");
                addEntryButton.setText("I've just renewed my insurance");
                infoText.setText("If you\u2019ve just renewed your insurance use the button above to update the reminder.");
                learnButton.setVisibility(View.INVISIBLE);
                showDueDate();
                break;
            case registration:
                titleText.setText("You need to renew your registration by");
                addEntryButton.setText("I've just renewed my registration");
                infoText.setText("If you\u2019ve just renewed your registration use the button above to update the reminder.");
                learnButton.setVisibility(View.INVISIBLE);
                showDueDate();
                break;
            case ctpInsurance:
                titleText.setText("You need to renew your CTP insurance by");
                addEntryButton.setText("I've just renewed my CTP");
                infoText.setText("If you have just renewed your CTP insurance use the button above to update the reminder.");
                learnButton.setVisibility(View.INVISIBLE);
                showDueDate();
                break;
            case roadWorthinessCheck:
                titleText.setText("Your next roadworthiness check is due by");
                addEntryButton.setText("I've just done my roadworthiness check");
                infoText.setText("If you\u2019ve just completed a road worthiness check use the button above to update the reminder.");
                learnButton.setVisibility(View.INVISIBLE);
                showDueDate();
                break;
            case service:
                titleText.setText("Your next service is due at");
                addEntryButton.setText("I've just done my service");
                infoText.setText("If you\u2019ve just completed a service use the button above to update the reminder.");
                learnButton.setVisibility(View.INVISIBLE);
                showDueStatus();
                break;
            default:
                showDueStatus();
        }

    }

    /**
     * Uses the same extras and string encoding that onResume reads back.
     */
    public static Intent createIntent(
            Context context, ReminderType logType, String vehicleId)
    {
        Intent intent = new Intent(context, PresentTrackerActivity.class);
        intent.putExtra("LOG_TYPE", logType.toString());
        intent.putExtra("VEHICLE_ID", vehicleId);
        return intent;
    }

    /**
     * Both handlers open the same screen with the same request code and differ only in the number
     * passed to newIntent.
     */
    public void addClicked(View view) {
        startActivityForResult(
                AddOrEditTrackerActivity.newIntent(
                        this, entry.getUnitType(), 1, vehicleId),
                INTENT_REQUEST_CODE);
    }

    public void editClicked(View view) {
        startActivityForResult(
                AddOrEditTrackerActivity.newIntent(
                        this, entry.getUnitType(), 0, vehicleId),
                INTENT_REQUEST_CODE);
    }

    public void learnClicked(View view) {
        TyreTipDialog tipDialogTredViz = new TyreTipDialog(
                PresentTrackerActivity.this, R.layout.dialog_car_health_tip, entry.getUnitType());
        tipDialogTredViz.show();
    }

    /**
     * Forwards the child's outcome to this activity's caller without finishing; any other result
     * code leaves the earlier result in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( requestCode == INTENT_REQUEST_CODE && resultCode == RESULT_OK ) {
            setResult(Activity.RESULT_OK, null);
        } else if ( requestCode == INTENT_REQUEST_CODE && resultCode == RESULT_CANCELED ) {
            setResult(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_present);
        bindViews();
        // Must run after bindViews, as editLog is null before then.
        defaultLogColors = editLog.getTextColors();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so that the entry is read again after returning
        // from the add or edit screen.
        Intent startIntent = getIntent();
        String logTypeName = startIntent.getExtras().getString("LOG_TYPE");
        ReminderType logType = ReminderType.fromLabel(logTypeName);
        vehicleId = startIntent.getExtras().getString("VEHICLE_ID");
        Vehicle2 vehicle = repository.findVehicleById(vehicleId);
        entry = repository.findLatestMaintenanceLog(logType, vehicle);
        updateForLogType();
    }
}
