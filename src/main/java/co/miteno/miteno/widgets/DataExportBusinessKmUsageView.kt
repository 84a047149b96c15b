/*
 * Shows a business-km usage summary with a vehicle picker and export and edit buttons, and
 * forwards the user's actions to an optional listener. Tapping the vehicle selector flips
 * `expanded`, plays the matching toggle animation and, once expanded, opens a popup menu built
 * from `vehicles`. Closing that popup flips `expanded` back, so each tap and its close form a
 * pair. Callers must fill `vehicles` before the selector is tapped. The summary area is driven
 * from outside through setBusinessKmUsage or showRenewal.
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
import kotlinx.datetime.Instant
import databinding.BusinessKmUsageBinding2
import app.vehicle3.Vehicle2 as Vehicle
import resource.Resource
import resource.ResourceStatus
import app.domain.model.BusinessKmUsage

class DataExportBusinessKmUsageView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: BusinessKmUsageBinding2
    var listener: DataExportBusinessKmListener? = null
    var vehicles: List<Vehicle> = listOf()
    /**
     * True while the vehicle popup is meant to be open; it starts false, so init shows the static
     * expand icon.
     */
    private var expanded = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_data_export_business_km_usage, this, true)
        // The static, non-animated icon is used here so nothing animates when the view is first
        // inflated.
        binding.toggleImage.setImageResource(if (expanded) R.drawable.ic_toggle_collapse else R.drawable.ic_toggle_expand)
        binding.vehicleSelector.setOnClickListener(this::onToggleClick)
        binding.exportButton.setOnClickListener(this::onExportClick)
        binding.editButton.setOnClickListener(this::onEditClick)
    }

    private fun onToggleClick(view: View) {
        toggleExpanded()
    }

    private fun onExportClick(view: View) {
        notifyExport()
    }

    private fun onEditClick(view: View) {
        notifyEdit()
    }

    /**
     * Each menu item id is the vehicle's list index, which is how onVehicleMenuItemClick maps a
     * pick back to a vehicle. With an empty list no popup opens, so `expanded` stays true until
     * the next tap flips it back.
     */
    private fun populateVehicleMenu() {
        if (vehicles.isEmpty()) {
            return
        }
        val selector = binding.vehicleSelector

        val popup = PopupMenu(selector.context, selector)
        vehicles.forEachIndexed { index, vehicle -> popup.menu.add(Menu.NONE, index, Menu.NONE, vehicle.displayLabel) }
        popup.setOnMenuItemClickListener(this::onVehicleMenuItemClick)
        popup.setOnDismissListener(this::onVehicleMenuDismiss)
        popup.show()
    }

    private fun onVehicleMenuItemClick(menuItem: MenuItem): Boolean {
        // This rejects ids that fall outside the current list, for example id 3 when `vehicles`
        // has been swapped for a two-item list while the popup was open.
        if (menuItem.itemId < 0 || menuItem.itemId >= vehicles.size) {
            return false
        }
        val vehicle = vehicles[menuItem.itemId]
        // The listener is notified before the label changes, and it receives the same instance
        // that gets shown.
        listener?.onVehicleSelected(vehicle)
        setSelectedVehicle(vehicle)
        return true
    }

    /**
     * Closing the popup by any route flips `expanded` back, so the icon returns to its collapsed
     * form.
     */
    private fun onVehicleMenuDismiss(popupMenu: PopupMenu) {
        toggleExpanded()
    }

    private fun animateToggle() {
        // The drawable is picked from the state toggleExpanded has already flipped. Both animated
        // resources must inflate to Animatable drawables, or the cast throws.
        binding.toggleImage.setImageResource(if (expanded) R.drawable.ic_toggle_collapse_animated else R.drawable.ic_toggle_expand_animated)
        val drawable = binding.toggleImage.drawable
        (drawable as Animatable).start()
    }

    private fun toggleExpanded() {
        // The flip comes first so that animateToggle and the popup check both see the new state.
        expanded = !expanded
        animateToggle()
        if (expanded) {
            populateVehicleMenu()
        }
    }

    /**
     * This is the unlimited-plan view, and it hides both export views. A later setBusinessKmUsage
     * call shows them again.
     */
    fun showRenewal(endDate: Instant?, willAutoRenew: Boolean?) {
        binding.businessKmUsageSummaryView.bindUnlimited(endDate, willAutoRenew)
        binding.exportInProgressView.visibility = View.GONE
        binding.exportButton.visibility = View.GONE
    }

    fun setBusinessKmUsage(businessKmUsage: Resource<BusinessKmUsage>) {
        // Both views are shown first, so they stay visible whatever the resource status turns out
        // to be.
        binding.exportInProgressView.visibility = View.VISIBLE
        binding.exportButton.visibility = View.VISIBLE
        when (businessKmUsage.status) {
            ResourceStatus.LOADING -> binding.businessKmUsageSummaryView.showLoading()
            ResourceStatus.ERROR -> binding.businessKmUsageSummaryView.showLoadFailed()
            else -> binding.businessKmUsageSummaryView.bindBasicPlan(businessKmUsage.data)
        }
    }

    /**
     * This only updates the label and never calls the listener, so callers can set the initial
     * selection without triggering onVehicleSelected.
     */
    fun setSelectedVehicle(vehicle: Vehicle) {
        binding.vehicleText.text = vehicle.displayLabel
   }

    private fun notifyEdit() {
        listener?.onEdit()
    }

    private fun notifyExport() {
        listener?.onExport()
    }

    interface DataExportBusinessKmListener {
        fun onVehicleSelected(vehicle: Vehicle)
        fun onExport()
        fun onEdit()
    }

}
