/*
 * Collects when a tyre reminder is next due, as a distance, and saves it as a maintenance log for
 * one vehicle. The caller builds the start intent with createIntent. onCreate reads the reminder
 * type and vehicle from that intent, and two text watchers keep firstDistance and secondDistance
 * in step with the two inputs as the user types. On continue, buildEntry turns whichever distance
 * was entered into a TripSummary, which is saved through RealmRepository and queued for posting
 * before the activity finishes with RESULT_OK. The help dialog instead offers an entry due seven
 * days later or after 1000 more distance units, depending on the type.
 */
package co.miteno.miteno.ui.main.car_health.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;

import app.location2.UnitPreferences;

import app.vehicle3.Vehicle2;
import app.vehicle3.TripSummary;
import app.vehicle3.DeviceReading;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.concurrent.ReminderType;
import app.concurrent.UnitConverter;
import app.concurrent.NumberFormats;

import app.datastore2.RealmRepository;

import car.health.RallaNexPresenter;

import app.widget.SimpleTextWatcher;

public class DueKMSTrackerActivity extends AppCompatActivity {


    EditText distanceInput;
    EditText distanceInput2;

    TextView missingText;
    TextView distanceUnit;
    TextView distanceUnit2;
    TextView questionText;
    ImageView imageView;

    private ReminderType logType;
    /**
     * Captured once in onCreate; the tyre-condition help action adds seven days to it to set the
     * due date.
     */
    private Calendar calendar;
    private Vehicle2 vehicle;

    /**
     * Parsed digits of the two inputs, or null while a field is empty; the watchers write them and
     * buildEntry reads them, and firstDistance wins when both are set.
     */
    private Long firstDistance = null;
    private Long secondDistance = null;

    private final RealmRepository repository = RealmRepository.getInstance();

    /**
     * A value in the first field becomes the max reading after conversion alone; only when it is
     * empty is the second field used in the formula below. For example, a total of 50000, an
     * entered 42000 and an interval of 10000 give 50000 - 42000 + 10000 = 18000. With neither
     * field set no max reading is stored, and the entry still gets the current time and the type.
     */
    private TripSummary buildEntry() {
        Double distanceKms = null;
        if ( firstDistance != null) {
            distanceKms = UnitConverter.toDisplayDistanceLong(firstDistance);
        } else if ( secondDistance != null ) {
            // due distance = total distance - entered distance + interval for this log type
            Double secondKms = UnitConverter.toDisplayDistanceLong(secondDistance);
            Double currentDistance = repository.calculateTotalDistance(vehicle );
            Double serviceInterval = Double.valueOf(RallaNexPresenter.getServiceInterval(logType));
            distanceKms = currentDistance - secondKms + serviceInterval;
        }
        TripSummary entry = new TripSummary();
        entry.setRecordedAt(Calendar.getInstance().getTime());
        entry.setUnitType(logType);
        if ( distanceKms != null  ) {
            entry.setMaxReading(distanceKms);
        }
        // The device reading is optional; when the repository finds none the entry is saved
        // without it.
        DeviceReading currentElementOperation = RealmRepository.getInstance().findVehicleOperation(vehicle.getVehicleId());
        if ( currentElementOperation != null ) {
            entry.setReading(currentElementOperation.getValue());
        }
        return entry;
    }

    // formats both distance inputs while typing and keeps the parsed values
    private void setupDistanceWatchers() {
        // One formatter is shared by both watchers, so both fields group their digits the same
        // way.
        DecimalFormat decimalFormat = NumberFormats.createSpaceGroupedFormat();
        distanceInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only digits are kept, so separators added by the previous pass are stripped
                // before parsing. Capping at 12 digits keeps Long.valueOf far inside the long
                // range.
                String originalString = NumberFormats.digitsOnly(distanceInput.getText().toString());
                if ( originalString.length() >= 12 ) {
                    originalString = originalString.substring(0, 12);
                }
                // The listener is detached while the text is rewritten, because setText would
                // otherwise fire onTextChanged again and recurse. It must be re-attached on every
                // exit path, including the empty case.
                distanceInput.removeTextChangedListener(this);
                if ( originalString.isEmpty() ) {
                    distanceInput.setText("");
                    firstDistance = null;
                    distanceInput.addTextChangedListener(this);
                    return;
                }
                Long localFirstDistance = Long.valueOf(originalString);
                // The digits are shown grouped by decimalFormat, and the cursor is moved to the
                // end because replacing the text would otherwise reset it.
                distanceInput.setText(String.format("%s", decimalFormat.format(localFirstDistance)));
                distanceInput.setSelection(distanceInput.getText().length());

                distanceInput.addTextChangedListener(this);
                firstDistance = localFirstDistance;

            }
        });
        // Mirrors the first watcher for the second field, writing secondDistance instead.
        distanceInput2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String originalString = NumberFormats.digitsOnly(distanceInput2.getText().toString());
                if ( originalString.length() >= 12 ) {
                    originalString = originalString.substring(0, 12);
                }
                distanceInput2.removeTextChangedListener(this);
                if ( originalString.isEmpty() ) {
                    distanceInput2.setText("");
                    secondDistance = null;
                    distanceInput2.addTextChangedListener(this);
                    return;
                }
                Long localSecondDistance = Long.valueOf(originalString);
                distanceInput2.setText(String.format("%s", decimalFormat.format(localSecondDistance)));
                distanceInput2.setSelection(distanceInput2.getText().length());

                distanceInput2.addTextChangedListener(this);
                secondDistance = localSecondDistance;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_due_kms);
        bindViews();

        Intent startIntent = getIntent();
        // getExtras is null if the activity starts without extras, so callers should use
        // createIntent, which sets both keys read here.
        String logTypeName = startIntent.getExtras().getString("LOG_TYPE");
        logType = ReminderType.fromLabel(logTypeName);
        String vehicleId = startIntent.getExtras().getString("VEHICLE_ID");
        vehicle = repository.findVehicleById(vehicleId);

        setupDistanceWatchers();
        calendar = Calendar.getInstance();

        UnitPreferences unit = UnitPreferences.getInstance();
        distanceUnit.setText(unit.getDistanceSummary());
        distanceUnit2.setText(unit.getDistanceSummary());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the two tyre types change the question, picture and missing-input message; any
        // other type keeps what the layout defines.
        switch ( logType ) {
            case tyreCondition:
                questionText.setText(R.string.when_is_your_next_tyre_condition);
                imageView.setImageResource(R.drawable.tyres);
                missingText.setText(R.string.tyre_change_missing_error);
                break;
            case tyreRotation:
                missingText.setText(R.string.tyre_rotation_missing_error);
                questionText.setText(R.string.when_is_your_next_tyre_rotation);
                imageView.setImageResource(R.drawable.tyre_rotation);
                break;
        }
    }




    private void bindViews() {
        imageView = findViewById(R.id.imageView);
        distanceInput = findViewById(R.id.text_distance);
        distanceUnit = findViewById(R.id.distance_unit);
        distanceInput2 = findViewById(R.id.text_distance2);
        distanceUnit2 = findViewById(R.id.distance_unit2);
        missingText = findViewById(R.id.miss_textView);
        questionText = findViewById(R.id.textView);
    }

    /**
     * The type is passed by its toString value and read back with ReminderType.fromLabel, so the
     * two must round-trip for onCreate to recover the same type.
     */
    public static Intent createIntent(
            Context context, ReminderType logType, String vehicleId)
    {
        Intent intent = new Intent(context, DueKMSTrackerActivity.class);
        intent.putExtra("LOG_TYPE", logType.toString());
        intent.putExtra("VEHICLE_ID", vehicleId);
        return intent;
    }

    public void finishCancelled() {
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    /**
     * Checks the raw field text rather than the parsed values, but the watchers clear any field
     * that has no digits, so a non-empty field has a parsed value. With no input only the missing
     * message is shown and the activity stays open.
     */
    public void continueClicked(View view) {
        if (hasDistanceInput()) {
            TripSummary entry = buildEntry();
            RealmRepository.getInstance().saveMaintenanceLog(entry, vehicle);
            RealmRepository.getInstance().queueMaintenanceLogPost(entry, true);
            finishOk();
        } else {
            missingText.setVisibility(View.VISIBLE);
        }
    }



    public void skipClicked(View view) {
        finishCancelled();
    }

    public void finishOk() {
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    private boolean hasDistanceInput() {
        return !(distanceInput.getText().toString().isEmpty())
            || !(distanceInput2.getText().toString().isEmpty());
    }

    /**
     * Offers a default reminder when the user does not know the due distance. Tapping outside
     * cannot dismiss the dialog. Continue saves and queues an entry as continueClicked does and
     * finishes with RESULT_OK, while Cancel only closes the dialog.
     */
    public void helpClicked(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(false);
        switch(logType) {
            case tyreCondition:
                adb.setTitle(R.string.not_sure);
                adb.setMessage(R.string.not_sure_tyre_condition);
                adb.setPositiveButton(R.string.continue_button_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TripSummary entry = buildEntry();
                                entry.setUnitType(logType);
                                // Adds to the calendar captured in onCreate, so the due date is
                                // seven days after the activity was created, not after the tap.
                                calendar.add(Calendar.DAY_OF_MONTH, 7);

                                entry.setMinTime(calendar.getTime());
                                RealmRepository.getInstance().saveMaintenanceLog(entry, vehicle);
                                RealmRepository.getInstance().queueMaintenanceLogPost(entry, true);
                                finishOk();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                break;
            case tyreRotation:
                adb.setTitle(R.string.not_sure);
                adb.setMessage(R.string.not_sure_tyre_rotation);
                adb.setPositiveButton(R.string.continue_button_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TripSummary entry = buildEntry();
                                entry.setUnitType(logType);
                                Double currentDistance = repository.calculateTotalDistance(vehicle);
                                // Overrides any max reading from buildEntry: with a total distance
                                // of 48000 the entry is due at 49000.
                                entry.setMaxReading(new Double (currentDistance  + (1000)));
                                RealmRepository.getInstance().saveMaintenanceLog(entry, vehicle);
                                RealmRepository.getInstance().queueMaintenanceLogPost(entry, true);
                                finishOk();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                break;
            default:
        }
        AlertDialog alert = adb.create();
        alert.show();
    }

}
