/*
 * Collects a next-service due distance, a due date or both for a vehicle, and stores them as a
 * service reminder. The distance field rewrites itself on every edit and keeps the parsed number
 * in dueDistance. The date picker callback fills mCalendar and sets dateSelected. Continue needs
 * at least one of the two values. The presentation type read from the launching intent picks the
 * path: type 1 saves a reminder for the given vehicle and returns RESULT_OK, while any other type
 * stores the reminder in the current user's record and moves on to InstallMiteNoActivity.
 * createIntent builds an intent carrying both extras this screen reads.
 */
package co.miteno.miteno.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.NumberFormats
import app.concurrent.UnitConverter
import app.datastore2.RealmRepository as DataStore
import app.di.AppModule
import app.domain.model.MaintenanceLogDomain
import app.location2.UnitPreferences
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.UpdateRalleTra
import app.widget.SimpleTextWatcher
import app.user.usecase.GetCurrentUserUseCase
import app.vehicle3.toRealmReminder
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.ui.setup.InstallMiteNoActivity
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance
import vehicle.reminder.ReminderType
import kotlinx.datetime.Instant

class NextServiceActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener {

	private lateinit var mEditDueDistance: EditText

	private lateinit var mEditDueDate: TextView

    private lateinit var distanceUnitTextView: TextView

	private lateinit var odoMissingTextView: TextView

	private lateinit var dateMissingTextView: TextView

	private lateinit var tipTextView: TextView
	private lateinit var helpTextView: TextView
	private lateinit var skipButton: Button
	private lateinit var continueButton: Button

	private lateinit var mCalendar: Calendar

	/**
	 * Read once in onCreate; it decides the button labels, whether the screen is tracked, and
	 * which branch continue and skip take.
	 */
	private var presentationType: Int = 0
	private var vehicleId: String? = null
	/**
	 * Holds the last number the watcher parsed, at most 12 digits. Clearing the field does not
	 * reset it, so hasDueDistance, not this value, decides whether it is used.
	 */
	private var dueDistance: Long = 0
	private var dateSelected: Boolean = false

	/**
	 * Converted with UnitConverter.toDisplayDistanceLong only when the distance field has text;
	 * otherwise it is null and the record carries no due distance.
	 */
	private val dueDistanceOrNull
        get() = if (hasDueDistance) UnitConverter.toDisplayDistanceLong(dueDistance) else null

	/**
	 * Null until onDateSet has run. Only the year, month and day of mCalendar are replaced, so it
	 * keeps the time of day from when it was created.
	 */
	private val dueDate : Date?
        get() = if (dateSelected) mCalendar.time else null

	private var dueDateTextColor: Int = 0

	private val getOrCreateRalleTra by AppModule.dependencies.instance<GetOrCreateRalleTra>()

    private val updateRalleTra by AppModule.dependencies.instance<UpdateRalleTra>()
    private val getCurrentUser by AppModule.dependencies.instance<GetCurrentUserUseCase>()

    override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_next_service)
		// Applied to the date text once a date is picked, replacing whatever colour it had before.
		dueDateTextColor = resources.getColor(android.R.color.black)
		mEditDueDistance = (findViewById<View>(R.id.next_service_edit_due_distance)) as EditText
		mEditDueDate = (findViewById<View>(R.id.next_service_edit_date)) as TextView
		distanceUnitTextView = findViewById(R.id.next_service_text_distance_unit)
		odoMissingTextView = findViewById(R.id.next_service_odo_miss_textView)
		dateMissingTextView = findViewById(R.id.next_service_date_miss_textView)
		tipTextView = findViewById(R.id.textView52)
		helpTextView = findViewById(R.id.textView5)
		skipButton = findViewById(R.id.next_service_skip_button)
		continueButton = findViewById(R.id.next_service_continue_button)
		mCalendar = Calendar.getInstance()

		addDistanceWatcher()

		// The !! throws if the activity starts with no extras. A missing PRESENTATION_TYPE reads
		// as 0, which takes the setup path.
		this.presentationType = intent.extras!!.getInt("PRESENTATION_TYPE")
		this.vehicleId = intent.extras!!.getString("VEHICLE_ID_ARG")

		// Type 1 edits an existing vehicle; other types belong to the add-vehicle setup flow.
		if (presentationType == 1) {
			tipTextView.visibility = View.INVISIBLE
			helpTextView.text = ""
			helpTextView.visibility = View.INVISIBLE
            continueButton.setText(R.string.done)
            skipButton.setText(R.string.cancel)
        }

        distanceUnitTextView.text = UnitPreferences.getInstance().distanceSummary

        // Focusing the distance field hides the missing-field warnings that continueClicked shows.
        mEditDueDistance.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
			if (hasFocus) setMissingFieldsVisible(false)
		}
	}

	/**
	 * The month arrives zero-based, as Calendar expects, so it is stored unchanged.
	 */
	override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
		mCalendar[Calendar.YEAR] = year
		mCalendar[Calendar.MONTH] = month
		mCalendar[Calendar.DAY_OF_MONTH] = day
		dateSelected = true
		mEditDueDate.setTextColor(dueDateTextColor)
		val dateFormat = DateFormat.getDateInstance()
		mEditDueDate.text = dateFormat.format(mCalendar.time)
	}

	override fun onResume() {
		super.onResume()
		if (presentationType != 1) {
            MiteNoApplication.instance().trackActivityScreen(this, "Add vehicle - Next Service details")
        }
	}

	/**
	 * On each edit, non-digits are stripped, at most 12 digits are kept, and the field is
	 * rewritten with the formatter's grouping. For example, typing 15000 stores 15000 in
	 * dueDistance, and the field shows the grouped form of 15000.
	 */
	private fun addDistanceWatcher() {
		val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
		mEditDueDistance.addTextChangedListener(object : SimpleTextWatcher() {
			override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
				var digits: String = NumberFormats.digitsOnly(mEditDueDistance.text.toString())
				if (digits.length >= 12) {
					digits = digits.substring(0, 12)
                }
				// Detached while the text is rewritten so the change doesn't re-enter this watcher.
				mEditDueDistance.removeTextChangedListener(this)
				// An emptied field leaves dueDistance at its previous value.
				if (digits.isEmpty()) {
					mEditDueDistance.setText("")
					mEditDueDistance.addTextChangedListener(this)
					return
				}
				val milage = digits.toLong()
				val formatted = "%s".format(formatter.format(milage))
				mEditDueDistance.setText(formatted)
				// Moves the cursor to the end, because setText would otherwise move it back to the
				// start.
				mEditDueDistance.setSelection(mEditDueDistance.text.length)
				mEditDueDistance.addTextChangedListener(this)

                dueDistance = milage
			}
		})
	}

	/**
	 * Opens the picker at today's date. The current time in milliseconds becomes the earliest date
	 * the user can select, so past days can't be chosen.
	 */
	fun pickDateClicked(view: View?) {
		val currentCalendar = Calendar.getInstance()
		showDatePicker(currentCalendar[Calendar.YEAR],
				currentCalendar[Calendar.MONTH],
				currentCalendar[Calendar.DAY_OF_MONTH],
				currentCalendar.time.time)

	}

	fun showDatePicker(year: Int, month: Int, day: Int, dueAt: Long) {
		setMissingFieldsVisible(false)
		val dpd = DatePickerDialog(this, R.style.Dialog, this, year, month, day)
		dpd.datePicker.minDate = dueAt
		dpd.setOnDismissListener(this)
		dpd.show()
	}

	/**
	 * Builds a SERVICE reminder. dueKms and dueTime are each null when that field was left empty,
	 * and the picked Date is turned into a kotlinx Instant by its epoch milliseconds.
	 */
	private fun buildServiceRecord(vehicleId: String): MaintenanceLogDomain {
        val vehicle = DataStore.getInstance().findVehicleById(vehicleId)

        // The odometer comes from the vehicle's latest odometer reading; it is null when the
        // vehicle is not found.
        val vehicleOperation = vehicle?.let { DataStore.getInstance().findVehicleOperation(it.vehicleId) }

		return MaintenanceLogDomain(vehicleId = vehicleId,
			type = ReminderType.SERVICE,
			odometerKms = vehicleOperation?.value,
			dueKms = dueDistanceOrNull,
			dueTime = dueDate?.time?.let { Instant.fromEpochMilliseconds(it) })
	}

	fun continueClicked(view: View?) {
		// At least one of the date or the distance is required. With neither, the warnings are
		// shown and nothing is saved.
		if (!dateSelected && !hasDueDistance) {
			setMissingFieldsVisible(true)
			return
		}


		if (presentationType == 1) {
            // Returns without saving and leaves the screen open if no vehicle id was passed or no
            // vehicle matches it.
            val vehicleId = vehicleId ?: return

            val vehicle = DataStore.getInstance().findVehicleById(vehicleId) ?: return

            val serviceRecord = buildServiceRecord(vehicleId).toRealmReminder()

			// The same converted record is passed to both the save call and the queue call.
			DataStore.getInstance().saveMaintenanceLog(serviceRecord, vehicle)
			DataStore.getInstance().queueMaintenanceLogPost(serviceRecord, true)

			finishWithResult()
        } else {
            // runBlocking holds the calling thread while the user is fetched and the record is
            // updated. With no current user, the tap does nothing.
            val currentUser = runBlocking { getCurrentUser() } ?: return

            runBlocking {
				val ralleTra = getOrCreateRalleTra(currentUser.id)
				// The reminder uses the record's own vehicleId rather than the intent's, which
				// createIntent lets be null.
				updateRalleTra.invoke(ralleTra.copy(nextService = buildServiceRecord(ralleTra.vehicleId)))
			}
			// This activity is not finished here, so it stays on the back stack.
			startActivityOfClass(InstallMiteNoActivity::class.java)
		}
	}

	/**
	 * In edit mode, skipping returns RESULT_CANCELED. In setup, it moves on to installation
	 * without saving anything.
	 */
	fun skipClicked(view: View?) {
		if (presentationType == 1) {
			cancelAndFinish()
		} else {
            startActivityOfClass(InstallMiteNoActivity::class.java)
        }
	}

	private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED, null)
        finish()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, null)
        finish()
    }

	/**
	 * Checks the field's text, not dueDistance, so a cleared field counts as no distance.
	 */
	private val hasDueDistance: Boolean get() = mEditDueDistance.text.toString().isNotEmpty()

    private fun setMissingFieldsVisible(visible: Boolean) {
        dateMissingTextView.visibility = if (visible) View.VISIBLE else View.GONE
        odoMissingTextView.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Registered in showDatePicker. Dismissing the dialog does nothing, so any earlier date stays
	 * selected.
	 */
	override fun onDismiss(dialogInterface: DialogInterface) {

	}

	private fun startActivityOfClass(c: Class<*>) {
		startActivity(Intent(this, c))
	}

	companion object {
        @JvmStatic
        fun createIntent(ctx: Context?, type: Int, vehicleId: String? = null): Intent {
            val serviceIntent = Intent(ctx, NextServiceActivity::class.java)
            serviceIntent.putExtra("PRESENTATION_TYPE", type)
            serviceIntent.putExtra("VEHICLE_ID_ARG", vehicleId)
            return serviceIntent
        }
	}
}
