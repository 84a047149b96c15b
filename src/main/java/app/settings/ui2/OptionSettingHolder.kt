/*
 * Shows a selectable setting row through data binding and passes the bound item's property to the
 * supplied callback whenever the row is tapped.
 */
package app.settings.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.section.ListItem
import app.section.SectionItem
import databinding.SettingSelectListItemBinding

class OptionSettingHolder(
    private val binding: SettingSelectListItemBinding,
    private val onItemClicked: (setting: ListItem.Property) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun handleClick(settingData: SectionItem.Item.Select, view: View) {
        onItemClicked(settingData.property)
    }

    fun bind(settingUi: SectionItem.Item.Select) {
        binding.item = settingUi
        // Each bind replaces the listener, so a recycled row reports the item it was most recently
        // bound to.
        binding.root.setOnClickListener { view ->
            handleClick(settingUi, view)
        }
    }
}
