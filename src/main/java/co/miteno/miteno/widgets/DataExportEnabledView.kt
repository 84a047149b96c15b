/*
 * Shows a data-export card with a vehicle picker and an export button, switching between an idle
 * layout and an active one. Tapping the selector flips `expanded`, animates the toggle icon and,
 * when expanded, opens a popup menu of `vehicles` anchored on the selector. Closing the popup
 * flips the state back. A pick is sent to the listener and written into the label. Callers choose
 * which layout shows by calling showIdleState or showActiveState.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import co.miteno.miteno.R
import databinding.BusinessTrackingBinding
import app.vehicle3.Vehicle2 as Vehicle

class DataExportEnabledView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: BusinessTrackingBinding
    var listener: DataExportEnabledListener? = null
    var vehicles: List<Vehicle> = listOf()
    /**
     * It starts false, which matches the static expand icon set in init. Only toggleExpanded
     * changes it.
     */
    private var expanded = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_data_export_enabled,
            this,
            true
        )
        binding.toggleImage.setImageResource(if (expanded) R.drawable.ic_toggle_collapse else R.drawable.ic_toggle_expand)
        binding.vehicleSelector.setOnClickListener(this::onToggleClick)
        binding.exportButton.setOnClickListener(this::onExportClick)
    }

    private fun onToggleClick(view: View) {
        toggleExpanded()
    }

    private fun onExportClick(view: View) {
        notifyExport()
    }

    /**
     * Menu item ids are list indices. With no vehicles the popup is skipped, so `expanded` stays
     * true until the next tap.
     */
    private fun populateVehicleMenu() {
        if (vehicles.isEmpty()) {
            return
        }
        val selector = binding.vehicleSelector

        val popup = PopupMenu(selector.context, selector)
        vehicles.forEachIndexed { index, vehicle ->
            popup.menu.add(Menu.NONE, index, Menu.NONE, vehicle.displayLabel)
        }
        popup.setOnMenuItemClickListener(this::onVehicleMenuItemClick)
        popup.setOnDismissListener(this::onVehicleMenuDismiss)
        popup.show()
    }

    private fun onVehicleMenuItemClick(menuItem: MenuItem): Boolean {
        // An id outside the current list bounds returns false and is ignored, which covers a list
        // replaced while the popup was open.
        if (menuItem.itemId < 0 || menuItem.itemId >= vehicles.size) {
            return false
        }
        val vehicle = vehicles[menuItem.itemId]
        listener?.onVehicleSelected(vehicle)
        setSelectedVehicle(vehicle)
        return true
    }

    /**
     * This keeps `expanded` and the icon in step with the popup closing, whether from a pick or an
     * outside tap.
     */
    private fun onVehicleMenuDismiss(popupMenu: PopupMenu) {
        toggleExpanded()
    }

    private fun animateToggle() {
        // The choice follows the already-flipped state, and the cast requires both resources to be
        // Animatable drawables.
        binding.toggleImage.setImageResource(if (expanded) R.drawable.ic_toggle_collapse_animated else R.drawable.ic_toggle_expand_animated)
        val drawable = binding.toggleImage.drawable
        (drawable as Animatable).start()
    }

    private fun toggleExpanded() {
        // The flip must come before animateToggle, because it reads `expanded` to choose the
        // animation.
        expanded = !expanded
        animateToggle()
        if (expanded) {
            populateVehicleMenu()
        }
    }

    /**
     * In the idle state the disclaimer and the export button are shown and the active section is
     * hidden.
     */
    fun showIdleState() {
        binding.activeStateView.visibility = View.GONE
        binding.inactiveDisclaimerText.visibility = View.VISIBLE
        binding.exportButton.visibility = View.VISIBLE
    }

    /**
     * The active state reverses the idle one and sets the nested usage layout to its unlimited
     * display.
     */
    fun showActiveState() {
        binding.activeStateView.visibility = View.VISIBLE
        binding.inactiveDisclaimerText.visibility = View.GONE
        binding.exportButton.visibility = View.GONE
        binding.businessKmUsageLayout.showUnlimited()
    }

    /**
     * This changes only the label and does not notify the listener.
     */
    fun setSelectedVehicle(vehicle: Vehicle) {
        binding.vehicleText.text = vehicle.displayLabel
    }

    private fun notifyExport() {
        listener?.onExport()
    }

    interface DataExportEnabledListener {
        fun onVehicleSelected(vehicle: Vehicle)
        fun onExport()
    }
}
