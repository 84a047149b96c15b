/*
 * Shows each VehicleFilter in filters as a check box row labelled with its vehicle's displayLabel,
 * and passes check changes to the VehicleFilterListener given at construction. onCreateViewHolder
 * inflates item_filter_vehicle through data binding and gives every holder the same listener.
 * onBindViewHolder looks up filters by position and calls bind.
 */
package id

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.filter.VehicleFilter
import co.miteno.miteno.R
import databinding.VehicleCheckBinding

class FilterVehicleAdapter(private val listener: VehicleFilterListener) : RecyclerView.Adapter<FilterVehicleAdapter.FilterVehicleViewHolder>() {

    var filters: List<VehicleFilter> = emptyList()

    override fun onBindViewHolder(holder: FilterVehicleViewHolder, position: Int) = holder.bind(filters[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVehicleViewHolder {
        return DataBindingUtil.inflate<VehicleCheckBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_filter_vehicle,
                parent,
                false
        ).let {
            FilterVehicleViewHolder(it, listener)
        }
    }

    override fun getItemCount() = filters.size

    class FilterVehicleViewHolder(private val binding: VehicleCheckBinding, private val listener: VehicleFilterListener) : RecyclerView.ViewHolder(binding.root) {

        fun bind(filterVehicle: VehicleFilter) {
            binding.checkBox.text = filterVehicle.vehicle.displayLabel
            // A checked box means the vehicle is not filtered out
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = !filterVehicle.filter
            // The lambda captures this bind's filterVehicle, so a recycled holder reports the
            // vehicle it now shows, along with the raw checked state.
            binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(filterVehicle, buttonView, isChecked) }
        }

        private fun onCheckedChanged(filterVehicle: VehicleFilter, buttonView: CompoundButton, isChecked: Boolean) {
            listener.onVehicleFilterChanged(filterVehicle.vehicle, isChecked)
        }
    }
}
