/*
 * Shows a toggle setting row through data binding. It reports the item's property to the callback
 * only when the switch's checked state differs from the property's stored value.
 */
package app.settings.ui2

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.section.ListItem
import app.section.SectionItem
import databinding.SettingToggleItemBinding

class SwitchSettingHolder(
    private val binding: SettingToggleItemBinding,
    private val onItemClicked: (setting: ListItem.Property) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun handleCheckedChange(
        settingUi: SectionItem.Item.Toggle,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // A checked state that matches the stored value is ignored. For example, with a stored
        // value of true, a change to true does nothing, while a user flip to false fires the
        // callback.
        if (settingUi.property.value != isChecked) {
            onItemClicked(settingUi.property)
        }
    }

    fun bind(settingUi: SectionItem.Item.Toggle) {
        binding.item = settingUi
        // The listener replaces any listener from an earlier bind, so a recycled row compares
        // against the newly bound item.
        binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCheckedChange(settingUi, buttonView, isChecked)
        }
    }
}
