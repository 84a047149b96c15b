/*
 * Shows a running trip in a list row. bind starts an endless animation that slides an icon across
 * the card, wires two click handlers to the listener, and launches a coroutine that redraws the
 * trip figures from the shared TripManager every two seconds. updateCosts turns a detail and a
 * vehicle into the distance, the location label, the business icon and the elapsed time in the
 * binding. pauseAnimation stops both the animation and the polling job, so it pairs with bind as
 * the row is shown and hidden.
 */
package trip

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.UnitConverter
import app.di.clicksThrottled
import app.domain.model.TripDetailDomain
import app.location2.LocationHelper
import app.location2.UnitPreferences
import app.trip2.TripManager
import app.vehicle3.Vehicle
import com.jakewharton.rxbinding2.view.clicks
import databinding.AbstractTripDetailsBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.datastore2.VehicleConnectionManager
import app.datastore2.AddressCallback

class ActiveTripViewHolder(
    val binding: AbstractTripDetailsBinding,
    val listener: TripActionListener,
    private val fragmentScope: CoroutineScope
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val animator: ValueAnimator
    private val sharedManager: TripManager
    /**
     * The polling coroutine from the latest bind, kept so that a later bind or pauseAnimation can
     * cancel it.
     */
    private var job: Job? = null
    /**
     * Changed only when updateCosts receives a vehicle; otherwise it keeps its last value.
     */
    private var businessTagVisible = false

    init {
        this.sharedManager = TripManager.getInstance()
        this.animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(8000)
        animator.setRepeatCount(ValueAnimator.INFINITE)
        animator.setInterpolator(FastOutSlowInInterpolator())
        animator.addUpdateListener { animation -> this.updateAnimatedPosition(animation) }
    }

    /**
     * The x position is cardWidth - (iconWidth + cardWidth) * progress. With a card 300 wide and
     * an icon 20 wide, progress 0 gives 300, 0.5 gives 140 and 1 gives -20, so the icon moves from
     * the right edge until it is fully past the left edge.
     */
    private fun updateAnimatedPosition(animation: ValueAnimator) {
        val progress = animation.getAnimatedValue() as Float
        val leftMargin = binding.card!!.getWidth() -
                (binding.secondaryIcon!!.getWidth().toFloat() + binding.card!!.getWidth()) * progress
        binding.secondaryIcon!!.setX(leftMargin)
    }

    fun bind(exported: Boolean, detailed: Boolean) {
        animator.start()
        binding.setExported(exported)
        binding.setTagged(detailed)
        binding.setTitle(UnitPreferences.getInstance().getDistanceUnitShort())
        // Runs even when lastDetail is null, which shows zeroed figures until the loop finds a
        // detail.
        updateCosts(sharedManager.sessionTrip, sharedManager.lastDetail)
        binding.statusLayout!!.clicksThrottled().subscribe { aVoid: Any? -> listener.onRetry() }

        // Flushes the exported flag to the views before telling the listener, so the row already
        // shows the change when back handling starts.
        binding.actionLayout!!.clicks()
            .subscribe { aVoid: Any? ->
                binding.setExported(true)
                binding.executePendingBindings()
                listener.onBackPressed()
            }

        // Without this cancel, each bind would add another loop updating the same holder.
        if (job != null) job!!.cancel()

        // Runs until it is cancelled by pauseAnimation, the next bind or the end of fragmentScope.
        // A null detail is skipped, so the last figures stay on screen.
        this.job = fragmentScope.launch {
            while (true) {
                val detail: TripDetailDomain? = sharedManager.lastDetail
                if (detail != null) {
                    updateCosts(sharedManager.sessionTrip, detail)
                }
                delay(2000)
            }
        }
    }

    fun pauseAnimation() {
        animator.pause()
        if (job != null) job!!.cancel()
    }

    val isBusinessTagVisible: Boolean
        get() = businessTagVisible

    fun updateCosts(vehicle: Vehicle?, detail: TripDetailDomain?) {
        // With no detail, amount, note and distance are reset. The date, the business icon and the
        // duration are left as they are.
        if (detail == null) {
            binding.setAmount("0")
            binding.setNote("s")
            val formattedDistance =
                String.format("%.2f", UnitConverter.toDisplayDistance(0.0))
            binding.setSubtitle(formattedDistance)
            return
        }

        val distance = detail.distance
        if (distance != null) {
            val dist = distance.toDouble()
            val formattedDistance =
                String.format("%.2f", UnitConverter.toDisplayDistance(dist))
            binding.setSubtitle(formattedDistance)

            //get location
            val endLocationName = vehicle?.endLocation?.label
            // A label on the vehicle's end location takes priority. Otherwise a reverse geocode is
            // requested only while no label is shown, both coordinates exist and dist is below 1.
            // Polls stop requesting once an address has been set.
            if (endLocationName != null) {
                binding.setDate(endLocationName)
            } else {
                val lat = detail.latitude
                val lon = detail.longitude
                val geoTag = binding.getDate()
                if (geoTag.isNullOrEmpty() && lat != null && lon != null && dist < 1) {
                    LocationHelper.reverseGeocodeAsync(
                        VehicleConnectionManager.getInstance().context,
                        lat,
                        lon,
                        AddressCallback { address: String? ->
                            if (address != null) binding.setDate(address)
                        })
                }
            }
        }

        // Any general item with code "business" shows the leading icon. INVISIBLE, unlike GONE,
        // keeps its layout space when the icon is hidden.
        if (vehicle != null) {
            businessTagVisible =
                vehicle.generalItems.where()
                    .equalTo("code", "business").count() > 0

            binding.leadingIcon!!
                .setVisibility(if (businessTagVisible) View.VISIBLE else View.INVISIBLE)
        }

        // Missing times fall back to now. With no vehicle, both ends are about now, the duration
        // is not positive, and amount and note are left unchanged.
        val endTime = detail.timestamp?.toEpochMilliseconds() ?: Date().getTime()
        val startTime = vehicle?.endTime?.getTime() ?: Date().getTime()
        val duration = endTime - startTime

        if (duration > 0) {
            // Milliseconds are turned into seconds first, so 125000 ms becomes 125. The first and
            // last parts of the formatted result fill amount and note, with defaults when the list
            // is empty.
            val durations = UnitConverter.formatDuration(duration / 1000)
            binding.setAmount(durations.firstOrNull() ?: "0:0")
            binding.setNote(durations.lastOrNull() ?: "min:sec")
        }

        //refresh binding
        binding.executePendingBindings()
    }
}
