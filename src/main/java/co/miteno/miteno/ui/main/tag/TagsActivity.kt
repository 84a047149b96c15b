/*
 * Lets the user tag one trip from the trip list. onCreate builds one TagActionHandler per tag
 * kind, each holding a TagAdapter2 for its list and a TagManager for the tag data, and keeps them
 * in handlers by kind. loadTrip then binds every manager to the trip and sets the
 * business/personal toggle. Tags typed in the add dialog come back through TagAddViewModel and go
 * to the handler of their kind. The sections must be set up before loadTrip runs and before the
 * first pending tag arrives, since both read handlers.
 */
package co.miteno.miteno.ui.main.tag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.datastore2.RealmRepository
import app.repository2.RealmTripRepository
import app.tags.TagType
import app.tags3.TagAdapter2
import app.tags3.TagAddDialogFragment
import app.tags3.TagAddViewModel
import app.tags3.TagManager
import app.usecase.tags.EnableClientTags
import app.usecase.tags.EnablePurposeTags
import app.user.usecase.PushUserProfileToRemote
import app.vehicle3.hasBusinessTag
import base.ToolbarActivity
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.tag.convert.TalvoTorActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.snackbar.Snackbar
import cyvonia.TagPurposeClientOnboardingDialog
import databinding.TripListBindingBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.kodein.di.instance
import app.vehicle3.TagType as TagTypes

/**
 * Tags one trip: business or personal, the business purpose and client tags (while the trip is
 * business and those kinds are on), and the general tags; tags are added, ticked and removed
 * here. Each change returns RESULT_CANCELED with the trip's list position, so the trip list
 * redraws that row.
 */
class TagsActivity : ToolbarActivity(), TagActionHandler.TagHost {

    /**
     * Injected from the activity's Kodein container. The two enable use cases and the profile push
     * are only handed on to the disabled-tags snackbar.
     */
    private val tripRepository: RealmTripRepository by kodein.instance()
    private val enablePurposeTags: EnablePurposeTags by kodein.instance()
    private val enableClientTags: EnableClientTags by kodein.instance()
    private val pushUserProfileToRemote: PushUserProfileToRemote by kodein.instance()

    /**
     * Holds the tag kind chosen by an add button and emits the tags to add. It also answers
     * whether purpose and client tags are turned on.
     */
    private val viewModel: TagAddViewModel by viewModels()

    private lateinit var binding: TripListBindingBase
    private lateinit var tripId: String
    /**
     * One handler per tag kind, filled by setupSection. loadTrip, onBusinessChanged and the
     * pending-tag observer all look sections up here.
     */
    private val handlers = mutableMapOf<TagTypes, TagActionHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logbook_tags)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setupToolbar(binding.toolbar)
        setTitle(R.string.tags_title)

        // Without a trip id the screen closes at once, and none of the sections are set up.
        tripId = intent.getStringExtra(EXTRA_TRIP_ID) ?: run { finish(); return }
        // The value is -1 when the caller passed no position. It is only echoed back in the
        // result.
        val position = intent.getIntExtra(EXTRA_POSITION, -1)

        // The binding's fields are paired with kinds as written: the general tags, for example,
        // use secondList, with shareButton as their add button.
        setupSection(TagTypes.GENERAL, TagType.General, position, binding.secondList, binding.shareButton)
        setupSection(TagTypes.BUSINESS_PURPOSE, TagType.BusinessPurpose, position, binding.summaryList, binding.filterButton)
        setupSection(TagTypes.BUSINESS_CLIENT, TagType.BusinessClient, position, binding.tripsList, binding.backButton)

        binding.moreButton.setOnClickListener { showTagsExplainer() }
        binding.closeButton.setOnClickListener { showTagsExplainer() }
        binding.saveButton.setOnClickListener { startActivity(TalvoTorActivity.createIntent(this)) }
        binding.secondFab.setOnClickListener { viewModel.onEnablePurposeTagsClick() }
        binding.addFab.setOnClickListener { viewModel.onEnableClientTagsClick() }

        // A pending tag arrives as its name and kind. The safe call drops a kind that has no
        // handler.
        viewModel.pendingTags.observe(this) { (name, type) -> handlers[type]?.tagManager?.addTag(name) }

        loadTrip()
    }

    override fun getActivity(): Activity = this

    /**
     * A purpose or client section with no tags shows its "no tags yet" line.
     */
    override fun updateTagSelection(tagType: TagTypes, selected: Boolean) {
        // The when covers all three kinds. General tags have no such line, so that branch returns
        // without touching any view.
        val info = when (tagType) {
            TagTypes.BUSINESS_PURPOSE -> binding.summaryValue
            TagTypes.BUSINESS_CLIENT -> binding.summaryTitle
            TagTypes.GENERAL -> return
        }
        info.visibility = if (selected) View.VISIBLE else View.GONE
    }

    private fun setupSection(
        type: TagTypes,
        managerType: TagType,
        position: Int,
        list: RecyclerView,
        addButton: View,
    ) {
        // The handler, its adapter and its manager refer to one another. So the handler is created
        // first, and both of its fields are filled before the list gets the adapter.
        val handler = TagActionHandler(this, position, type)
        handler.tagRecyclerViewAdapter = TagAdapter2(handler)
        handler.tagManager = TagManager(handler, managerType)
        handlers[type] = handler
        list.layoutManager = FlexboxLayoutManager(this)
        list.adapter = handler.tagRecyclerViewAdapter
        // The kind is stored in the view model before the dialog opens, so the name entered there
        // is paired with this section.
        addButton.setOnClickListener {
            viewModel.setTagType(type)
            TagAddDialogFragment().show(supportFragmentManager, TagAddDialogFragment::class.java.simpleName)
        }
    }

    private fun loadTrip() {
        // A trip id that matches no stored trip also closes the screen.
        val trip = tripRepository.findTripById(RealmRepository.getInstance().realm, tripId) ?: run {
            finish()
            return
        }
        binding.tripDetails.setData(trip)
        // Every section reads and writes the same trip.
        handlers.values.forEach { it.tagManager.setTrip(tripId) }

        // The toggle starts from whether the trip carries the business tag. Its listener is
        // attached only after that first selection.
        val business = trip.hasBusinessTag()
        if (business) binding.businessPersonalToggle.selectBusiness() else binding.businessPersonalToggle.selectPersonal()
        showBusinessSections(business)
        binding.businessPersonalToggle.listener = ::onBusinessChanged
    }

    /**
     * Business marks the trip with the "business" tag; personal removes it. Purpose and client
     * tags belong to business trips only.
     */
    private fun onBusinessChanged(business: Boolean) {
        // getValue cannot fail here, because onCreate always registers the general section before
        // loadTrip attaches this listener.
        val general = handlers.getValue(TagTypes.GENERAL)
        // Marks the trip's row as changed by passing back the launching intent's position; a trip
        // opened from row 4 returns 4.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_POSITION, intent.getIntExtra(EXTRA_POSITION, -1)))
        // Business is kept as an ordinary general tag named BUSINESS_TAG. Switching the toggle
        // adds or removes that tag in the general section.
        if (business) general.tagManager.onTagMarked(BUSINESS_TAG) else general.tagManager.removeTag(BUSINESS_TAG)
        showBusinessSections(business)
    }

    private fun showBusinessSections(business: Boolean) {
        // Hidden cards cannot be tapped, so a personal trip leaves their listeners as they are.
        val visibility = if (business) View.VISIBLE else View.GONE
        binding.summaryCardSecond.visibility = visibility
        binding.summaryCard.visibility = visibility
        if (business) {
            // The enabled checks suspend, so they run in a coroutine tied to the activity's
            // lifecycle.
            lifecycleScope.launch {
                // While purpose tags are off, tapping their card offers to turn them on. After
                // that succeeds, loadTrip runs again, reaches the else branch and clears the
                // listener.
                if (!viewModel.isPurposeTagsEnabled()) {
                    binding.summaryCardSecond.setOnClickListener {
                        showDisabledPurposeTagsMessage(it, enablePurposeTags, pushUserProfileToRemote) { loadTrip() }
                    }
                } else {
                    binding.summaryCardSecond.setOnClickListener(null)
                }
                // Same handling as the purpose card, for client tags on the other card.
                if (!viewModel.isClientTagsEnabled()) {
                    binding.summaryCard.setOnClickListener {
                        showDisabledClientTagsMessage(it, enableClientTags, pushUserProfileToRemote) { loadTrip() }
                    }
                } else {
                    binding.summaryCard.setOnClickListener(null)
                }
            }
        }
    }

    private fun showTagsExplainer() {
        TagPurposeClientOnboardingDialog().show(supportFragmentManager, "TagPurposeClientOnboardingDialog")
    }

    companion object {
        private const val EXTRA_TRIP_ID = "EXTRA_TRIP_ID"
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        /**
         * The general tag whose presence makes the trip a business trip.
         */
        private const val BUSINESS_TAG = "business"
        /**
         * Used only to log a failed attempt to turn tags on.
         */
        private val logger = Logger2.withTag("TagsActivity")

        /**
         * [position] is the trip's row in the trip list, handed back in the result; -1 when opened
         * from elsewhere.
         */
        fun createIntent(context: Context, tripId: String, position: Int): Intent =
            Intent(context, TagsActivity::class.java)
                .putExtra(EXTRA_TRIP_ID, tripId)
                .putExtra(EXTRA_POSITION, position)

        /**
         * Tells that purpose tags are off, offering to turn them on; once on (and the profile
         * sent), [onEnabled] runs.
         */
        fun showDisabledPurposeTagsMessage(
            view: View,
            enablePurposeTags: EnablePurposeTags,
            pushUserProfileToRemote: PushUserProfileToRemote,
            onEnabled: () -> Unit,
        ) = showDisabledMessage(view, R.string.purpose_tags_disabled, onEnabled) {
            // Enabling runs before the profile push. If enabling throws, the push and onEnabled
            // are both skipped.
            enablePurposeTags()
            pushUserProfileToRemote()
        }

        /**
         * Tells that client tags are off, offering to turn them on; once on (and the profile
         * sent), [onEnabled] runs.
         */
        fun showDisabledClientTagsMessage(
            view: View,
            enableClientTags: EnableClientTags,
            pushUserProfileToRemote: PushUserProfileToRemote,
            onEnabled: () -> Unit,
        ) = showDisabledMessage(view, R.string.client_tags_disabled, onEnabled) {
            enableClientTags()
            pushUserProfileToRemote()
        }

        /**
         * The enable steps run on the IO dispatcher. runCatching catches and logs any exception;
         * only on success does onEnabled run, switched back to the main thread because it touches
         * views.
         */
        private fun showDisabledMessage(view: View, message: Int, onEnabled: () -> Unit, enable: suspend () -> Unit) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.turn_on) {
                    CoroutineScope(Dispatchers.IO).launch {
                        runCatching { enable() }
                            .onSuccess { withContext(Dispatchers.Main) { onEnabled() } }
                            .onFailure { logger.warn("turning tags on failed", it) }
                    }
                }
                .show()
        }
    }
}
