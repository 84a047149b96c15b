/*
 * Shows a list of title-and-description navigation items in a RecyclerView and reports taps. A
 * submitted list is diffed by NavigationDiffCallback. Each row is inflated from
 * TitleDescriptionNavigationItemBinding. onBindViewHolder passes the item and its position to the
 * holder, which sets the binding's model and wires a click listener to the callback given to the
 * adapter.
 */
package navigation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.TitleDescriptionNavigationItemBinding
import settings.navigation.TitleDescriptionNavigationItemUiModel

internal class NavigationAdapter(
    private val onNavigationItemCLicked: (index: Int, uiModel: TitleDescriptionNavigationItemUiModel) -> Unit,
) : ListAdapter<TitleDescriptionNavigationItemUiModel, NavigationAdapter.NavigationViewHolder>(
    NavigationDiffCallback()
) {

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
        val binding =
            TitleDescriptionNavigationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // Every holder receives the same adapter-level click callback.
        return NavigationViewHolder(binding, onNavigationItemCLicked)
    }

    class NavigationDiffCallback :
        DiffUtil.ItemCallback<TitleDescriptionNavigationItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: TitleDescriptionNavigationItemUiModel,
            newItem: TitleDescriptionNavigationItemUiModel
        ): Boolean {
            // Both checks use equals, so an item whose fields change counts as removed and
            // re-added rather than updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TitleDescriptionNavigationItemUiModel,
            newItem: TitleDescriptionNavigationItemUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    class NavigationViewHolder(
        private val binding: TitleDescriptionNavigationItemBinding,
        private val onNavigationItemCLicked: (Int, TitleDescriptionNavigationItemUiModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(uiModel: TitleDescriptionNavigationItemUiModel, position: Int) {
            binding.viewModel = uiModel
            // Each bind replaces the previous listener, so a recycled row reports the item and
            // position it was last bound to.
            binding.root.setOnClickListener {
                onNavigationItemCLicked(position, uiModel)
            }
        }

    }


}
