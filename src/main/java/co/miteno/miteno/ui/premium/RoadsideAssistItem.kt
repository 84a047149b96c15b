/*
 * A list row for a vehicle without roadside assistance. Its only behaviour is to forward taps on
 * its activate button to the listener, with the row's position and the vehicle id.
 */
package co.miteno.miteno.ui.premium

import android.view.View
import co.miteno.miteno.R
import com.xwray.groupie.viewbinding.BindableItem
import databinding.InactiveRoadsideAssistItemBinding

class RoadsideAssistItem(private val listener: RoadsideAssistListener, private val vehicleId: String) :
    BindableItem<InactiveRoadsideAssistItemBinding>() {

    private fun onActivateClick(position: Int, view: View) {
        listener.onRoadsideActivate(position, vehicleId)
    }

    override fun initializeViewBinding(view: View): InactiveRoadsideAssistItemBinding {
        return InactiveRoadsideAssistItemBinding.bind(view)
    }

    /**
     * The click listener is set again on every bind, so the position it captures is the one from
     * the latest bind.
     */
    override fun bind(viewBinding: InactiveRoadsideAssistItemBinding, position: Int) {
        viewBinding.activateButton.setOnClickListener { onActivateClick(position, it) }
    }

    override fun getLayout(): Int = R.layout.inactive_roadside_assist_item

    interface RoadsideAssistListener {
        fun onRoadsideActivate(position: Int, vehicleId: String)
    }
}
