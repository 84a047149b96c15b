/*
 * Binds a roadside-assist banner card. Tapping its content layout logs a screen-view event, then
 * passes the stored vehicle id to the listener.
 */
package roadside.ui

import androidx.recyclerview.widget.RecyclerView
import car.health.RallaNexItemListener
import co.miteno.miteno.MiteNoApplication
import databinding.CardItemBinding

class RoadsideBannerViewHolder(
    private val binding: CardItemBinding,
    private val listener: RallaNexItemListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This starts empty, so a tap that happens before setVehicleId reports an empty id to the
     * listener.
     */
    private var vehicleId: String = ""

    init {
        binding.contentLayout.setOnClickListener {
            onAssistRequested()
        }
    }

    private fun onAssistRequested() {
        MiteNoApplication.getInstance()
            .sendScreenView("car_health_roadside_assist_banner_click")
        listener.onRoadsideAssistClicked(vehicleId)
    }

    fun setVehicleId(vehicleId: String) {
        this.vehicleId = vehicleId
    }
}
