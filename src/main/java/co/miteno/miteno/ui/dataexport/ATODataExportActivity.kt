/*
 * Screen for exporting logbook data. It binds a two-column grid of date-preset tags, a business-km
 * usage widget and an export button to ATOExportViewModel, and mirrors that view model's LiveData
 * into the views. Vehicles from lastExportDates feed the usage widget, and the first vehicle is
 * selected automatically. Picking the custom-date preset opens a Material range picker, whose
 * result is shifted to local midnight and written into the view model's date range. A progress
 * dialog follows the loading flag and is torn down in onDestroy.
 */
package co.miteno.miteno.ui.dataexport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import analytics.Analytics
import base.ToolbarActivity
import app.obvitro.BusinessKmUsageOnboardingFragment
import co.miteno.miteno.R
import co.miteno.miteno.ui.subscription.sell.SubscriptionPurchaseActivity
import co.miteno.miteno.widgets.DataExportBusinessKmUsageView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import app.di.DateRange
import databinding.DataExportKmUsageBinding
import dataexport.ATOExportViewModel
import co.miteno.miteno.utils.dialog.ProgressDialog as PleaseWaitDialog
import app.ui.gone
import app.ui.visible
import app.logbook.filter.DateRangePreset
import app.logbook.filter.OnTagClickListener
import app.logbook.filter.TagSelectionAdapter
import app.logbook.filter.TagSelectionAdapter.TagItem
import app.logbook.filter.TagSelectionAdapter.ViewType
import app.datastore2.SessionManager
import app.vehicle3.Vehicle2 as Vehicle
import java.util.Date
import java.util.TimeZone

class ATODataExportActivity : ToolbarActivity(), DataExportBusinessKmUsageView.DataExportBusinessKmListener {
    
    private lateinit var binding: DataExportKmUsageBinding
    private lateinit var viewModel: ATOExportViewModel
    private lateinit var dateAdapter: TagSelectionAdapter
    /**
     * Raw millis from the last confirmed picker selection, kept before any time-zone shift. They
     * seed the picker's initial selection and stay null until a range is confirmed.
     */
    var startDate: Long? = null
    var endDate: Long? = null
    
    /**
     * Non-null only while the dialog is showing; setProgressVisible relies on this to avoid
     * stacking dialogs.
     */
    private var progressDialog: PleaseWaitDialog? = null
    
    /*
     *************************************************************************************************
     * Listeners
     *************************************************************************************************
     */
    private val dateListener = OnTagClickListener { item: TagItem -> 
        viewModel.selectDate(item.tag)
        // selectDate runs for every tap. The picker opens only when the custom preset has just
        // become selected, so tapping it again to deselect does not reopen it.
        if (DateRangePreset.fromUiName(item.tag) === DateRangePreset.CustomDate && item.isSelected) {
            showDateRangePicker()
        }
    }
    
    /*
     *************************************************************************************************
     * Activity Methods
     *************************************************************************************************
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 36 reloads the view model state; any other
        // result gets only the superclass handling.
        if (requestCode == 36 && resultCode == RESULT_OK) {
            viewModel.onResume(this@ATODataExportActivity)
        }
    }
    
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_atodata_export)
        viewModel = ViewModelProviders.of(this).get(ATOExportViewModel::class.java)
        dateAdapter = TagSelectionAdapter(true, this.dateListener, ViewType.BUTTON)
        // Nested scrolling is off so the grid scrolls with its enclosing layout rather than on its
        // own.
        binding.itemsList.setLayoutManager(GridLayoutManager(this, 2))
        binding.itemsList.setAdapter(dateAdapter)
        binding.itemsList.setNestedScrollingEnabled(false)
        
        setupToolbar(binding.toolbar)
        viewModel.getDates().observe(this, Observer<List<String>> { dates: List<String> -> dateAdapter.setItems(dates.map { TagItem(it) }) })
        viewModel.email.observe(this, Observer { text: String? -> binding.startDateButton.setText(text) })
        viewModel.loggingPeriodExplanation.observe(this, Observer { text: String? -> binding.emailInfo.setText(text) })
        // A null pair hides the link. Otherwise first is the label, and second is the URL later
        // opened by openLogbookLink.
        viewModel.moreAboutLogbookTextAndLink.observe(this, Observer { info: Pair<String, String>? ->
            if (info == null) {
                binding.logbookLink.gone()
            } else {
                binding.logbookLink.setText(info.first)
                binding.logbookLink.visible()
            }
        })
        // The listener is attached before the vehicles observer, so selection callbacks from the
        // widget reach this activity.
        binding.kmUsageView.listener = this
        viewModel.lastExportDates.observe(this, Observer<List<Vehicle>> { vehicles: List<Vehicle> ->
            val hasVehicles = vehicles.isNotEmpty()
            // With at least one vehicle, the first one is selected here and marked in the widget.
            // The list is assigned to the widget even when it is empty.
            if (hasVehicles) {
                val vehicle = vehicles[0]
                this@ATODataExportActivity.onVehicleSelected(vehicle)
                binding.kmUsageView.setSelectedVehicle(vehicle)
            }
            binding.kmUsageView.vehicles = vehicles
        })
        binding.logbookLink.setOnClickListener { v: View? -> this.openLogbookLink() }
        binding.emailButton.setOnClickListener { v: View? ->
            if (SessionManager.getInstance().isDemoMode) {
                Toast.makeText(this, R.string.demo_user_not_allowed, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            Analytics.tracker.logEvent("export_logbook_export_b")
            viewModel.export()
        }
        // The button stops accepting clicks while loading, so an export cannot be started again
        // while one is in progress.
        viewModel.loading.observe(this, Observer<Boolean> { isLoading: Boolean ->
            setProgressVisible(isLoading)
            binding.emailButton.setClickable(!isLoading)
            binding.emailButton.setFocusable(!isLoading)
        })
        // These signals carry no payload; each emission only triggers a toast.
        viewModel.exportCompletedSignal.observe(this, Observer { v: Void? -> showToast(R.string.successfully_exported_ato_data_message) })
        viewModel.exportFailedSignal.observe(this, Observer { v: Void? -> showToast(R.string.something_went_wrong_error) })
        viewModel.getDateSelected().observe(this, Observer { message: String -> showToastMessage(message) })
        // Performs the initial load at creation; onActivityResult repeats it after a successful
        // return.
        viewModel.onResume(this)
        Analytics.tracker.logEvent("export_logbook_s")
    }
    
    protected override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to the
        // finishing activity's window.
        setProgressVisible(false)
        super.onDestroy()
    }
    
    // ********************************************************************************************
    // DataExportBusinessKmListener
    // ********************************************************************************************
    override fun onEdit() {
        Analytics.tracker.logEvent("export_logbook_km_usage_learn_more_b")
        BusinessKmUsageOnboardingFragment.show(supportFragmentManager)
    }
    
    override fun onExport() {
        Analytics.tracker.logEvent("export_logbook_upgrade_to_unlimited_b")
        // Despite the callback name, this opens the subscription purchase screen rather than
        // running an export.
        SubscriptionPurchaseActivity.start(this)
    }
    
    override fun onVehicleSelected(vehicle: Vehicle) {
        // The selected vehicle's id becomes the recipient. With unlimited access, disposables are
        // reset and renewal info is shown, and both values may be null. Otherwise, usage is
        // observed for that vehicle.
        viewModel.recipient.value = vehicle.vehicleId
        if (viewModel.hasUnlimitedAccess(vehicle.vehicleId)) {
            viewModel.resetDisposables()
            val billOption = viewModel.getUnlimitedFeature(vehicle.vehicleId)
            binding.kmUsageView.showRenewal(billOption?.endTime, billOption?.willRenew)
        } else {
            viewModel.observeVehicle(vehicle.vehicleId).observe(this, Observer { usage -> binding.kmUsageView.setBusinessKmUsage(usage) })
        }
    }
    
    private fun openLogbookLink() {
        // Returns without effect when there is no text/link pair or when its link is null.
        val (_, link) = viewModel.moreAboutLogbookTextAndLink.value ?: return
        if (link != null) {
            Analytics.tracker.logEventWithMetadata(
                    "export_logbook_website_b",
                    Bundle().apply { putString("url", link) })
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
    
    /*
     *************************************************************************************************
     * Private Methods
     *************************************************************************************************
     */
    private fun showDateRangePicker() {
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
        // The backward validator allows only dates up to now.
        dateRangePicker.setCalendarConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build())
        // The picker is seeded with the last confirmed range; both values are null the first time
        // it opens.
        dateRangePicker.setSelection(androidx.core.util.Pair(startDate, endDate))
        val picker = dateRangePicker.build()
        picker.show(supportFragmentManager, "SelectRangeDialog")
        // Cancelling before any range was confirmed clears the preset selection, so the custom tag
        // is not left selected without a range.
        picker.addOnNegativeButtonClickListener { view: View? ->
            if (startDate == null || endDate == null) {
                dateAdapter.clearSelection()
            }
            picker.dismiss()
        }
        picker.addOnPositiveButtonClickListener { selection: androidx.core.util.Pair<Long?, Long?> ->
            if (selection.first == null || selection.second == null) return@addOnPositiveButtonClickListener
            val selectedStartDate = selection.first!!
            val selectedEndDate = selection.second!!
            this.startDate = selectedStartDate
            this.endDate = selectedEndDate
            // Shift the picker's UTC dates by the local time zone offset
            val startUtc = selectedStartDate - TimeZone.getDefault().getOffset(selectedStartDate).toLong()
            val endUtc = selectedEndDate - TimeZone.getDefault().getOffset(selectedEndDate).toLong()
            val startDate = Date(startUtc)
            val endDate = Date(endUtc)
            // Writing to the view model's date-range LiveData is how the custom range reaches the
            // view model.
            viewModel.getDateRange().value = DateRange(startDate, endDate)
        }
    }
    
    private fun setProgressVisible(visible: Boolean) {
        // A show request while a dialog already exists, or a hide request with no dialog, does
        // nothing, so repeated calls are harmless.
        if (visible && progressDialog == null) {
            progressDialog = PleaseWaitDialog(this, R.string.please_wait)
            progressDialog!!.show()
        } else if (!visible && progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
    
    private fun showToast(message: Int) {
        Toast.makeText(this@ATODataExportActivity, message, Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Same as showToast, but takes a ready string instead of a resource id; it is used for the
     * view model's date-selection messages.
     */
    private fun showToastMessage(message: String) {
        Toast.makeText(this@ATODataExportActivity, message, Toast.LENGTH_SHORT).show()
    }
    
    companion object {
        /**
         * Launch Activity with given context
         * @param context Context which will be used to launch this Activity
         */
        fun start(context: Context?) {
            // A null context returns early without launching anything.
            val intent = Intent(context ?: return, ATODataExportActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
