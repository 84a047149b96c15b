/*
 * Displays vehicle UI models in a RecyclerView, binding each one to a generated item layout and
 * reporting a tap on a row through onVehicleClicked with that row's model. Lists are diffed by the
 * nested callback.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.VehicleDomainUiModel as VehicleUiModel
import databinding.VehicleListItemBinding

class VehicleAdapter(
    private val onVehicleClicked: (VehicleUiModel) -> Unit,
) :
    ListAdapter<VehicleUiModel, VehicleAdapter.VehicleViewHolder>(VehicleDiffCallback()) {
    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicleUi = getItem(position)
        holder.bind(vehicleUi)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VehicleViewHolder {
        val binding = VehicleListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The holder keeps the adapter's callback and calls it from its own row listener.
        return VehicleViewHolder(binding, onVehicleClicked)
    }

    class VehicleDiffCallback : DiffUtil.ItemCallback<VehicleUiModel>() {
        /**
         * Identity is full equality here, so an edited vehicle counts as a different row, and
         * DiffUtil removes and inserts it instead of changing it in place.
         */
        override fun areItemsTheSame(
            oldItem: VehicleUiModel,
            newItem: VehicleUiModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: VehicleUiModel,
            newItem: VehicleUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    class VehicleViewHolder(
        private val binding: VehicleListItemBinding,
        private val onVehicleClicked: (VehicleUiModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is replaced on every bind, so a recycled holder passes the model it shows
         * now.
         */
        fun bind(vehicleUi: VehicleUiModel) {
            binding.viewModel = vehicleUi
            // Add here click listeners to the item
            binding.root.setOnClickListener {
                onVehicleClicked(vehicleUi)
            }
        }
    }
}
