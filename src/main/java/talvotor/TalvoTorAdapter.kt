/*
 * Shows the outcome of a tag conversion as a list of (tag name, succeeded) pairs. getItemViewType
 * maps each pair's flag to one of two view types. onCreateViewHolder inflates a different
 * data-binding layout and holder for each type, and onBindViewHolder writes only the name into it.
 * setTags replaces the whole list that the count and position lookups read.
 */
package talvotor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import databinding.AbstractResultItemBinding
import databinding.ChipItemBinding

class TalvoTorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * first is the tag name shown, second is whether its conversion succeeded.
     */
    private var tags: List<Pair<String, Boolean>> = listOf()

    companion object {
        private const val ITEM_TYPE_SUCCEEDED = 0
        private const val ITEM_TYPE_FAILED = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            // Any view type other than succeeded gets the failed layout.
            ITEM_TYPE_SUCCEEDED -> createConvertedViewHolder(parent)
            else -> createFailedViewHolder(parent)
        }

    private fun createFailedViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The cast must match the binding class generated for this layout, otherwise it throws
        // ClassCastException.
        val tagFailedBinding = DataBindingUtil
            .inflate(inflater, R.layout.item_tag_convert_failed, parent, false) as ChipItemBinding
        return FailedTagViewHolder(
            tagFailedBinding
        )
    }

    private fun createConvertedViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val convertedTagBinding = DataBindingUtil
            .inflate(inflater, R.layout.item_tag_converted, parent, false) as AbstractResultItemBinding
        return ConvertedTagViewHolder(
            convertedTagBinding
        )
    }

    fun setTags(tags: List<Pair<String, Boolean>>) {
        this.tags = tags
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = tags[position]
        // The casts hold because RecyclerView created each holder for this same view type.
        when (getItemViewType(position)) {
            ITEM_TYPE_SUCCEEDED -> (holder as ConvertedTagViewHolder).bind(tag.first)
            ITEM_TYPE_FAILED -> (holder as FailedTagViewHolder).bind(tag.first)
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = tags[position]
        // A false flag maps to the failed type and a true flag to the succeeded type.
        return if (!item.second) ITEM_TYPE_FAILED else ITEM_TYPE_SUCCEEDED
    }

    class FailedTagViewHolder(private val binding: ChipItemBinding) :RecyclerView.ViewHolder(binding.root) {
        fun bind(s: String) {
            binding.chip.text = s
        }
    }

    class ConvertedTagViewHolder(private val binding: AbstractResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(s: String) {
            // The binding's tag view is nullable; when it is null, ?. skips the assignment and
            // nothing is shown.
            binding.tag?.text = s
        }
    }
}
