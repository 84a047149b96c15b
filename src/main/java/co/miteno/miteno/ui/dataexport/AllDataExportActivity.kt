/*
 * Runs a screen that exports a chosen vehicle's data for a start and end date, with an email
 * field, through DataExportViewModel. onCreate binds the layout and gets the view model, then
 * initialize wires the click handlers and observers, sets both dates to today and calls the view
 * model's onResume. Date picks and the selected vehicle are written into the view model's LiveData
 * fields. The view model's signal LiveData then drive the toasts and a single progress dialog.
 * Export is enabled only for a vehicle with unlimited access; otherwise the selector's export
 * callback opens the subscription purchase screen.
 */
package co.miteno.miteno.ui.dataexport

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.datastore2.SessionManager
import app.net2.DateUtils
import app.vehicle3.Vehicle2 as Vehicle
import base.ToolbarActivity
import co.miteno.miteno.R
import co.miteno.miteno.ui.subscription.sell.SubscriptionPurchaseActivity
import co.miteno.miteno.widgets.DataExportEnabledView
import databinding.DataExportBinding
import dataexport.DataExportViewModel
import co.miteno.miteno.utils.dialog.ProgressDialog
import java.util.Calendar

/**
 * Registered as the vehicle selector's listener in observeViewModel, so vehicle picks and the
 * upgrade action arrive through the two overrides below.
 */
class AllDataExportActivity : ToolbarActivity(), DataExportEnabledView.DataExportEnabledListener {

    /**
     * The date every picker opens at; these are assigned only in initDefaultDates, to today. The
     * month is zero-based, as Calendar.MONTH returns it and as DatePickerDialog expects.
     */
    private var year = 0
    private var month = 0
    private var dayOfMonth = 0

    /**
     * Assigned in createDateListeners, which initialize runs before the date views get their click
     * handlers, so no picker opens with an unset listener.
     */
    private lateinit var startDateListener: DatePickerDialog.OnDateSetListener
    private lateinit var endDateListener: DatePickerDialog.OnDateSetListener

    private lateinit var binding: DataExportBinding
    private lateinit var viewModel: DataExportViewModel
    /**
     * Null whenever no dialog is showing; setProgressVisible keeps at most one alive.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_data_export)
        viewModel = ViewModelProvider(this)[DataExportViewModel::class.java]

        setupToolbar(binding.toolbar)
        initialize()

        Analytics.tracker.track("export_all_s")
    }

    /**
     * Dismisses any open progress dialog before teardown so it is not left attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
    }

    /**
     * Only RESULT_OK for request code 36 repeats the view model's onResume call that initialize
     * makes; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 36 &&
            resultCode == Activity.RESULT_OK
        ) {
            viewModel.onResume(this)
        }
    }

    /**
     * Stores the vehicle id as the export recipient. The export button is enabled and the selector
     * shown active only when the view model reports unlimited access for that id; otherwise the
     * button is disabled and the selector idle.
     */
    override fun onVehicleSelected(vehicle: Vehicle) {
        viewModel.recipient.value = vehicle.vehicleId
        if (viewModel.hasUnlimitedAccess(vehicle.vehicleId)) {
            binding.vehicleSelector.showActiveState()
            binding.exportButton.isEnabled = true
        } else {
            binding.vehicleSelector.showIdleState()
            binding.exportButton.isEnabled = false
        }
    }

    /**
     * Selector callback for the upgrade path: logs the event and opens the purchase screen instead
     * of exporting.
     */
    override fun onExport() {
        Analytics.tracker.track("export_all_upgrade_to_unlimited_b")
        SubscriptionPurchaseActivity.start(this)
    }

    /**
     * An empty list selects nothing, leaving the recipient and the button state unchanged.
     */
    private fun selectFirstVehicle(vehicles: List<Vehicle>) {
        if (vehicles.isNotEmpty())
            onVehicleSelected(vehicles[0])
    }

    private fun initialize() {
        createDateListeners()
        observeViewModel()
        initDefaultDates()
        viewModel.onResume(this)
    }

    /**
     * The end value is built with DateUtils.endOfDay while the start uses createDate, so the same
     * calendar day yields different stored values for the two fields.
     */
    private fun updateEndDate(year: Int, month: Int, day: Int) {
        binding.endDateView.text = DateUtils.formatDate(year, month, day)
        viewModel.endDate.value = DateUtils.endOfDay(year, month, day)
    }

    private fun updateStartDate(year: Int, month: Int, day: Int) {
        binding.startDateView.text = DateUtils.formatDate(year, month, day)
        viewModel.startDate.value = DateUtils.createDate(year, month, day)
    }

    private fun showEndDatePicker() {
        DatePickerDialog(this, endDateListener, year, month, dayOfMonth).show()
    }

    private fun showStartDatePicker() {
        DatePickerDialog(this, startDateListener, year, month, dayOfMonth).show()
    }

    /**
     * Both fields start on today; for example, a Calendar month of 0 here is January and is passed
     * unchanged to DateUtils and to the pickers.
     */
    private fun initDefaultDates() {
        val cal = Calendar.getInstance()
        year = cal.get(Calendar.YEAR)
        month = cal.get(Calendar.MONTH)
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
        updateStartDate(year, month, dayOfMonth)
        updateEndDate(year, month, dayOfMonth)
    }

    private fun createDateListeners() {
        startDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            updateStartDate(year, monthOfYear, dayOfMonth)
        }
        endDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            updateEndDate(year, monthOfYear, dayOfMonth)
        }
    }

    private fun observeViewModel() {
        binding.exportButton.setOnClickListener {
            // In demo mode a toast is shown and no export is requested.
            if (SessionManager.getInstance().isDemoMode) {
                Toast.makeText(
                    this@AllDataExportActivity,
                    R.string.demo_user_not_allowed,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Analytics.tracker.track("export_all_export_b")
                viewModel.requestExport()
            }
        }
        binding.startDateView.setOnClickListener { showStartDatePickerDialog() }
        binding.endDateView.setOnClickListener { showEndDatePickerDialog() }
        binding.vehicleSelector.listener = this

        // Selects and marks the first vehicle before handing the full list to the selector; an
        // empty list only replaces the selector's list.
        viewModel.lastExportDates.observe(this) { vehicles ->
            if (vehicles.isNotEmpty()) {
                val vehicle = vehicles[0]
                onVehicleSelected(vehicle)
                binding.vehicleSelector.setSelectedVehicle(vehicle)
            }
            binding.vehicleSelector.vehicles = vehicles
        }
        viewModel.startDateMissingSignal.observe(this) { showStartDateMissingError() }
        viewModel.endDateMissingSignal.observe(this) { showEndDateMissingError() }
        viewModel.emailMissingSignal.observe(this) { showEmailMissingError() }
        viewModel.invalidRangeSignal.observe(this) { showStartAfterEndError() }
        viewModel.recipientMissingSignal.observe(this) { showVehicleMissingError() }
        // A second observer on the same LiveData also runs onVehicleSelected for the first
        // vehicle.
        viewModel.lastExportDates.observe(this) { vehicles -> selectFirstVehicle(vehicles) }
        // A null email is shown as an empty field.
        viewModel.email.observe(this) { email -> setEmailText(email ?: "") }
        viewModel.exportCompletedSignal.observe(this) { showExportSuccess() }
        viewModel.exportFailedSignal.observe(this) { showSomethingWentWrongError() }
        // Each loading value maps straight to showing or dismissing the dialog.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showProgress() else dismissProgress()
        }
    }

    private fun showStartDatePickerDialog() {
        showStartDatePicker()
    }

    private fun showEndDatePickerDialog() {
        showEndDatePicker()
    }

    private fun showProgress() {
        setProgressVisible(true)
    }

    /**
     * Showing while a dialog exists, or hiding while none exists, does nothing, so repeated
     * loading values never stack dialogs. After a dismiss the field is cleared, so the next show
     * creates a new dialog.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        if (isVisible && progressDialog == null) {
            progressDialog = ProgressDialog(this, R.string.please_wait)
            progressDialog!!.show()
        } else if (!isVisible && progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    private fun dismissProgress() {
        setProgressVisible(false)
    }

    private fun setEmailText(email: String) {
        binding.emailInput.setText(email)
    }

    private fun showToast(messageResId: Int) {
        Toast.makeText(this@AllDataExportActivity, messageResId, Toast.LENGTH_SHORT).show()
    }

    private fun showVehicleMissingError() {
        showToast(R.string.vehicle_missing_error)
    }

    private fun showExportSuccess() {
        showToast(R.string.successfully_exported_data_message)
    }

    private fun showSomethingWentWrongError() {
        showToast(R.string.something_went_wrong_error)
    }

    private fun showStartDateMissingError() {
        showToast(R.string.start_date_missing_error)
    }

    private fun showEndDateMissingError() {
        showToast(R.string.end_date_missing_error)
    }

    private fun showEmailMissingError() {
        showToast(R.string.email_missing_error)
    }

    private fun showStartAfterEndError() {
        showToast(R.string.start_date_after_end_date_error)
    }
}
