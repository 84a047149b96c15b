/*
 * Lets the user pick tags from a list and choose whether they become purpose or client tags, using
 * a view model scoped to the host activity. Tag clicks write the adapter's selection into
 * convertedTags. The purpose and client buttons set businessType, and an observer restyles those
 * buttons to match. The general and convert buttons fire view model events; convert fires only
 * once at least one tag is selected.
 */
package talvotor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.concurrent.deselectButtonStyle
import app.concurrent.selectButtonStyle
import app.logbook.filter.OnTagClickListener
import app.logbook.filter.TagSelectionAdapter
import app.logbook.filter.TagSelectionAdapter.TagItem
import app.logbook.filter.TagSelectionAdapter.ViewType as ViewMode
import app.vehicle3.TagType.BUSINESS_CLIENT
import app.vehicle3.TagType.BUSINESS_PURPOSE
import app.vehicle3.TagType.GENERAL
import base.BaseFragment2
import app.usecase.tags.EnableClientTags
import app.usecase.tags.EnablePurposeTags
import app.user.usecase.PushUserProfileToRemote
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.tag.TagsActivity
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.ButtonListBinding
import org.kodein.di.instance

class TalvoTorFragment : BaseFragment2() {

    private val enablePurposeTags: EnablePurposeTags by kodein.instance()
    private val enableClientTags: EnableClientTags by kodein.instance()
    private val pushUserProfileToRemote: PushUserProfileToRemote by kodein.instance()

    /**
     * Obtained from the activity, so other screens in the same activity share this state and its
     * events.
     */
    private lateinit var viewModel: TalvoTorViewModel
    private lateinit var binding: ButtonListBinding
    private lateinit var generalTagsAdapter: TagSelectionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        // The root is returned from onCreateView, so it is not attached to the container here.
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_tag_convert_step1, container, false)
        activity?.let {
            viewModel = ViewModelProvider(it).get(TalvoTorViewModel::class.java)
        }
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        // The listener property is set during construction, so it is already available here even
        // though it is declared further down.
        generalTagsAdapter = TagSelectionAdapter(false, tagSelectionListener, ViewMode.TAG)
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
        binding.recyclerView.adapter = generalTagsAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.tags.observe(viewLifecycleOwner, Observer { tags ->
            generalTagsAdapter.setItems(tags.map {
                TagItem(it.name)
            })
        })
        binding.firstButton.setOnClickListener(::onGeneralButtonClick)
        binding.secondButton.setOnClickListener(::onPurposeButtonClick)
        binding.thirdButton.setOnClickListener(::onClientButtonClick)
        binding.fourthButton.setOnClickListener(::onConvertButtonClick)
        viewModel.businessType.observe(viewLifecycleOwner, Observer {
            // Null leaves both buttons as they are. This screen only handles purpose or client, so
            // a GENERAL value throws.
            when (it) {
                null -> { /* do nothing */ }
                BUSINESS_CLIENT -> {
                    binding.thirdButton.selectButtonStyle()
                    binding.secondButton.deselectButtonStyle()
                }
                BUSINESS_PURPOSE -> {
                    binding.thirdButton.deselectButtonStyle()
                    binding.secondButton.selectButtonStyle()
                }
                GENERAL -> { throw IllegalStateException() }
            }
        })
        // The label is otherwise updated only on tag clicks, so it is set once here from any
        // existing selection; for example, three stored tags show the plural text for 3.
        updateSelectedCount(viewModel.convertedTags.value?.size ?: 0)
    }

    private fun onGeneralButtonClick(view: View) {
        // Keeping the tags general leaves the screen.
        viewModel.startEvent.call()
    }

    private fun onPurposeButtonClick(view: View) {
        // When purpose tags are off, a message is shown instead; if its callback runs, it fires
        // convertedEvent first and then selects purpose.
        if (viewModel.isPurposeDomain()) {
            viewModel.businessType.value = BUSINESS_PURPOSE
        } else {
            TagsActivity.showDisabledPurposeTagsMessage(view, enablePurposeTags, pushUserProfileToRemote) {
                viewModel.convertedEvent.call()
                viewModel.businessType.value = BUSINESS_PURPOSE
            }
        }
    }

    private fun onClientButtonClick(view: View) {
        // Same flow as the purpose button, but for client tags.
        if (viewModel.isClientDomain()) {
            viewModel.businessType.value = BUSINESS_CLIENT
        } else {
            TagsActivity.showDisabledClientTagsMessage(view, enableClientTags, pushUserProfileToRemote) {
                viewModel.convertedEvent.call()
                viewModel.businessType.value = BUSINESS_CLIENT
            }
        }
    }

    private fun onConvertButtonClick(view: View) { convertSelectedTags() }

    private val tagSelectionListener = object : OnTagClickListener {
        override fun onTagClicked(model: TagItem) {
            // The full selection is read back from the adapter on every click, not toggled from
            // the clicked item, so convertedTags matches what the adapter reports.
            val selected = generalTagsAdapter.getSelectedItems().map { it.tag }
            viewModel.convertedTags.value = selected
            updateSelectedCount()
        }
    }

    /**
     * The default argument is evaluated at each call, so calling with no argument reads the
     * current convertedTags size.
     */
    private fun updateSelectedCount(count: Int = viewModel.convertedTags.value?.size ?: 0) {
        binding.secondLabel.text = resources.getQuantityString(R.plurals.tags_selected_count, count, count)
    }
    private fun convertSelectedTags() {
        // A null or empty selection both count as zero, which shows a toast and skips
        // dismissEvent.
        if ((viewModel.convertedTags.value?.size ?: 0) == 0) {
            Toast.makeText(context, R.string.error_select_tag_to_convert, Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.dismissEvent.call()
    }


}
