/*
 * Shows business expense UI models in a RecyclerView, with submitted lists diffed by the nested
 * callback. Each view holder sets the model on its generated binding and passes the wrapped
 * BusinessExpensesItem to one of two callbacks, one for a tap on the row and one for a tap on its
 * button. Row identity comes from the wrapped item's id, both for diffing and for the value
 * returned by getItemId.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.expenses.BusinessExpensesItem
import databinding.BusinessExpensesItemBinding
import expensemodel.BusinessExpensesItemUiModel

class BusinessExpensesAdapter(
    private val onBusinessExpensesItemClicked: (BusinessExpensesItem) -> Unit,
    private val onOpenDescriptionClicked: (BusinessExpensesItem) -> Unit,
) :
    ListAdapter<BusinessExpensesItemUiModel, BusinessExpensesAdapter.BusinessExpensesViewHolder>(
        BusinessExpensesDiffCallback()
    ) {

    override fun onBindViewHolder(holder: BusinessExpensesViewHolder, position: Int) {
        val businessExpensesItemUi = getItem(position)
        holder.bind(businessExpensesItemUi)
    }

    /**
     * Every holder gets the same two callbacks from the adapter, so the callbacks are fixed for
     * the adapter's lifetime.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BusinessExpensesViewHolder {
        val binding = BusinessExpensesItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BusinessExpensesViewHolder(
            binding,
            onBusinessExpensesItemClicked,
            onOpenDescriptionClicked
        )
    }

    /**
     * The value is the id's hashCode widened to Long, so it always stays within Int range.
     */
    override fun getItemId(position: Int) = getItem(position).businessExpensesItem.id.hashCode().toLong()

    class BusinessExpensesViewHolder(
        private val binding: BusinessExpensesItemBinding,
        private val onLogTypeClicked: (BusinessExpensesItem) -> Unit,
        private val onOpenDescriptionClicked: (BusinessExpensesItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Both listeners are reset on every bind, so a recycled holder reports the item it shows
        // now, not one it showed before.
        fun bind(businessExpensesItemUi: BusinessExpensesItemUiModel) {
            binding.viewModel = businessExpensesItemUi

            binding.root.setOnClickListener {
                onLogTypeClicked(businessExpensesItemUi.businessExpensesItem)
            }

            binding.button.setOnClickListener {
                onOpenDescriptionClicked(businessExpensesItemUi.businessExpensesItem)
            }
        }
    }

    class BusinessExpensesDiffCallback :
        DiffUtil.ItemCallback<BusinessExpensesItemUiModel>() {
        override fun areContentsTheSame(
            oldItem: BusinessExpensesItemUiModel,
            newItem: BusinessExpensesItemUiModel
        ): Boolean {
            // Full equality of the UI model, so a change to any of its fields makes DiffUtil
            // rebind that row.
            return oldItem == newItem
        }

        /**
         * Rows count as the same when their wrapped items share an id; areContentsTheSame then
         * decides whether the row needs rebinding.
         */
        override fun areItemsTheSame(
            oldItem: BusinessExpensesItemUiModel,
            newItem: BusinessExpensesItemUiModel
        ): Boolean {
            return oldItem.businessExpensesItem.id == newItem.businessExpensesItem.id
        }
    }
}
