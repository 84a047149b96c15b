/*
 * Binds one trip's start and end locations, times, vehicle name, distance and duration into an
 * inflated layout. It reports taps on the two location tags to an optional listener. setData
 * stores the trip so that the click handlers can later look up its locations. The data store is
 * resolved lazily from the app's dependency container and is only used to look up the vehicle
 * name.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.di.AppModule
import co.miteno.miteno.R
import databinding.TripDetailsBinding
import app.net2.DateUtils.formatTime12
import location.Location2
import app.vehicle3.Vehicle as Trip
import app.vehicle3.formatValueWithUnit
import app.vehicle3.getDurationUnitLabels
import app.vehicle3.getEndLocationAndTag
import app.vehicle3.getEndLocationName
import app.vehicle3.getStartLocationAndTag
import app.vehicle3.getStartLocationName
import app.vehicle3.getVehicleNameOrUnknown
import org.kodein.di.instance
import app.datastore2.RealmRepository as DataStore
import app.location2.UnitPreferences
import app.location.LocationTagDomain

class SingleTripDetailsLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val dataStore: DataStore by AppModule.dependencies.instance()
    private val binding: TripDetailsBinding
    /**
     * Kept from the last non-null setData call. Click handlers do nothing while it is null.
     */
    private var trip: Trip? = null
    var listener: SingleTripDetailsListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_single_trip_details, this, true)

        // locationTag1 holds the trip's end and locationTag2 holds its start, matching setData
        // below.
        binding.locationTag1.setOnClickListener(this::onEndClick)
        binding.locationTag2.setOnClickListener(this::onStartClick)
    }

    private fun onEndClick(view: View) {
        trip?.let {
            // The `return` here leaves onEndClick itself, because `let` is inline, so nothing is
            // reported when the trip has no end location.
            val endLocation = it.getEndLocationAndTag() ?: return
            listener?.onEndSelected(endLocation)
        }
    }

    private fun onStartClick(view: View) {
        trip?.let {
            val startLocation = it.getStartLocationAndTag() ?: return
            listener?.onStartSelected(startLocation)
        }
    }

    fun setData(trip: Trip?) {
        // A null trip leaves the earlier trip and all shown text unchanged.
        if (trip == null) {
            return
        }
        this.trip = trip
        binding.locationTag1.setMode(trip.getEndLocationName())
        binding.locationTag2.setMode(trip.getStartLocationName())
        // When a time is null its text view keeps whatever it showed before.
        trip.endTime?.let {
            binding.textView7.text = formatTime12(it)
        }
        trip.startTime?.let {
            binding.textView8.text = formatTime12(it)
        }
        binding.textView9.text = trip.getVehicleNameOrUnknown(dataStore, context)
        // The pair's first part goes to textView2 and its second to textView1.
        val formattedDistance = trip.formatValueWithUnit(UnitPreferences.getInstance())
        binding.textView2.text = formattedDistance.first
        binding.textView1.text = formattedDistance.second
        // There are two parallel lists. Index 0 must exist in both, or this throws. A second
        // entry, when present, fills the optional pair textView5 and textView6, and otherwise
        // those views are hidden.
        val durations = trip.getDurationUnitLabels(context)
        binding.textView3.text = durations.first[0]
        binding.textView4.text = durations.second[0]
        if (durations.first.size > 1) {
            binding.textView6.visibility = View.VISIBLE
            binding.textView5.visibility = View.VISIBLE
            binding.textView5.text = durations.first[1]
            binding.textView6.text = durations.second[1]
        } else {
            binding.textView6.visibility = View.GONE
            binding.textView5.visibility = View.GONE
        }
    }

    interface SingleTripDetailsListener {
        fun onStartSelected(startLocation: Pair<LocationTagDomain?, Location2?>)
        fun onEndSelected(endLocation: Pair<LocationTagDomain?, Location2?>)
    }
}
