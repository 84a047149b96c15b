/*
 * Shows one row per BusinessKmUsageCard in a ListAdapter that diffs by vehicleId for identity and
 * by equals for content. Each view holder gets the two click callbacks passed to the adapter. On
 * bind, a holder picks the subscribed or basic-plan layout for the usage view. Tapping the divider
 * sends the card's vehicleDomain to the expense callback. Tapping the usage view calls the
 * km-usage callback, but only on unsubscribed rows.
 */
package selratro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.vehicle2.VehicleDomain
import businesskm.BusinessKmCards.BusinessKmUsageCard
import databinding.VehicleClaimDetailItemBinding

class VehicleClaimAdapter(
    private val onBusinessKmUsageClick: () -> Unit,
    private val onSelectedBusinessExpenseClick: (VehicleDomain) -> Unit,
) : ListAdapter<BusinessKmUsageCard, VehicleClaimAdapter.VehicleClaimViewHolder>(
    VehicleClaimAdapter.VehicleClaimDiffCallback(),
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleClaimViewHolder {
        val binding = VehicleClaimDetailItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return VehicleClaimViewHolder(
            binding,
            onBusinessKmUsageClick,
            onSelectedBusinessExpenseClick,
        )
    }

    override fun onBindViewHolder(holder: VehicleClaimViewHolder, position: Int) =
        holder.bind(getItem(position))

    /**
     * Matching by vehicleId makes a new card for the same vehicle count as a change, not a removal
     * plus an insertion.
     */
    class VehicleClaimDiffCallback : DiffUtil.ItemCallback<BusinessKmUsageCard>() {

        override fun areItemsTheSame(
            oldItem: BusinessKmUsageCard,
            newItem: BusinessKmUsageCard,
        ): Boolean {
            return oldItem.vehicleId == newItem.vehicleId
        }

        override fun areContentsTheSame(
            oldItem: BusinessKmUsageCard,
            newItem: BusinessKmUsageCard,
        ): Boolean {
            // Any property that differs under equals causes the row to be rebound.
            return oldItem == newItem
        }
    }

    class VehicleClaimViewHolder(
        private val binding: VehicleClaimDetailItemBinding,
        private val onBusinessKmUsageClick: () -> Unit,
        private val onSelectedBusinessExpenseClick: (VehicleDomain) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so each bind must set or clear every listener it uses in either
         * branch.
         */
        fun bind(vehicleClaim: BusinessKmUsageCard) {
            binding.item = vehicleClaim

            // Only the divider view is wired to the expense callback, not the whole row.
            binding.divider.setOnClickListener {
                onExpenseItemClicked(vehicleClaim)
            }

            if (vehicleClaim.isSubscribed) {
                binding.usageView.bindUnlimited(vehicleClaim.expireAt, vehicleClaim.willRenew)
                // Clears a usage listener that may be left over from an unsubscribed card this
                // holder showed before.
                binding.usageView.setOnClickListener(null)
            } else {
                // Unsubscribed rows show the running usage total, a help icon, and a tap target
                // for km-usage info.
                binding.usageView.bindBasicPlan(vehicleClaim.usageTotal)
                binding.usageView.showHelpIcon()
                binding.usageView.setOnClickListener {
                    onKmClicked()
                }
            }
        }

        private fun onExpenseItemClicked(vehicleClaim: BusinessKmUsageCard) {
            onSelectedBusinessExpenseClick(vehicleClaim.vehicleDomain)
        }

        private fun onKmClicked() {
            onBusinessKmUsageClick()
        }
    }
}
