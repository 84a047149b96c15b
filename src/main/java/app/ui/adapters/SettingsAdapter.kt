/*
 * Renders a settings list that mixes section headers with four kinds of setting item, each kind
 * with its own holder and layout. getItemViewType maps each SectionItem subtype to a layout
 * resource id, onCreateViewHolder maps that id back to a holder, and onBindViewHolder casts the
 * holder by the same subtype, so all three mappings must stay in step. The action, option and
 * switch holders receive the click callback, while the header and read-only holders do not.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.section.ListItem
import app.section.SectionItem
import app.settings.ui2.ActionSettingHolder
import app.settings.ui2.HeaderHolder
import app.settings.ui2.OptionSettingHolder
import app.settings.ui2.ReadOnlySettingHolder
import app.settings.ui2.SwitchSettingHolder
import co.miteno.miteno.R
import databinding.AbstractSettingItemBinding
import databinding.SettingClickableItemBinding
import databinding.SettingHeaderListItemBinding
import databinding.SettingSelectListItemBinding
import databinding.SettingToggleItemBinding

class SettingsAdapter(
    private val onItemClicked: (ListItem.Property) -> Unit
) :
    ListAdapter<SectionItem, RecyclerView.ViewHolder>(SettingsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        // The view type is a layout id, so adding a SectionItem subtype means adding a branch
        // here, in getItemViewType and in onBindViewHolder; any id not listed here throws
        // IllegalArgumentException.
        return when (viewType) {
            R.layout.setting_clickable_list_item -> ActionSettingHolder(
                SettingClickableItemBinding.inflate(layoutInflater, parent, false),
                onItemClicked
            )

            R.layout.setting_header_list_item -> HeaderHolder(
                SettingHeaderListItemBinding.inflate(layoutInflater, parent, false),
            )

            R.layout.setting_select_list_item -> OptionSettingHolder(
                SettingSelectListItemBinding.inflate(layoutInflater, parent, false),
                onItemClicked
            )

            R.layout.setting_toggle_list_item -> SwitchSettingHolder(
                SettingToggleItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), onItemClicked
            )

            R.layout.setting_text_list_item -> ReadOnlySettingHolder(
                AbstractSettingItemBinding.inflate(layoutInflater, parent, false),
            )

            else -> throw IllegalArgumentException("$viewType not defined")
        }
    }

    /**
     * This when has no else branch, so it must cover every SectionItem subtype, and a new subtype
     * will not compile here until it is given a layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SectionItem.Header -> R.layout.setting_header_list_item
        is SectionItem.Item.Toggle -> R.layout.setting_toggle_list_item
        is SectionItem.Item.Select -> R.layout.setting_select_list_item
        is SectionItem.Item.Clickable -> R.layout.setting_clickable_list_item
        is SectionItem.Item.TextItem -> R.layout.setting_text_list_item
    }

    /**
     * Each cast holds only because getItemViewType gave this position the layout whose branch in
     * onCreateViewHolder built that holder type; if the two disagree, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SectionItem.Header -> (holder as HeaderHolder).bind(item)
            is SectionItem.Item.Toggle -> (holder as SwitchSettingHolder).bind(item)
            is SectionItem.Item.Select -> (holder as OptionSettingHolder).bind(item)
            is SectionItem.Item.Clickable -> (holder as ActionSettingHolder).bind(item)
            is SectionItem.Item.TextItem -> (holder as ReadOnlySettingHolder).bind(item)
        }
    }

    class SettingsDiffCallback : DiffUtil.ItemCallback<SectionItem>() {
        /**
         * Full equality, so a change to any field of a header or item makes DiffUtil rebind that
         * row.
         */
        override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean =
            oldItem == newItem

        /**
         * A header and an item never count as the same row, even if their ids are equal. Headers
         * match headers by title and items match items by id.
         */
        override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean =
            when (oldItem) {
                is SectionItem.Header -> newItem is SectionItem.Header && oldItem.title == newItem.title
                is SectionItem.Item -> when (newItem) {
                    is SectionItem.Header -> false
                    is SectionItem.Item -> oldItem.id == newItem.id
                }
            }
    }
}
