/*
 * Shows a list of tags, each a nullable name paired with a TagType, in a RecyclerView. Each tag
 * falls into one of two view types, general or business. The constructor flag picks a horizontal
 * or vertical layout for both types, so there are four holder classes in all. onCreateViewHolder
 * and onBindViewHolder make the same two choices, type first and then layout, so each holder is
 * cast to the class that was built for it.
 */
package app.tags3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.vehicle3.TagType
import co.miteno.miteno.R
import databinding.ClientPurposeTagBindingBase
import databinding.ClientPurposeTagsBinding
import databinding.GeneralTagBinding
import databinding.GeneralTagContainerBinding

/**
 * horizontal is fixed for the adapter's lifetime, so every holder it creates uses the same layout
 * direction.
 */
class TagAdapter(private val horizontal: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {}

    /**
     * A null name becomes an empty string for general tags but is passed on unchanged to business
     * tags.
     */
    private var tags = listOf<Pair<String?, TagType>>()

    /**
     * This only replaces the list and makes no notify call, so the RecyclerView redraws only when
     * it is told of the change elsewhere.
     */
    fun setTags(tags: List<Pair<String?, TagType>>) {
        this.tags = tags
    }

    /**
     * For example, BUSINESS_CLIENT gives 1, the same view type as BUSINESS_PURPOSE.
     */
    override fun getItemViewType(position: Int) = when (tags[position].second) {
        TagType.GENERAL -> 0
        TagType.BUSINESS_PURPOSE, TagType.BUSINESS_CLIENT -> 1
    }

    override fun getItemCount() = tags.size

    /**
     * Any view type other than 1 falls through to the general holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> createPurposeViewHolder(parent)
        else -> createGeneralViewHolder(parent)
    }

    private fun createPurposeViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        if (horizontal) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<ClientPurposeTagsBinding>(LayoutInflater.from(parent.context), R.layout.item_client_purpose_tag_horizontal, parent, false)
            return PurposeTagHorizontalViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ClientPurposeTagBindingBase>(LayoutInflater.from(parent.context), R.layout.item_client_purpose_tag, parent, false)
            return PurposeTagViewHolder(binding)
        }
    }

    private fun createGeneralViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        if (horizontal) {
            val binding = DataBindingUtil.inflate<GeneralTagContainerBinding>(LayoutInflater.from(parent.context), R.layout.item_general_tag_horizontal, parent, false)
            return GeneralTagHorizontalViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<GeneralTagBinding>(LayoutInflater.from(parent.context), R.layout.item_general_tag, parent, false)
            return GeneralTagViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (tagName, tagType) = tags[position]
        // The casts below hold because the holder was created for this same view type and the same
        // horizontal value.
        when (getItemViewType(position)) {
            0 -> if (horizontal) {
                (holder as GeneralTagHorizontalViewHolder).bind(tagName.orEmpty())
            } else {
                (holder as GeneralTagViewHolder).bind(tagName.orEmpty())
            }
            1 -> if (horizontal) {
                (holder as PurposeTagHorizontalViewHolder).bind(tagName, tagType)
            } else {
                (holder as PurposeTagViewHolder).bind(tagName, tagType)
            }
        }
    }

    class GeneralTagViewHolder(private val binding: GeneralTagBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: String) = binding.tagLayout.setData(tag)
    }

    class PurposeTagViewHolder(private val binding: ClientPurposeTagBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: String?, tagType: TagType) = binding.clientPurposeTagLayout.bind(tag, tagType)
    }

    class GeneralTagHorizontalViewHolder(private val binding: GeneralTagContainerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: String) = binding.tagLayout.setData(tag)
    }

    class PurposeTagHorizontalViewHolder(private val binding: ClientPurposeTagsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: String?, tagType: TagType) = binding.clientPurposeTags.bind(tag, tagType)
    }
}
