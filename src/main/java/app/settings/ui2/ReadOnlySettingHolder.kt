/*
 * Shows a text setting row through data binding only. It takes no callback, so the row does not
 * report taps.
 */
package app.settings.ui2

import androidx.recyclerview.widget.RecyclerView
import app.section.SectionItem
import databinding.AbstractSettingItemBinding

class ReadOnlySettingHolder(
    private val binding: AbstractSettingItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(settingUi: SectionItem.Item.TextItem) {
        binding.settingItem = settingUi
    }
}
