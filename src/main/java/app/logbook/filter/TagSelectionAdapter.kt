/*
 * Shows selectable TagItems as either chips or date cards, with one view type fixed at
 * construction for every row. Each view holder turns a throttled click into a selection toggle on
 * its model, calls the optional listener and pushes the model into the adapter's clicks subject.
 * In single-selection mode the adapter subscribes to that subject, clears every other selected
 * item and refreshes their rows. Selection state lives in the TagItem objects themselves, which
 * are shared by the adapter, its holders and the list passed to setItems.
 */
package app.logbook.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.di.ClickableAdapter
import app.di.clicksThrottled
import co.miteno.miteno.R
import databinding.CardBinding
import databinding.ChipBindingBase
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class TagSelectionAdapter(private val isSingleSelectionMode: Boolean, private val listener: OnTagClickListener?, private val itemViewType: ViewType) :
    ClickableAdapter<TagSelectionAdapter.TagItem, RecyclerView.ViewHolder>() {
    /**
     * Runs before items is assigned below; this does no harm because the subscription reads items
     * only when a click arrives.
     */
    init {
        observeSelections()
    }

    private var items: List<TagItem> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The case comes from getItemViewType, so every row takes the same branch; both branches
        // index the same items list.
        when (getItemViewType(position)) {
            0 -> (holder as TagViewHolder).bind(items[position], clicks, position)
            1 -> (holder as DateViewHolder).bind(items[position], clicks, position)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View types 0 and 1 are the TAG and BUTTON ordinals; any other value throws
        // IllegalArgumentException.
        return when (viewType) {
            0 -> {
                createTagViewHolder(parent)
            }
            1 -> {
                createDateViewHolder(parent)
            }
            else -> throw IllegalArgumentException()
        }
    }

    private fun createDateViewHolder(
        parent: ViewGroup
    ): DateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Casts to CardBinding, so item_logbook_create_report must generate that binding type or
        // this throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_logbook_create_report, parent, false) as CardBinding
        return DateViewHolder(binding, binding.root, isSingleSelectionMode, listener)
    }

    private fun createTagViewHolder(
        parent: ViewGroup
    ): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.tag_cell, parent, false) as ChipBindingBase
        return TagViewHolder(binding, binding.root, isSingleSelectionMode, listener)
    }

    private fun observeSelections() {
        if (isSingleSelectionMode) {
            // Only emissions whose item ended up selected trigger the clearing of the other items.
            clicks
                .filter { it.isSelected }
                .subscribeBy(onError = {
                    Timber.e(it)
                }, onNext = { clicked ->
                    if (clicked != null) {
                        for (item in items) {
                            // Compares recorded positions, not identities. A selected item whose
                            // position is null is still cleared, but only items with a recorded
                            // position get their row refreshed.
                            if (clicked.position != item.position && item.isSelected) {
                                item.isSelected = false
                                item.position?.let { notifyItemChanged(it) }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Sets isSelected to false on every item in place and rebinds all rows; recorded positions
     * stay as they are.
     */
    fun clearSelection() {
        for (item in items) {
            item.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Marks every item selected whether or not single-selection mode is on, then rebinds all rows.
     */
    fun selectAll() {
        for (item in items) {
            item.isSelected = true
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same value, the ordinal of the constructor's ViewType (TAG is
        // 0, BUTTON is 1), so reordering that enum changes which holder gets built.
        return itemViewType.ordinal
    }

    class TagViewHolder(private val binding: ChipBindingBase, private val root: View, private val isSingleSelectionMode: Boolean, private val listener: OnTagClickListener?) : RecyclerView.ViewHolder(root) {
        fun bind(model: TagItem, clicks: PublishSubject<TagItem>, position: Int) {
            binding.chip.text = model.tag
            binding.chip.isChecked = model.isSelected
            binding.chip.isCloseIconVisible = false

            // Each bind subscribes to the chip's throttled clicks, capturing this model and
            // position.
            binding.chip.clicksThrottled()
                .map {
                    // In single mode a click on an already selected item leaves it selected. In
                    // every other case the flag flips and the position is recorded: for example,
                    // in multi mode an unselected item at position 3 becomes selected with
                    // position 3.
                    if (!isSingleSelectionMode || !model.isSelected) {
                        model.isSelected = !model.isSelected
                        model.position = position
                    }
                    // The listener and the clicks subject both get the model even when nothing
                    // changed, as with a repeat click in single mode.
                    listener?.onTagClicked(model)
                    model
                }
                .subscribe {
                    clicks.onNext(it)
                }
            binding.executePendingBindings()
        }

    }

    class DateViewHolder(val binding: CardBinding, private val root: View, private val isSingleSelectionMode: Boolean, private val listener: OnTagClickListener?) : RecyclerView.ViewHolder(root) {

        fun bind(model: TagItem, clicks: PublishSubject<TagItem>, position: Int) {
            binding.text = model.tag
            bindSelectionState(binding, model)

            binding.container.clicksThrottled()
                .map {
                    if (!isSingleSelectionMode || !model.isSelected) {
                        model.isSelected = !model.isSelected
                        model.position = position
                        // Restyles the card at once, so the new state shows without waiting for a
                        // rebind.
                        bindSelectionState(binding, model)
                    }
                    listener?.onTagClicked(model)
                    model
                }
                .subscribe {
                    clicks.onNext(it)
                }
            binding.executePendingBindings()
        }

        private fun bindSelectionState(
            binding: CardBinding,
            model: TagItem
        ) {
            // Both branches set the background, text colour and elevation, so each call overwrites
            // all three whatever state came before.
            if (model.isSelected) {
                binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        binding.card.context,
                        R.color.logbook_date_button_background_color
                    )
                )
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        binding.card.context,
                        R.color.logbook_date_button_text_color
                    )
                )
                binding.card.elevation = binding.root.context.resources.getDimension(R.dimen.logbook_date_button_elevation)
            } else {
                binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        binding.card.context,
                        R.color.logbook_date_button_unselected_background_color
                    )
                )
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        binding.card.context,
                        R.color.logbook_date_button_unselected_text_color
                    )
                )

                binding.card.elevation = binding.root.context.resources.getDimension(R.dimen.logbook_date_button_unselected_elevation)
            }
        }
    }

    /**
     * Mutable state for one tag: position stays null until a click records it, and holders and the
     * adapter change isSelected in place.
     */
    class TagItem(val tag: String, var position: Int? = null, var isSelected: Boolean = false)

    enum class ViewType {
        TAG, BUTTON
    }

    /**
     * Keeps the given list instance, so selection changes made through the adapter also show up in
     * the caller's list.
     */
    fun setItems(model: List<TagItem>) {
        items = model
        notifyDataSetChanged()
    }

    /**
     * Returns the selected items in list order, or an empty list when nothing is selected.
     */
    fun getSelectedItems(): List<TagItem> {
        return items.filter { it.isSelected }
    }

    fun hasSelection(): Boolean {
        return items.any { it.isSelected }
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
