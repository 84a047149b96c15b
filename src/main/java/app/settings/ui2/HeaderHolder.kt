/*
 * Shows a section header row by handing the header item to its data-binding layout. It sets no
 * click handling.
 */
package app.settings.ui2

import androidx.recyclerview.widget.RecyclerView
import app.section.SectionItem
import databinding.SettingHeaderListItemBinding

class HeaderHolder(
    private val binding: SettingHeaderListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(header: SectionItem.Header) {
        binding.headerItem = header
    }
}
