/*
 * Shows and edits the per-vehicle reminder settings, one on/off switch and one number field for
 * each reminder, loading current values from a RealmRepository settings object and writing changes
 * back. On create, it resolves the views, sets each switch from the stored booleans and fills each
 * field with the stored number, and only then attaches listeners. Switch changes are written to
 * the database at once. Typed numbers are reformatted as they are typed and kept in nullable Long
 * fields, which are written only when onSaveClicked runs. All reads and writes go through
 * findOrCreateRallaNexSettings with the same vehicleKey.
 */
package co.miteno.miteno.ui.main.settings

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import co.miteno.miteno.R
import com.google.android.material.switchmaterial.SwitchMaterial
import app.datastore2.RealmRepository
import app.datastore2.SessionManager
import app.concurrent.NumberFormats
import java.text.DecimalFormat
import app.widget.SimpleTextWatcher
import app.companion.setupToolbar
import app.location2.UnitPreferences
import app.callbacks2.NumberFieldViewHolder

class RallaNexSettingsActivity : AppCompatActivity() {

    /**
     * Pending edits from the number fields. Null means the field has not been edited since the
     * screen opened, or was cleared to no digits. Either way onSaveClicked leaves the stored value
     * as it is.
     */
    private var tyreRotationDistance: Long? = null
    private var tyreConditionDistance: Long? = null
    private var serviceDistance: Long? = null
    private var serviceDuration: Long? = null
    private var ctpInsuranceInterval: Long? = null
    private var insuranceInterval: Long? = null
    private var rwcInterval: Long? = null
    private var registrationInterval: Long? = null
    private var tyrePressureInterval: Long? = null

    /**
     * Each switch is paired with a root view whose visibility follows the switch's checked state
     * once registerSwitchListeners has run.
     */
    private lateinit var ctpInsuranceSwitch: SwitchMaterial
    private lateinit var ctpInsuranceRoot: View
    private lateinit var insuranceSwitch: SwitchMaterial
    private lateinit var insuranceRoot: View
    private lateinit var registrationSwitch: SwitchMaterial
    private lateinit var registrationRoot: View
    private lateinit var rwcSwitch: SwitchMaterial
    private lateinit var rwcRoot: View
    private lateinit var serviceSwitch: SwitchMaterial
    private lateinit var serviceRoot: View
    private lateinit var tyreConditionSwitch: SwitchMaterial
    private lateinit var tyreConditionRoot: View
    private lateinit var tyrePressureSwitch: SwitchMaterial
    private lateinit var tyrePressureRoot: View
    private lateinit var tyreRotationSwitch: SwitchMaterial
    private lateinit var tyreRotationRoot: View
    private lateinit var toolbar: Toolbar
    /**
     * Read once when the activity is constructed and passed to every findOrCreateRallaNexSettings
     * call, so all reads and writes here target the same settings object.
     */
    private val vehicleKey = SessionManager.getInstance().getUserSettings()
    private val database: RealmRepository = RealmRepository.getInstance()
    /**
     * Holders are null until bindValueViews runs. bindValueLabels, addValueTextWatchers and the
     * watchers themselves dereference them with !!, so bindValueViews must run first.
     */
    private var ctpInsuranceValue: NumberFieldViewHolder? = null
    private var insuranceValue: NumberFieldViewHolder? = null
    private var registrationValue: NumberFieldViewHolder? = null
    private var rwcValue: NumberFieldViewHolder? = null
    private var serviceDistanceValue: NumberFieldViewHolder? = null
    private var serviceDurationValue: NumberFieldViewHolder? = null
    private var tyreConditionValue: NumberFieldViewHolder? = null
    private var tyrePressureValue: NumberFieldViewHolder? = null
    private var tyreRotationValue: NumberFieldViewHolder? = null

    /**
     * Wraps each value row in a NumberFieldViewHolder, whose editText and labelView the later
     * setup steps use. It must run after setContentView so findViewById can resolve the ids.
     */
    private fun bindValueViews() {
        ctpInsuranceValue =
            NumberFieldViewHolder(findViewById(R.id.value_ctp_insurance))
        insuranceValue =
            NumberFieldViewHolder(findViewById(R.id.value_insurance))
        registrationValue =
            NumberFieldViewHolder(findViewById(R.id.value_registration))
        rwcValue =
            NumberFieldViewHolder(findViewById(R.id.value_rwc))
        serviceDistanceValue =
            NumberFieldViewHolder(findViewById(R.id.value_service_distance))
        serviceDurationValue =
            NumberFieldViewHolder(findViewById(R.id.value_service_duration))
        tyreConditionValue =
            NumberFieldViewHolder(findViewById(R.id.value_tyre_condition))
        tyrePressureValue =
            NumberFieldViewHolder(findViewById(R.id.value_tyre_pressure))
        tyreRotationValue =
            NumberFieldViewHolder(findViewById(R.id.value_tyre_rotation))
    }

    // Reformats the field as a grouped number followed by the distance unit;
    // returns the parsed value, or null when the field holds no digits.
    private fun formatDistanceInput(
         listener : TextWatcher,
         editText: EditText,
         formatter: DecimalFormat,
         metrics: String,
         s: CharSequence,
         start: Int,
         before: Int,
         count: Int
    ): Long? {
        // Reads the live field text, not the s parameter, so the result reflects the whole current
        // contents including any unit suffix stripped by digitsOnly.
        val digits = NumberFormats.digitsOnly(editText.text.toString())
        // Keeping at most 12 digits bounds the value below 10^12, which always fits in a Long and
        // makes toLong safe. For example, 15 typed digits keep only the first 12.
        val cleanString = if (digits.length >= 12) digits.substring(0, 12) else digits
        // Returning null before touching the text leaves an emptied field as the user left it and
        // marks the pending value as unset.
        if (cleanString.isEmpty()) return null

        val value = cleanString.toLong()
        // setText below fires onTextChanged again. Detaching this watcher first stops it from
        // re-entering itself and looping, and it is re-attached on the way out.
        editText.removeTextChangedListener(listener)
        val formattedString = String.format("%s%s",
            formatter.format(value), metrics)
        editText.setText(formattedString)
        // Puts the cursor just before the unit suffix so further typing lands in the number part
        // rather than after the unit.
        editText.setSelection(editText.text.length - metrics.length)
        editText.addTextChangedListener(listener)
        return value
    }

    /**
     * Every listener runs the same steps: open a Realm write transaction, fetch or create the
     * settings, store the checked state in one boolean field, commit, then show or hide the
     * matching root row. Each change is saved immediately, independent of the Save button.
     */
    private fun registerSwitchListeners() {

        // CTP Insurance toggle (switch/row)
        ctpInsuranceSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            // Fetching inside the open transaction lets a missing settings object be created and
            // then modified within the same write.
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The CTP insurance switch state is kept in the showTips field. bindValueLabels and
            // onCreate read that same field back.
            settings.showTips = isChecked
            database.realm.commitTransaction()

            // GONE removes the row from layout entirely instead of leaving blank space, so the
            // rows below move up.
            ctpInsuranceRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        // Insurance toggle (switch/row)
        insuranceSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The insurance switch state is kept in darkMode.
            settings.darkMode = isChecked
            database.realm.commitTransaction()

            insuranceRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        // Registration toggle (switch/row)
        registrationSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The registration switch state is kept in notifications.
            settings.notifications = isChecked
            database.realm.commitTransaction()

            registrationRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        // RWC toggle (switch/row)
        rwcSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The RWC switch state is kept in analytics.
            settings.analytics = isChecked
            database.realm.commitTransaction()

            rwcRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        // Service toggle (switch/row)
        serviceSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The service switch state is kept in autoConnect, and its root row holds both the
            // service distance and service duration fields.
            settings.autoConnect = isChecked
            database.realm.commitTransaction()

            serviceRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        // Tyre condition toggle (switch/row)
        tyreConditionSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The tyre condition switch state is kept in vibration.
            settings.vibration = isChecked
            database.realm.commitTransaction()

            tyreConditionRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        // Tyre pressure toggle (switch/row)
        tyrePressureSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The tyre pressure switch state is kept in sounds.
            settings.sounds = isChecked
            database.realm.commitTransaction()

            tyrePressureRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }

        // Tyre rotation toggle (switch/row)
        tyreRotationSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The tyre rotation switch state is kept in keepScreenOn.
            settings.keepScreenOn = isChecked
            database.realm.commitTransaction()

            tyreRotationRoot.visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Attaches one watcher per number field. The first three format distances with the unit from
     * UnitPreferences, and the rest format month counts. Each watcher stores its parsed result in
     * the matching pending field for onSaveClicked. This runs after bindValueLabels, so filling in
     * the initial values fires none of these watchers.
     */
    private fun addValueTextWatchers() {
        // Tyre Rotation
        tyreRotationValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            // The formatter and unit suffix are built once per watcher when it is created. A unit
            // preference changed while this screen is open is not picked up until the screen is
            // recreated.
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            private val metrics: String = UnitPreferences.getInstance().distanceSummary
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Passing this lets formatDistanceInput detach and re-attach this same watcher
                // around its own setText.
                tyreRotationDistance = formatDistanceInput(
                    this, tyreRotationValue!!.editText, formatter, metrics, s,
                    start, before, count
                )
            }
        })

        // Tyre Condition
        tyreConditionValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            private val metrics: String = UnitPreferences.getInstance().distanceSummary
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tyreConditionDistance = formatDistanceInput(
                    this, tyreConditionValue!!.editText, formatter, metrics, s,
                    start, before, count
                )
            }
        })

        // Service distance
        serviceDistanceValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            private val metrics: String = UnitPreferences.getInstance().distanceSummary
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                serviceDistance = formatDistanceInput(
                    this, serviceDistanceValue!!.editText, formatter, metrics, s,
                    start, before, count
                )
            }
        })

        // CTP Insurance
        ctpInsuranceValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            // Month fields need no unit preference, because formatMonthsInput picks " month" or "
            // months" from the value itself.
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stored later into the settings brightness field by onSaveClicked.
                ctpInsuranceInterval = formatMonthsInput(
                    this, ctpInsuranceValue!!.editText, formatter, s, start, before, count
                )
            }
        })

        // Insurance
        insuranceValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stored later into pressureUnit.
                insuranceInterval = formatMonthsInput(
                    this, insuranceValue!!.editText, formatter, s, start, before, count
                )
            }
        })

        // Registration
        registrationValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stored later into timeFormat.
                registrationInterval = formatMonthsInput(
                    this, registrationValue!!.editText, formatter, s, start, before, count
                )
            }
        })

        // Service duration
        serviceDurationValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stored later into distanceUnit.
                serviceDuration = formatMonthsInput(
                    this, serviceDurationValue!!.editText, formatter, s, start, before, count
                )
            }
        })

        // Tyre Pressure Interval
        tyrePressureValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stored later into fuelUnit.
                tyrePressureInterval = formatMonthsInput(
                    this, tyrePressureValue!!.editText, formatter, s, start, before, count
                )
            }
        })

        // RWC Interval
        rwcValue!!.editText.addTextChangedListener(object : SimpleTextWatcher() {
            private val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stored later into volume.
                rwcInterval = formatMonthsInput(
                    this, rwcValue!!.editText, formatter, s, start, before, count
                )
            }
        })

    }

    /**
     * Sets each row's label to "Duration" or "Distance" and fills the fields with the stored
     * values, formatted the same way the watchers format typed input. Because no watchers are
     * attached yet, these setText calls leave all pending fields null.
     */
    private fun bindValueLabels() {
        // Field labels
        ctpInsuranceValue!!.labelView.text =
            "Duration"
        insuranceValue!!.labelView.text =
            "Duration"
        registrationValue!!.labelView.text =
            "Duration"
        rwcValue!!.labelView.text =
            "Duration"
        serviceDistanceValue!!.labelView.text =
            "Distance"
        serviceDurationValue!!.labelView.text =
            "Duration"
        tyreConditionValue!!.labelView.text =
            "Distance"
        tyrePressureValue!!.labelView.text =
            "Duration"
        tyreRotationValue!!.labelView.text =
            "Distance"


        // Current values
        val formatter: DecimalFormat = NumberFormats.createSpaceGroupedFormat()
        val metrics: String = UnitPreferences.getInstance().distanceSummary
        // A single settings read supplies every initial value. It is not in a transaction, so it
        // relies on the settings object already existing or on findOrCreateRallaNexSettings being
        // able to create it outside one. onCreate has already called it before this runs.
        val settings = database.findOrCreateRallaNexSettings(vehicleKey)
        // The tyre rotation field shows minRpm, tyre condition shows maxRpm and service distance
        // shows warningTemp, each followed by the distance unit with no space between.
        tyreRotationValue!!.editText.setText(
            String.format(
                "%s%s",
                formatter.format(settings.minRpm),
                metrics
            )
        )
        tyreConditionValue!!.editText.setText(
            String.format(
                "%s%s",
                formatter.format(settings.maxRpm),
                metrics
            )
        )
        serviceDistanceValue!!.editText.setText(
            String.format(
                "%s%s",
                formatter.format(settings.warningTemp),
                metrics
            )
        )
        // The month fields use a space before the unit, matching formatMonthsInput. The !! means
        // brightness must be non-null or opening the screen throws.
        ctpInsuranceValue!!.editText.setText(
            String.format(
                "%s %s",
                formatter.format(settings.brightness),
                if (settings.brightness!! > 1) "months" else "month"
            )
        )
        // Insurance shows pressureUnit, registration shows timeFormat, service duration shows
        // distanceUnit, tyre pressure shows fuelUnit and RWC shows volume.
        insuranceValue!!.editText.setText(
            String.format(
                "%s %s",
                formatter.format(settings.pressureUnit),
                if (settings.pressureUnit!! > 1) "months" else "month"
            )
        )
        registrationValue!!.editText.setText(
            String.format(
                "%s %s",
                formatter.format(settings.timeFormat),
                if (settings.timeFormat!! > 1) "months" else "month"
            )
        )
        serviceDurationValue!!.editText.setText(
            String.format(
                "%s %s",
                formatter.format(settings.distanceUnit),
                if (settings.distanceUnit!! > 1) "months" else "month"
            )
        )
        tyrePressureValue!!.editText.setText(
            String.format(
                "%s %s",
                formatter.format(settings.fuelUnit),
                if (settings.fuelUnit!! > 1) "months" else "month"
            )
        )
        // "<= 1" picks the same word as the "> 1" tests above. For example, 0 and 1 give "month"
        // and 2 gives "months".
        rwcValue!!.editText.setText(
            String.format(
                "%s %s",
                formatter.format(settings.volume),
                if (settings.volume!! <= 1) "month" else "months"
            )
        )
    }

    // Reformats the field as a grouped number followed by " month"/" months";
    // returns the parsed value, or null when the field holds no digits.
    private fun formatMonthsInput(
        listener: TextWatcher,
        editText: EditText,
        formatter: DecimalFormat,
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ): Long? {
        // This path matches formatDistanceInput, with the same 12-digit cap and null on empty, but
        // the suffix depends on the value instead of a fixed unit.
        val digits = NumberFormats.digitsOnly(editText.text.toString())
        val cleanString = if (digits.length >= 12) digits.substring(0, 12) else digits
        if (cleanString.isEmpty()) return null

        val value = cleanString.toLong()
        editText.removeTextChangedListener(listener)
        // Only values above 1 are plural. For example, 0 gives "0 month", 1 gives "1 month" and 6
        // gives "6 months", with the formatter deciding how the number part looks.
        val unit = if (value > 1) " months" else " month"
        val formattedString = String.format("%s%s",
            formatter.format(value), unit)
        editText.setText(formattedString)
        // Subtracting the suffix length, leading space included, leaves the cursor right after the
        // last digit. For example, with "6 months" the suffix has 7 characters and the cursor goes
        // to position 1.
        editText.setSelection(editText.text.length - unit.length)
        editText.addTextChangedListener(listener)
        return value
    }

    /**
     * The setup order matters: views are resolved, switches are set from storage, fields are
     * filled, and only then are listeners and watchers attached. This way loading the screen
     * neither writes to the database nor sets any pending value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate so that vector drawables referenced from resources can
        // be inflated by this activity's views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_health_settings)

        // Resolve views
        ctpInsuranceSwitch =
            findViewById(R.id.switch_ctp_insurance)
        ctpInsuranceRoot =
            findViewById(R.id.root_ctp_insurance)

        insuranceSwitch =
            findViewById(R.id.switch_insurance)
        insuranceRoot =
            findViewById(R.id.root_insurance)

        registrationSwitch =
            findViewById(R.id.switch_registration)
        registrationRoot =
            findViewById(R.id.root_registration)

        rwcSwitch =
            findViewById(R.id.switch_rwc)
        rwcRoot =
            findViewById(R.id.root_rwc)

        serviceSwitch =
            findViewById(R.id.switch_service)
        serviceRoot =
            findViewById(R.id.root_service)

        tyreConditionSwitch =
            findViewById(R.id.switch_tyre_condition)
        tyreConditionRoot =
            findViewById(R.id.root_tyre_condition)

        tyrePressureSwitch =
            findViewById(R.id.switch_tyre_pressure)
        tyrePressureRoot =
            findViewById(R.id.root_tyre_pressure)

        tyreRotationSwitch =
            findViewById(R.id.switch_tyre_rotation)
        tyreRotationRoot =
            findViewById(R.id.root_tyre_rotation)

        toolbar = findViewById(R.id.toolbar)

        // setupToolbar is an extension on this activity taking the resolved toolbar.
        setupToolbar(toolbar)
        // Creates the holders that bindValueLabels and addValueTextWatchers dereference further
        // down.
        bindValueViews()
        // Initialize from settings
        val settings = database.findOrCreateRallaNexSettings(vehicleKey)

        // Setting isChecked before registerSwitchListeners means these assignments trigger no
        // database write. Each !! requires the stored boolean to be non-null, otherwise onCreate
        // throws.
        ctpInsuranceSwitch.isChecked = settings.showTips!!
        insuranceSwitch.isChecked = settings.darkMode!!
        registrationSwitch.isChecked = settings.notifications!!
        rwcSwitch.isChecked = settings.analytics!!
        serviceSwitch.isChecked = settings.autoConnect!!
        tyreConditionSwitch.isChecked = settings.vibration!!
        tyrePressureSwitch.isChecked = settings.sounds!!
        tyreRotationSwitch.isChecked = settings.keepScreenOn!!

        // Fills the fields before addValueTextWatchers attaches the formatting watchers, so the
        // loaded values are not counted as user edits.
        bindValueLabels()
        registerSwitchListeners()
        addValueTextWatchers()

    }

    /**
     * Writes each pending value that is non-null into its settings field, each in its own
     * transaction, and then closes the screen through onBackPressed. Fields the user never
     * touched, or cleared, keep their stored values. Switch states are not handled here because
     * their listeners already saved them.
     */
    fun onSaveClicked(view: View) {
        // Null here means no edit, so the stored minRpm is kept as it is.
        if (tyreRotationDistance != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // The pending value is a Long parsed from up to 12 digits and is capped at
            // Int.MAX_VALUE before being narrowed to Int here when it is stored.
            settings.minRpm = tyreRotationDistance!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }

        if (tyreConditionDistance != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            // For example, a 12-digit entry of 999999999999 exceeds Int.MAX_VALUE (2147483647), so
            // 2147483647 is stored instead.
            settings.maxRpm = tyreConditionDistance!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }

        if (serviceDistance != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            settings.warningTemp = serviceDistance!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }
        // Service duration is a month count, but it is stored in distanceUnit, the same field
        // bindValueLabels reads for that row.
        if (serviceDuration != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            settings.distanceUnit = serviceDuration!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }
        // CTP insurance months go to brightness, insurance to pressureUnit, RWC to volume,
        // registration to timeFormat and tyre pressure to fuelUnit. These are the fields
        // bindValueLabels displays for each row.
        if (ctpInsuranceInterval != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            settings.brightness = ctpInsuranceInterval!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }
        if (insuranceInterval != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            settings.pressureUnit = insuranceInterval!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }
        if (rwcInterval != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            settings.volume = rwcInterval!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }
        if (registrationInterval != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            settings.timeFormat = registrationInterval!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }
        if (tyrePressureInterval != null) {
            database.realm.beginTransaction()
            val settings = database.findOrCreateRallaNexSettings(vehicleKey)
            settings.fuelUnit = tyrePressureInterval!!.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            database.realm.commitTransaction()
        }
        // Runs after all commits, so the screen closes only once every pending value has been
        // written.
        onBackPressed()
    }
}
