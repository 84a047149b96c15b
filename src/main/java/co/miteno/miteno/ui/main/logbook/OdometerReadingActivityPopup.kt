/*
 * Shows a small activity that asks the user for a vehicle's odometer reading and stores it as an
 * odometer log. onCreate reads the vehicle id from the intent and loads the vehicle; it closes
 * straight away if either is missing. setupButtons then wires the two buttons and builds the input
 * field, which starts filled with the vehicle's calculated total distance. On confirm, the field
 * text is parsed and validated, and only then saved, after which the activity closes.
 */
package co.miteno.miteno.ui.main.logbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import co.miteno.miteno.R
import app.repository2.RealmVehiclesRepository
import app.datastore2.RealmRepository as DataStore
import databinding.ConfirmDialogBinding2
import app.di.clicksThrottled
import app.di.showDialogOnUiThread
import app.callbacks2.FieldState
import app.callbacks2.NumberFieldViewHolder
import logging.Logger2 as Logger
import app.vehicle3.Vehicle2
import app.vehicle3.toRealmOdometerLog
import app.vehicle3.upsertOdometerLogJava as upsertOdometerLog
import org.kodein.di.instance
import io.reactivex.rxkotlin.subscribeBy
import app.ble.device.VehicleData
import app.concurrent.UnitConverter
import app.concurrent.NumberFormats
import kotlin.math.roundToLong

class OdometerReadingActivityPopup : BaseActivity() {

    private val dataStore: DataStore by kodein.instance<DataStore>()
    private val realmVehiclesRepository: RealmVehiclesRepository by kodein.instance<RealmVehiclesRepository>()

    private lateinit var binding: ConfirmDialogBinding2
    private lateinit var vehicle: Vehicle2
    private lateinit var odometerViewHolder: NumberFieldViewHolder
    /**
     * Holds the raw text the user types. Set up in populateOdometerItem, and read by both
     * validateOdometerInput and saveOdometerReading.
     */
    private lateinit var odometerItem: FieldState

    companion object {
        /**
         * The extra key must match the one onCreate reads, or the activity finishes as soon as it
         * opens.
         */
        fun createIntent(context: Context, vehicleId: String): Intent =
            Intent(context, OdometerReadingActivityPopup::class.java).apply {
                this.putExtra("VEHICLE_ID_ARG", vehicleId)
            }
    }

    // Converts the entered value and queues it as an odometer log for the vehicle.
    private fun saveOdometerReading(): Double? =
        odometerItem.value?.let { rawReading ->
            UnitConverter.toDisplayDistanceLong(NumberFormats.digitsOnly(rawReading).toLong()).also { reading ->
                dataStore.storeOdometerLog(upsertOdometerLog(reading, vehicle.vehicleId).toRealmOdometerLog())
            }
        }

    private fun populateOdometerItem() {
        odometerViewHolder = NumberFieldViewHolder(binding.inputView)
        odometerItem = FieldState(VehicleData.VehicleField.odometer, resources.getString(R.string.odometer))

        // If no total distance can be calculated, the field starts empty. Otherwise the converted
        // value is rounded to a whole number, so 12345.6 becomes "12346".
        dataStore.calculateTotalDistance(vehicle)?.let { distance ->
            odometerItem.value = UnitConverter.toDisplayDistance(distance).roundToLong().toString()
        }
        odometerViewHolder.bind(odometerItem)
    }

    private fun showErrorDialog(@StringRes message: Int) {
        showDialogOnUiThread(R.string.error, message, android.R.string.ok)
    }

    /**
     * A null reading covers an empty field and text that will not parse as a Long, such as a
     * number too long for a Long. Both show the "mandatory" message. The check for less than 1
     * runs on the converted value and rejects 0.
     */
    private fun validateOdometerInput(): Boolean {

        val reading = parseOdometerReading()

        return if (reading == null) {
            showErrorDialog(R.string.odometer_reading_is_mandatory)
            false
        } else if (reading < 1) {
            showErrorDialog(R.string.please_enter_a_valid_odometer_value)
            false
        } else {
            true
        }
    }

    private fun parseOdometerReading(): Double? {
        // orEmpty turns a null field value into an empty string, which toLongOrNull then turns
        // into null.
        val odometerString = NumberFormats.digitsOnly(odometerItem.value.orEmpty())
        return odometerString.toLongOrNull()?.let { reading -> UnitConverter.toDisplayDistanceLong(reading) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_logbook_odometer_reading_popup)

        val vehicleId = intent?.extras?.getString("VEHICLE_ID_ARG")

        // Returning here leaves the lateinit vehicle unassigned, so setupButtons must not be
        // reached.
        if (vehicleId == null) {
            finish()
            return
        }

        Logger.d("OdometerReadingActivityPopup onCreate, vehicleId: %s, ", vehicleId)

        val vehicle = dataStore.findVehicleById(vehicleId)

        if (vehicle == null) {
            Logger.w("OdometerReadingActivityPopup onCreate: vehicle is missing")
            finish()
            return
        }

        // Must be assigned before setupButtons, which reads vehicle.displayLabel for the hint
        // text.
        this.vehicle = vehicle

        setupButtons()
    }

    fun setupButtons() {

        binding.hintText.text = resources.getString(R.string.enter_odometer_reading_hint, vehicle.displayLabel)

        // Cancel closes the dialog without storing anything. Click errors are only logged.
        binding.buttonNo.clicksThrottled()
            .subscribeBy(
                onError = {
                    Logger.e(it)
                },
                onNext = {
                    finish()
                }
            )

        binding.buttonYes.clicksThrottled()
            .subscribeBy(
                onError = {
                    Logger.e(it)
                },
                onNext = {

                    if (validateOdometerInput()) {
                        // saveOdometerReading calls toLong without a null check, so it depends on
                        // the validation that just passed. Its return value is not used.
                        saveOdometerReading()
                        finish()
                    }
                }
            )

        // Builds the field after the click subscriptions are set up. Clicks that read odometerItem
        // can only arrive once this has run.
        populateOdometerItem()
    }

}
