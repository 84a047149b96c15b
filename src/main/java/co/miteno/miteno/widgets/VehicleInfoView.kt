/*
 * Fills a vehicle details panel from a vehicle, then fills the distance field from the local data
 * store and, if that succeeds, from an odometer request.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import co.miteno.miteno.R
import databinding.DetailTextsBinding
import distance.formatWithUnit
import distance.toDisplayDistance
import app.vehicle3.Vehicle2 as Vehicle
import app.remote.MiteNoApi as ApiClient
import app.datastore2.RealmRepository as DataStore

class VehicleInfoView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: DetailTextsBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_vehicle_info, this, true)
    }

    fun setInfo(currentVehicle: Vehicle?) {
        // A null vehicle leaves every field as it was.
        if (currentVehicle == null) {
            return
        }
        if (currentVehicle.displayName.isNullOrBlank()) {
            binding.sixthText.visibility = View.GONE
        } else {
            binding.sixthText.visibility = View.VISIBLE
            binding.sixthText.text = currentVehicle.displayName
        }
        binding.fourthText.text = currentVehicle.make
        binding.fifthText.text = currentVehicle.model
        binding.ninthText.text = currentVehicle.year.toString()
        // A missing capacity shows as zero. For example, 1600 is divided by 1000 and printed as
        // "1.6" followed by the unit string. The separator follows the default locale.
        val capacity = currentVehicle.engineCapacity ?: 0
        binding.secondText.text = String.format("%.1f %s", capacity / 1000.0, resources.getString(R.string.engine_capacity_unit))
        binding.thirdText.text = currentVehicle.fuelType
        binding.eighthText.text = currentVehicle.transmission
        binding.firstText.text = if (currentVehicle.vin.isNullOrBlank()) resources.getString(R.string.unknown) else currentVehicle.vin
        // With no local total the field reads "value not set" and the method returns before any
        // odometer request is made.
        DataStore.getInstance().calculateTotalDistance(currentVehicle)?.let {
            binding.seventhText.text = it.toDisplayDistance().formatWithUnit()
        } ?: run {
            binding.seventhText.setText(R.string.value_not_set)
            return
        }
        // The callback overwrites the local total only when it gets a non-null value. A null
        // result leaves the local figure in place.
        ApiClient.getInstance().loadVehicleOdometer(currentVehicle.userId) {
            it?.let {
                binding.seventhText.text = it.toDisplayDistance().formatWithUnit()
            }
        }
    }
}
