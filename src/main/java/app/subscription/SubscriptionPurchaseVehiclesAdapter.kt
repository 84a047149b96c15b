/*
 * Backs a RecyclerView that lists a header, vehicles without a subscription and vehicles with one.
 * getItemViewType maps each ListItem subclass to a view-type constant, onCreateViewHolder inflates
 * the matching layout and holder for that constant, and onBindViewHolder casts both holder and
 * item by the same constant. Vehicles without a subscription are selectable, and they show either
 * an unlimited-use state when selected or their business-km usage status otherwise. Selection
 * changes are reported to the SelectionListener with the vehicle id. Vehicles with a subscription
 * show only their label and an active-until date.
 */
package app.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.BusinessKmUsage
import app.net2.DateUtils
import app.vehicle3.Vehicle2
import co.miteno.miteno.R
import databinding.DetailTextBinding
import databinding.DualTextImageBinding
import databinding.VehicleUsageItemBinding
import java.util.Date
import resource.Resource
import resource.ResourceStatus

class SubscriptionPurchaseVehiclesAdapter(
    private val listener: SelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Replaced wholesale by setItems, and all position lookups index into it directly.
     */
    private var items = listOf<ListItem>()

    /**
     * Receives each toggle from a vehicle-without-subscription row, with the new state already
     * computed by the row.
     */
    interface SelectionListener {
        fun onSelectionChanged(vehicleId: String, selected: Boolean)
    }

    sealed class ListItem

    internal class HeaderDataModel : ListItem()

    internal class HeaderViewHolder(private val binding: DetailTextBinding)
        : RecyclerView.ViewHolder(binding.root)
    {
        /**
         * Sets nothing, so the header row shows only what its layout defines.
         */
        fun bind(dataModel: HeaderDataModel) {
        }
    }

    private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<DetailTextBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_subscription_purchase_header,
            parent,
            false,
        )
        return HeaderViewHolder(binding)
    }

    /**
     * selected and businessKmUsage are vars, but the view holder only reads them; any change has
     * to come from outside the adapter.
     */
    internal data class VehicleWithoutSubscriptionDataModel(
        val vehicle: Vehicle2,
        var businessKmUsage: Resource<BusinessKmUsage>,
        var selected: Boolean,
    ) : ListItem()

    internal class VehicleWithoutSubscriptionViewHolder(
        private val binding: VehicleUsageItemBinding,
        private val listener: SelectionListener
    )   : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(dataModel: VehicleWithoutSubscriptionDataModel) {
            binding.vehicleName.text = dataModel.vehicle.displayLabel
            binding.checkbox.isChecked = dataModel.selected

            // The new state is the negation of dataModel.selected at click time. The holder
            // updates the checkbox and usage display itself, then reports the new state, and it
            // never writes it back to the model. For example, a row bound with selected = false
            // reports true on every click until it is rebound with an updated model.
            binding.rootLayout.setOnClickListener {
                val selected = !dataModel.selected
                binding.checkbox.isChecked = selected
                updateBusinessUsage(selected, dataModel.businessKmUsage)
                listener.onSelectionChanged(dataModel.vehicle.vehicleId, selected)
            }

            // Runs on every bind so that recycled views drop the previous row's checkbox, icon and
            // label state.
            updateBusinessUsage(dataModel.selected, dataModel.businessKmUsage)
        }

        /**
         * Selection overrides usage entirely: a selected row shows unlimited use whatever the
         * usage status is. Only unselected rows reflect the Resource status of SUCCESS, ERROR or
         * LOADING.
         */
        private fun updateBusinessUsage(selected: Boolean, usage: Resource<BusinessKmUsage>) {
            if (selected) {
                binding.progressBar.showUnlimited()
                binding.usageIcon.setImageResource(R.drawable.shape_obvitro_blue_dot)
                binding.usageLabel.setText(R.string.unlimited_use)
            } else {
                when (usage.status) {
                    ResourceStatus.SUCCESS -> {
                        binding.progressBar.bindUsage(usage.data)
                        // The exceeded check comes before the high-usage check, so data with both
                        // flags true shows the exceeded label. Null data fails both checks and
                        // falls through to the basic-plan label with a grey dot.
                        if (usage.data?.isAllowanceExceeded == true) {
                            binding.usageLabel.setText(R.string.exceeded_your_claim_limit)
                            binding.usageIcon.setImageResource(R.drawable.shape_obvitro_red_dot)
                        } else if (usage.data?.isHighBusinessUsage == true) {
                            binding.usageLabel.setText(R.string.close_to_your_claim_limit)
                            binding.usageIcon.setImageResource(R.drawable.shape_obvitro_red_dot)
                        } else {
                            binding.usageLabel.setText(R.string.user_on_basic_plan_label)
                            binding.usageIcon.setImageResource(R.drawable.shape_obvitro_grey_dot)
                        }
                    }
                    // Shows the failure text but still passes usage.data to the progress bar,
                    // which may be null.
                    ResourceStatus.ERROR -> {
                        binding.usageLabel.setText(R.string.business_logging_remaining_loading_failed)
                        binding.usageIcon.setImageResource(R.drawable.shape_obvitro_red_dot)
                        binding.progressBar.bindUsage(usage.data)
                    }
                    ResourceStatus.LOADING -> {
                        binding.usageLabel.setText(R.string.loading_obvitro)
                        binding.progressBar.setLoading(true)
                        binding.usageIcon.setImageResource(R.drawable.shape_obvitro_grey_dot)
                    }
                }
            }
        }
    }

    private fun createVehicleWithoutSubscriptionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<VehicleUsageItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_subscription_purchase_vehicle_without,
            parent,
            false,
        )
        return VehicleWithoutSubscriptionViewHolder(binding, listener)
    }


    /**
     * activeUntil is nullable and goes unchanged to DateUtils.formatDateOrPlaceholder.
     */
    data class VehicleWithSubscriptionDataModel(
        val vehicle: Vehicle2,

        val activeUntil: Date?
    ) : ListItem()

    internal class VehicleWithSubscriptionViewHolder(private val binding: DualTextImageBinding)
        : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(dataModel: VehicleWithSubscriptionDataModel) {
            binding.valueSecondary.text =  dataModel.vehicle.displayLabel
            binding.labelSecondary.text = DateUtils.formatDateOrPlaceholder(binding.labelSecondary
                .context, dataModel.activeUntil)
        }
    }

    private fun createVehicleWithSubscriptionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<DualTextImageBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_subscription_purchase_vehicle_with,
            parent,
            false,
        )
        return VehicleWithSubscriptionViewHolder(binding)
    }

    /**
     * The viewType comes from getItemViewType. Any value other than the three constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> createHeaderViewHolder(parent)
            VIEW_TYPE_VEHICLE_WITHOUT_SUBSCRIPTION -> createVehicleWithoutSubscriptionViewHolder(parent)
            VIEW_TYPE_VEHICLE_WITH_SUBSCRIPTION -> createVehicleWithSubscriptionViewHolder(parent)
            else -> throw IllegalArgumentException()
        }
    }

    fun setItems(items: List<ListItem>) {
        this.items = items
    }

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is HeaderDataModel -> VIEW_TYPE_HEADER
            is VehicleWithoutSubscriptionDataModel -> VIEW_TYPE_VEHICLE_WITHOUT_SUBSCRIPTION
            is VehicleWithSubscriptionDataModel -> VIEW_TYPE_VEHICLE_WITH_SUBSCRIPTION
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The casts hold only because getItemViewType and onCreateViewHolder use the same constant for
     * the same item class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when(getItemViewType(position)) {
            VIEW_TYPE_HEADER -> (holder as HeaderViewHolder).bind(item as HeaderDataModel)
            VIEW_TYPE_VEHICLE_WITHOUT_SUBSCRIPTION -> (holder as VehicleWithoutSubscriptionViewHolder).bind(item as VehicleWithoutSubscriptionDataModel)
            VIEW_TYPE_VEHICLE_WITH_SUBSCRIPTION -> (holder as VehicleWithSubscriptionViewHolder).bind(item as VehicleWithSubscriptionDataModel)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object Factory {
        /**
         * View-type ids. They must stay distinct, because both getItemViewType and
         * onCreateViewHolder switch on them.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_VEHICLE_WITHOUT_SUBSCRIPTION = 1
        const val VIEW_TYPE_VEHICLE_WITH_SUBSCRIPTION = 2
    }
}
