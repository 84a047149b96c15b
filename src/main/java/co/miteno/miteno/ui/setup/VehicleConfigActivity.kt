/*
 * Collects a vehicle's engine capacity, fuel type and transmission from three spinners plus an
 * odometer reading, and saves them to the current user's vehicle before opening
 * NextServiceActivity. onCreate binds the views, fills the adapters and attaches a watcher that
 * reformats the odometer text as the user types. onResume loads or creates the vehicle and
 * preselects any saved values. The continue handler validates the odometer, parses the formatted
 * spinner and text values back into numbers and writes the updated vehicle. The vehicle field
 * links onResume and the continue handler; while it is null, the handler skips saving but still
 * navigates.
 */
package co.miteno.miteno.ui.setup

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import app.ble.device.VehicleData
import app.concurrent.NumberFormats
import app.concurrent.UnitConverter
import app.di.AppModule
import app.domain.model.OdometerLogDomain
import app.domain.model.RalleTra
import app.location2.UnitPreferences
import app.widget.SimpleTextWatcher
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.UpdateRalleTra
import app.user.usecase.GetCurrentUserUseCase as GetCurrentUser
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.ui.NextServiceActivity
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance
import kotlin.math.roundToInt

class VehicleConfigActivity : AppCompatActivity() {

    private val getOrCreateRalleTra: GetOrCreateRalleTra by AppModule.getDependencies().instance()
    private val updateRalleTra: UpdateRalleTra by AppModule.getDependencies().instance()
    private val getCurrentUser: GetCurrentUser by AppModule.getDependencies().instance()
    /**
     * Set in onResume from the current user's id and replaced by the result of updateRalleTra;
     * stays null when onResume finds no user.
     */
    private var vehicle: RalleTra? = null

    private lateinit var spinEngineCap: Spinner
    private lateinit var adapterEngineCap: ArrayAdapter<String>

    private lateinit var spinFuelType: Spinner
    private lateinit var adapterFuelTypes: ArrayAdapter<String>

    private lateinit var spinTransmission: Spinner
    private lateinit var adapterTransmission: ArrayAdapter<String>

    private lateinit var odometerValue: EditText

    /**
     * Read from resources in onCreate, which runs before onResume formats the saved engine
     * capacity with mEngineCapacityUnit.
     */
    private lateinit var mFuelTypesArray: Array<String>
    private lateinit var mTransmissionsArray: Array<String>
    private lateinit var mEngineCapacityUnit: String


    private fun showErrorDialog(messageId: Int) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Checks if the Odometer reading is present and not less than 1.
     * Shows an error dialog otherwise.
     */
    private fun isOdometerValid(): Boolean {
        val odometerReading = getOdometerReading()

        // A null reading means the field held no digits; the less-than-1 branch rejects entries
        // such as 0.
        return when {
            odometerReading == null -> {
                showErrorDialog(R.string.odometer_reading_is_mandatory)
                false
            }
            odometerReading < 1 -> {
                showErrorDialog(R.string.please_enter_a_valid_odometer_value)
                false
            }
            else -> {
                // valid
                true
            }
        }
    }

    private fun getOdometerReading(): Double? {
        // 1. strip all characters that aren't digits, so 10 km becomes 10
        val readingValue = NumberFormats.digitsOnly(odometerValue.text.toString()).toLongOrNull()

        // 2. convert the digits to a distance value
        return when {
            readingValue != null -> UnitConverter.toDisplayDistanceLong(readingValue)
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vehicle_config)

        spinEngineCap = findViewById(R.id.config_engine_cap_spin)
        spinFuelType = findViewById(R.id.config_fuel_spin)
        spinTransmission = findViewById(R.id.config_transmission_spin)
        odometerValue = findViewById(R.id.odometer_value)

        mTransmissionsArray = resources.getStringArray(R.array.transmissions)
        mFuelTypesArray = resources.getStringArray(R.array.fuel_types)
        mEngineCapacityUnit = resources.getString(R.string.engine_capacity_unit)

        // Selection in onResume and parsing in the continue handler both depend on these entries
        // matching the "%.1f unit" text built in onResume.
        adapterEngineCap = ArrayAdapter(
                this,
                R.layout.miteno_spinner_item,
                VehicleData.getEngineCapacities(this)
        )
        adapterEngineCap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinEngineCap.setAdapter(adapterEngineCap)

        adapterFuelTypes = ArrayAdapter(this, R.layout.miteno_spinner_item, mFuelTypesArray)
        adapterFuelTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinFuelType.setAdapter(adapterFuelTypes)

        adapterTransmission = ArrayAdapter(this, R.layout.miteno_spinner_item, mTransmissionsArray)
        adapterTransmission.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinTransmission.setAdapter(adapterTransmission)

        // Rewrites the field so it shows the grouped number followed by the distance unit summary.
        odometerValue.addTextChangedListener(object : SimpleTextWatcher() {
            private val decimalFormat = NumberFormats.createSpaceGroupedFormat()
            private val unitSummary = UnitPreferences.getInstance().distanceSummary

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // remove any non-digits
                var text = NumberFormats.digitsOnly(odometerValue.text.toString())
                // Twelve digits stay well inside the Long range, so the toLong call below cannot
                // overflow.
                val maxNumberOfDigitsInOdometer = 12
                if (text.length >= maxNumberOfDigitsInOdometer) {
                    text = text.substring(0, maxNumberOfDigitsInOdometer)
                }

                // With no digits left, the text is not rewritten and the field keeps whatever
                // characters remain.
                if (text.isEmpty()) {
                    // return early if empty
                    return
                }

                // read the number value of the remaining digits
                val readingValue = text.toLong()
                // setText would fire this watcher again and recurse, so it is detached around the
                // rewrite and re-added afterwards.
                odometerValue.removeTextChangedListener(this)
                val formattedTextValue = String.format(
                        "%s%s",
                        decimalFormat.format(readingValue),
                        unitSummary)
                odometerValue.setText(formattedTextValue)
                // always move the cursor back before the unit summary
                odometerValue.setSelection(odometerValue.text.length - unitSummary.length)
                odometerValue.addTextChangedListener(this)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        MiteNoApplication.getInstance().trackActivityScreen(this, "Add vehicle - Engine details")
        // runBlocking holds the main thread until the use case returns; with no user, the spinners
        // keep their default selections.
        val user = runBlocking { getCurrentUser() } ?: return
        vehicle = runBlocking { getOrCreateRalleTra(user.id) }


        // set the spinners to the values that have been saved to the vehicle already.

        vehicle?.engineCapacity?.run {
            // For example, 1598 cc gives 1.598, which is formatted as 1.6 followed by the unit.
            // The default locale may print the decimal as a comma, which the continue handler
            // undoes.
            val capacityString = String.format("%.1f %s",
                    // capacity is in cc here, so convert from cc to L
                    (this / 1000.0),
                    // append the unit string from the resources
                    mEngineCapacityUnit
            )

            // update the engine capacity field

            adapterEngineCap.getPosition(capacityString).run {
                // getPosition returns -1 when the saved text is not in the adapter, so the current
                // selection is left unchanged.
                if (this >= 0 && this <= spinEngineCap.count) {
                    spinEngineCap.setSelection(this)
                }
            }
        }

        vehicle?.fuelType?.run {
            // Saved fuel type and transmission strings must equal the resource array entries
            // exactly to be found.
            adapterFuelTypes.getPosition(this).run {
                if (this >= 0 && this <= spinFuelType.count) {
                    spinFuelType.setSelection(this)
                }
            }
        }

        vehicle?.transmission?.run {
            adapterTransmission.getPosition(this).run {
                if (this >= 0 && this <= spinTransmission.count) {
                    spinTransmission.setSelection(this)
                }
            }
        }
    }

    /**
     * Called when the continue button is tapped. It saves the engine configuration
     * to the model and continues to [NextServiceActivity]
     */
    fun vehicleConfigContinueTapped(view: View) {
        // Validation shows its own error dialog, so the handler just returns.
        if (!isOdometerValid()) {
            return
        }

        // The reading is non-null after validation, so this block always runs.
        getOdometerReading()?.also {
            val reading = it

            val fuelType = spinFuelType.selectedItem as String
            val transmission = spinTransmission.selectedItem as String
            val engineCapacityString = spinEngineCap.selectedItem as String

            // Reverses the display format. For example, "1,6 L" becomes "1.6", then 1.6 × 1000 =
            // 1600 cc. Values are therefore stored rounded to the spinner's 0.1 precision.
            val engineCapacity = (engineCapacityString.split(" ".toRegex()).toTypedArray()[0]
                    .replace(",", ".")
                    .toFloat() * 1000).roundToInt()

            // When no vehicle was loaded, nothing is saved.
            vehicle?.also {
                val odometerLog = OdometerLogDomain(
                        odometerReading = reading,
                        vehicleId = it.vehicleId
                )

                // Keeping the returned copy means a second tap updates the latest saved state.
                vehicle = runBlocking { updateRalleTra(it.copy(
                        engineCapacity = engineCapacity,
                        fuelType = fuelType,
                        transmission = transmission,
                        odometerLog = odometerLog
                ))}
            }

            // Runs whether or not the vehicle update happened.
            startActivity(NextServiceActivity.createIntent(
                    this,
                    0
            ))
        }
    }
}
