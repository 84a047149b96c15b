/*
 * Lets the user choose a date range plus purpose and client tags, then asks
 * BusinessExportViewModel to export business data, with a usage panel for the selected vehicle.
 * Three TagSelectionAdapter instances hold the UI state. After every tap, the whole current
 * selection is copied into the view model's LiveData. Date presets go through
 * viewModel.selectDate, and the custom preset opens a Material range picker whose confirmed range
 * is written to selectedDateRangeLive. onCreate must create the binding, the view model and all
 * three adapters before initPurposeTags and initClientTags run, because the enable and disable
 * methods they launch read those fields. View model LiveData drive loading, result toasts and the
 * vehicle list.
 */
package co.miteno.miteno.ui.dataexport

import analytics.Analytics
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.datastore2.SessionManager as AppContainer
import base.ToolbarActivity
import app.obvitro.BusinessKmUsageOnboardingFragment
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.tag.TagsActivity
import co.miteno.miteno.ui.subscription.sell.SubscriptionPurchaseActivity
import co.miteno.miteno.widgets.DataExportBusinessKmUsageView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import databinding.LogbookExportBinding
import dataexport.BusinessExportViewModel
import co.miteno.miteno.utils.dialog.ProgressDialog
import app.logbook.filter.DateRangePreset
import app.logbook.filter.OnTagClickListener
import app.logbook.filter.TagSelectionAdapter
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.kodein.di.instance
import cyvonia.TagPurposeClientOnboardingDialog
import app.usecase.tags.EnableClientTags
import app.usecase.tags.EnablePurposeTags
import app.user.usecase.GetCurrentUserUseCase as GetCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.di.DateRange
import app.vehicle3.Vehicle2

/**
 * Also acts as the DataExportBusinessKmUsageView listener; usageView.listener is set to this in
 * onCreate, so onEdit, onExport and onVehicleSelected are driven by that widget.
 */
class BusinessExportActivity : ToolbarActivity(), DataExportBusinessKmUsageView.DataExportBusinessKmListener {

    /**
     * Resolved through Kodein `by instance()`. The user lookup decides the initial state of each
     * tag section, and the other three are passed to the disabled-section messages so the user can
     * switch a section on from this screen.
     */
    private val getCurrentUser: GetCurrentUser by instance()
    private val enablePurposeTags: EnablePurposeTags by instance()
    private val enableClientTags: EnableClientTags by instance()
    private val pushUserProfileToRemote: PushUserProfileToRemote by instance()

    private lateinit var binding: LogbookExportBinding
    private lateinit var viewModel: BusinessExportViewModel
    private lateinit var dateAdapter: TagSelectionAdapter
    private lateinit var purposeAdapter: TagSelectionAdapter
    private lateinit var clientAdapter: TagSelectionAdapter
    /**
     * Raw picker millis of the last confirmed custom range, kept unconverted so the picker can
     * reopen with the same selection. Both stay null until a range is confirmed, and
     * onDateRangeCancelled relies on that null state.
     */
    private var startDate: Long? = null
    private var endDate: Long? = null
    /**
     * Holds the single progress dialog while it is showing and is null otherwise; showProgress
     * relies on this to avoid stacking dialogs.
     */
    private var progressDialog: Dialog? = null

    /**
     * Called after the adapter has handled the tap. It refreshes the select-all label, then
     * replaces the view model's selection with the full list of selected tag names, not just the
     * tapped one.
     */
    private val purposeTagSelectionListener = object : OnTagClickListener {
        override fun onTagClicked(item: TagSelectionAdapter.TagItem) {
            updatePurposeSelectAllLabel()
            viewModel.selectedPurposeTagsList.value = purposeAdapter.getSelectedItems().map { it.tag }
        }
    }

    /**
     * Same pattern as the purpose listener, but it writes into selectedBusinessTagsList.
     */
    private val clientTagSelectionListener = object : OnTagClickListener {
        override fun onTagClicked(item: TagSelectionAdapter.TagItem) {
            updateClientSelectAllLabel()
            viewModel.selectedBusinessTagsList.value = clientAdapter.getSelectedItems().map { it.tag }
        }
    }

    /**
     * Every date tap goes to selectDate. The range picker opens only when the tapped item is the
     * custom preset and reports itself as selected, so tapping the custom item while it is being
     * deselected does not reopen the picker.
     */
    private val dateSelectionListener = object : OnTagClickListener {
        override fun onTagClicked(item: TagSelectionAdapter.TagItem) {
            viewModel.selectDate(item.tag)
            if (DateRangePreset.fromUiName(item.tag) == DateRangePreset.CustomDate && item.isSelected) {
                showDateRangePicker()
            }
        }
    }

    companion object {

        fun start(context: Context?) {
            // A null context returns early, so nothing is started.
            val intent = Intent(context ?: return, BusinessExportActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private fun initPurposeTags() {
        lifecycleScope.launch {
            // If no current user is found, the section is treated as enabled. The call runs inside
            // lifecycleScope, so the section may be set up after onCreate has returned.
            val purposeTagsEnabled = getCurrentUser()?.isPurposeTagsEnabled ?: true
            if (purposeTagsEnabled) enablePurposeTagsSection() else disablePurposeTagsSection()
        }
    }

    private fun initClientTags() {
        lifecycleScope.launch {
            val clientTagsEnabled = getCurrentUser()?.isClientTagsEnabled ?: true
            if (clientTagsEnabled) enableClientTagsSection() else disableClientTagsSection()
        }
    }

    /**
     * Disabled state: the container becomes clickable so it catches taps itself, and it is dimmed
     * to half opacity. No adapter is attached here. A tap shows the disabled-tags message, whose
     * callback switches the section to the enabled state.
     */
    private fun disablePurposeTagsSection() {
        binding.tagsPurposeContainer.apply {
            isClickable = true
            isFocusable = true
            setBackgroundResource(R.drawable.logbook_tags_list_background_disabled)
        }
        binding.purposeLabel.alpha = 0.5f
        binding.purposeSelectAll.alpha = 0.5f
        binding.purposeSelectAllLabel.visibility = View.GONE
        binding.tagsPurposeContainer.setOnClickListener {
            TagsActivity.showDisabledPurposeTagsMessage(
                it,
                enablePurposeTags,
                pushUserProfileToRemote
            ) { enablePurposeTagsSection() }
        }
    }

    /**
     * Enabled state: the container stops catching clicks so taps reach the tag chips. The chips
     * are laid out with Flexbox, and every purposeTagsList emission refills the adapter. An empty
     * tag list shows the empty state instead of the recycler.
     */
    private fun enablePurposeTagsSection() {
        binding.tagsPurposeContainer.apply {
            setBackgroundResource(R.drawable.logbook_tags_list_background)
            isClickable = false
            isFocusable = false
        }
        binding.purposeLabel.alpha = 1f
        binding.purposeSelectAll.alpha = 1f
        binding.purposeSelectAllLabel.visibility = View.VISIBLE
        binding.purposeRecycler.layoutManager = FlexboxLayoutManager(this)
        binding.purposeRecycler.adapter = purposeAdapter
        binding.purposeRecycler.isNestedScrollingEnabled = false
        viewModel.purposeTagsList.observe(this, Observer { tags ->
            purposeAdapter.setItems(tags.map { TagSelectionAdapter.TagItem(it.name) })
            setPurposeListVisible(tags.isEmpty())
        })
    }

    /**
     * Mirrors disablePurposeTagsSection for the client section, with the client use case and
     * message.
     */
    private fun disableClientTagsSection() {
        binding.tagsClientContainer.apply {
            isClickable = true
            isFocusable = true
        }
        binding.clientSelectAll.alpha = 0.5f
        binding.clientLabel.alpha = 0.5f
        binding.clientSelectAllLabel.visibility = View.GONE
        binding.tagsClientContainer.apply {
            setBackgroundResource(R.drawable.logbook_tags_list_background_disabled)
            setOnClickListener {
                TagsActivity.showDisabledClientTagsMessage(
                    it,
                    enableClientTags,
                    pushUserProfileToRemote
                ) { enableClientTagsSection() }
            }
        }
    }

    /**
     * Mirrors enablePurposeTagsSection, feeding clientAdapter from businessTagsList.
     */
    private fun enableClientTagsSection() {
        binding.tagsClientContainer.setBackgroundResource(R.drawable.logbook_tags_list_background)
        binding.tagsClientContainer.apply {
            isClickable = false
            isFocusable = false
        }
        binding.clientLabel.alpha = 1f
        binding.clientSelectAll.alpha = 1f
        binding.clientSelectAllLabel.visibility = View.VISIBLE
        binding.clientRecycler.layoutManager = FlexboxLayoutManager(this)
        binding.clientRecycler.adapter = clientAdapter
        binding.clientRecycler.isNestedScrollingEnabled = false
        viewModel.businessTagsList.observe(this, Observer { tags ->
            clientAdapter.setItems(tags.map { TagSelectionAdapter.TagItem(it.name) })
            setClientListVisible(tags.isEmpty())
        })
    }

    /**
     * show=true while a dialog already exists does nothing. show=false dismisses any current
     * dialog and clears the field, so a later show=true creates a fresh one.
     */
    private fun showProgress(show: Boolean) {
        if (show && progressDialog == null) {
            progressDialog = ProgressDialog(this, R.string.please_wait).apply { show() }
        } else if (!show) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    private fun onClientSelectAllClick() {
        toggleClientSelection()
    }

    private fun onPurposeSelectAllClick() {
        togglePurposeSelection()
    }

    /**
     * In demo mode, export is refused with a toast. Otherwise the request goes to the view model,
     * and its outcome arrives through the loading and signal observers registered in onCreate.
     */
    private fun onExportClick() {
        if (!AppContainer.getInstance().isDemoMode) {
            Analytics.track("export_business_export_b")
            viewModel.requestExport()
        } else Toast.makeText(this, R.string.demo_user_not_allowed, Toast.LENGTH_SHORT).show()
    }

    /**
     * The purpose and client empty states open the same onboarding dialog under the same fragment
     * tag.
     */
    private fun onPurposeHelpClick() {
        TagPurposeClientOnboardingDialog().show(
            supportFragmentManager,
            "TagPurposeClientOnboardingDialog"
        )
    }

    private fun onClientHelpClick() {
        TagPurposeClientOnboardingDialog().show(
            supportFragmentManager,
            "TagPurposeClientOnboardingDialog"
        )
    }

    /**
     * Any selection clears all tags, and no selection selects all. For example, with 2 of 5 tags
     * selected one tap gives 0 and the next gives 5. The label and the view model are then updated
     * just as on a single tag tap.
     */
    private fun toggleClientSelection() {
        if (clientAdapter.hasSelection()) {
            clientAdapter.clearSelection()
        } else {
            clientAdapter.selectAll()
        }
        updateClientSelectAllLabel()
        viewModel.selectedBusinessTagsList.value = clientAdapter.getSelectedItems().map { it.tag }
    }

    private fun togglePurposeSelection() {
        if (purposeAdapter.hasSelection()) {
            purposeAdapter.clearSelection()
        } else {
            purposeAdapter.selectAll()
        }
        updatePurposeSelectAllLabel()
        viewModel.selectedPurposeTagsList.value = purposeAdapter.getSelectedItems().map { it.tag }
    }

    /**
     * DateValidatorPointBackward.now() only allows days up to today. The previous confirmed range,
     * or a pair of nulls on first use, is preselected.
     */
    private fun showDateRangePicker() {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val constraintsBuilderRange =
            CalendarConstraints.Builder()
        constraintsBuilderRange.setValidator(com.google.android.material.datepicker.DateValidatorPointBackward.now())
        builder.setCalendarConstraints(constraintsBuilderRange.build())
        builder.setSelection(Pair<Long, Long>(startDate, endDate))
        val picker = builder.build()
        picker.show(supportFragmentManager, "SelectRangeDialog");
        picker.addOnNegativeButtonClickListener {
            onDateRangeCancelled(picker)
        }
        picker.addOnPositiveButtonClickListener { onDateRangeSelected(it) }
    }

    /**
     * If no range was ever confirmed, the date selection is cleared so the custom preset is not
     * left selected without a range. An earlier confirmed range keeps its selection.
     */
    private fun onDateRangeCancelled(picker: MaterialDatePicker<*>) {
        if (startDate == null || endDate == null) {
            dateAdapter.clearSelection()
        }
        picker.dismiss()
    }

    /**
     * A range missing either end is ignored. The raw values are stored for the next picker opening
     * before they are converted.
     */
    private fun onDateRangeSelected(selectedRange: Pair<Long, Long>) {
        val start = selectedRange.first ?: return
        val end = selectedRange.second ?: return
        startDate = start
        endDate = end
        // Convert the picker's UTC dates to local time
        val startDateMillis =
            start - TimeZone.getDefault().getOffset(start)
        val endDateMillis =
            end - TimeZone.getDefault().getOffset(end)
        viewModel.selectedDateRangeLive.value = DateRange(Date(startDateMillis), Date(endDateMillis))
    }

    private fun showToast(v: Int) {
        Toast.makeText(this, v, Toast.LENGTH_SHORT).show()
    }

    /**
     * The shared select-all container is shown only while neither the purpose nor the client
     * adapter has any tag selected.
     */
    private fun updateSelectAllVisibility() {
        val visible = !purposeAdapter.hasSelection() && !clientAdapter.hasSelection()
        binding.selectAllContainer.visibility = if (visible)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * A true argument means the list is empty: the empty state is shown and the recycler and
     * select-all label are hidden. This matches the tags.isEmpty() passed by the observers.
     */
    private fun setClientListVisible(visible: Boolean) {
        if (visible) {
            binding.clientEmptyState.visibility = View.VISIBLE
            binding.clientEmptyLabel.visibility = View.VISIBLE
            binding.clientRecycler.visibility = View.GONE
            binding.clientSelectAllLabel.visibility = View.GONE
        } else {
            binding.clientEmptyState.visibility = View.GONE
            binding.clientEmptyLabel.visibility = View.GONE
            binding.clientRecycler.visibility = View.VISIBLE
            binding.clientSelectAllLabel.visibility = View.VISIBLE
        }
    }

    private fun setPurposeListVisible(visible: Boolean) {
        if (visible) {
            binding.purposeEmptyState.visibility = View.VISIBLE
            binding.purposeEmptyLabel.visibility = View.VISIBLE
            binding.purposeRecycler.visibility = View.GONE
            binding.purposeSelectAllLabel.visibility = View.GONE
        } else {
            binding.purposeEmptyState.visibility = View.GONE
            binding.purposeEmptyLabel.visibility = View.GONE
            binding.purposeRecycler.visibility = View.VISIBLE
            binding.purposeSelectAllLabel.visibility = View.VISIBLE
        }
    }

    /**
     * The label reads "deselect all" while at least one client tag is selected, which matches what
     * toggleClientSelection will do on the next tap.
     */
    private fun updateClientSelectAllLabel() {
        binding.clientSelectAllLabel.setText(
            if (clientAdapter.hasSelection()) R.string.deselect_all else R.string.select_all
        )
        updateSelectAllVisibility()
    }

    private fun updatePurposeSelectAllLabel() {
        binding.purposeSelectAllLabel.setText(
            if (purposeAdapter.hasSelection()) R.string.deselect_all else R.string.select_all
        )
        updateSelectAllVisibility()
    }

    /**
     * Usage-widget callback: logs the event and opens the business km usage onboarding.
     */
    override fun onEdit() {
        Analytics.track("export_business_km_usage_learn_more_b")
        BusinessKmUsageOnboardingFragment.show(supportFragmentManager)
    }

    /**
     * Usage-widget callback: logs the upgrade event and opens the subscription purchase screen.
     */
    override fun onExport() {
        Analytics.track("export_business_upgrade_to_unlimited_b")
        SubscriptionPurchaseActivity.start(this)
    }

    /**
     * The vehicle id becomes the view model's recipient. A vehicle with unlimited access shows its
     * renewal end time and auto-renew flag, both null-safe when no feature is found. Any other
     * vehicle has its km usage observed from the view model instead.
     */
    override fun onVehicleSelected(vehicle: Vehicle2) {
        viewModel.recipient.value = vehicle.vehicleId
        if (viewModel.hasUnlimitedAccess(vehicle.vehicleId)) {
            viewModel.resetDisposables()
            val usage = viewModel.getUnlimitedFeature(vehicle.vehicleId)
            binding.usageView.showRenewal(usage?.endTime, usage?.willRenew)
        } else
            viewModel.observeVehicle(vehicle.vehicleId)
                .observe(this, {
                    binding.usageView.setBusinessKmUsage(it)
                })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 36 makes the view model reload through
        // onResume. Other codes and cancelled results change nothing.
        if (requestCode == 36 && resultCode == Activity.RESULT_OK) {
            viewModel.onResume(this)
        }
    }

    override fun onDestroy() {
        // Dismisses any open progress dialog before the activity goes away, so its window is not
        // left attached to a destroyed activity.
        showProgress(false)
        super.onDestroy()
    }

    /**
     * The order matters: the binding and view model first, then the three adapters, then the
     * sections and observers that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_export)
        viewModel = ViewModelProviders.of(this).get(BusinessExportViewModel::class.java)
        // Date presets use single-selection buttons in a two-column grid. The tag sections allow
        // several selections.
        dateAdapter = TagSelectionAdapter(
            isSingleSelectionMode = true,
            dateSelectionListener,
            itemViewType = TagSelectionAdapter.ViewType.BUTTON
        )
        purposeAdapter = TagSelectionAdapter(
            isSingleSelectionMode = false,
            purposeTagSelectionListener,
            itemViewType = TagSelectionAdapter.ViewType.TAG
        )
        clientAdapter = TagSelectionAdapter(
            isSingleSelectionMode = false,
            clientTagSelectionListener,
            itemViewType = TagSelectionAdapter.ViewType.TAG
        )
        binding.dateRecycler.layoutManager = GridLayoutManager(this, 2)
        binding.dateRecycler.adapter = dateAdapter
        binding.dateRecycler.isNestedScrollingEnabled = false
        setupToolbar(binding.toolbar)
        initPurposeTags()
        initClientTags()
        viewModel.dateOptionsList.observe(this, androidx.lifecycle.Observer { d ->
            dateAdapter.setItems(d.map { TagSelectionAdapter.TagItem(it) })
        })
        viewModel.dateLabel.observe(this, androidx.lifecycle.Observer {
            binding.dateLabel.text = it
        })
        binding.usageView.listener = this
        // requestExport reads the account's address from email, which collects only while observed.
        viewModel.email.observe(this) { binding.emailLabel.text = it }
        // When the list is not empty, the first vehicle is selected both in the view model and in
        // the widget. The widget's vehicle list is set either way, including to an empty list.
        viewModel.lastExportDates.observe(this, Observer { vehicles ->
            if (vehicles.isNotEmpty()) {
                onVehicleSelected(vehicles[0]).also {
                    binding.usageView.setSelectedVehicle(vehicles[0])
                }
            }
            binding.usageView.vehicles = vehicles
        })
        binding.clientSelectAllLabel.setOnClickListener { onClientSelectAllClick() }
        binding.purposeSelectAllLabel.setOnClickListener { onPurposeSelectAllClick() }
        binding.exportButton.setOnClickListener { onExportClick() }
        binding.clientEmptyState.setOnClickListener { onClientHelpClick() }
        binding.purposeEmptyState.setOnClickListener { onPurposeHelpClick() }
        // While loading, the progress dialog is shown and the export button stops taking clicks
        // and focus.
        viewModel.loading.observe(this, {
            showProgress(it)
            binding.exportButton.isClickable = !it
            binding.exportButton.isFocusable = !it
        })
        viewModel.exportCompletedSignal.observe(this, {
            showToast(R.string.successfully_exported_business_data_message)
        })
        viewModel.exportFailedSignal.observe(this, {
            showToast(R.string.something_went_wrong_error)
        })
        // Every emission of exportEventLive is shown as the "select a date range" error toast.
        viewModel.exportEventLive.observe(this, {
            showToast(R.string.select_date_range_error)
        })
        // Starts the view model's loading once every observer above is attached.
        viewModel.onResume(this)
        Analytics.track("export_business_s")
    }
}
