/*
 * Shows a list of tag names as read-only chips that always appear checked, one chip per string,
 * bound by position. The whole list is swapped at once through setTags.
 */
package app.logbook.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import databinding.ChipBindingBase

class TagListAdapter : RecyclerView.Adapter<TagListAdapter.TagListViewHolder>() {

    private var tags = emptyList<String>()

    override fun onBindViewHolder(holder: TagListViewHolder, position: Int) {
        holder.bind(tags[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.tag_cell, parent, false)
        // The cast assumes tag_cell's generated binding is a ChipBindingBase; any other binding
        // type throws here.
        return TagListViewHolder(binding as ChipBindingBase)
    }

    /**
     * Replaces the backing list without notifying the adapter, so the rows refresh only once the
     * caller triggers a notify.
     */
    fun setTags(tags: List<String>) {
        this.tags = tags
    }

    override fun getItemCount(): Int = tags.size

    class TagListViewHolder(private val binding: ChipBindingBase) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.chip.isClickable = false
            binding.chip.isFocusable = false
            binding.chip.isChecked = true
        }

        fun bind(tagName: String) {
            binding.chip.text = tagName
        }
    }
}
