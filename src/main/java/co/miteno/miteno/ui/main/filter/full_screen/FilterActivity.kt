/*
 * Runs a full-screen screen where the user picks trip-type filters and vehicles, then returns
 * RESULT_OK or RESULT_CANCELED to the caller. onCreate binds the layout, gets the view model,
 * wires listeners and observers, and only then asks the view model to load filters, so the loaded
 * values reach observers that are already registered. Check boxes and vehicle toggles send the
 * inverse of their checked state, and observers invert stored values back, so a checked box means
 * that filter is not set. Saving goes through the view model, whose events either show a toast or
 * finish with success.
 */
package co.miteno.miteno.ui.main.filter.full_screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.filter.VehicleFilter
import app.vehicle3.Vehicle2 as Vehicle
import base.BaseActivity
import co.miteno.miteno.R
import databinding.OptionsScreenBinding
import id.FilterVehicleAdapter
import id.FilterViewModel
import id.VehicleFilterListener

class FilterActivity : BaseActivity(), VehicleFilterListener {

    companion object {

        fun start(activity: Activity) {
            // The caller gets the outcome in onActivityResult under request code 27.
            activity.startActivityForResult(Intent(activity, FilterActivity::class.java),
                    27)
        }

    }

    private lateinit var viewModel: FilterViewModel
    private lateinit var binding: OptionsScreenBinding
    private lateinit var filterVehiclesAdapter: FilterVehicleAdapter

    private fun finishWithResult(success: Boolean) {
        // The empty Intent carries no extras, so callers can rely only on the result code.
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        finish()
    }

    private fun setupViews() {
        // Vehicle toggles are laid out four per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)

        filterVehiclesAdapter = FilterVehicleAdapter(this)
        binding.recyclerView.adapter = filterVehiclesAdapter

        binding.button2.setOnClickListener { finishWithResult(false) }
        binding.button1.setOnClickListener { onSaveRequested() }
        binding.button3.setOnClickListener { viewModel.resetFilters() }
        binding.button4.setOnClickListener { viewModel.onHideVeryShortTripsToggled() }

        // Each box sends !checked, so checking a box clears that filter and unchecking sets it.
        binding.checkBox4.setOnCheckedChangeListener{ _, checked ->
            viewModel.setPersonalFilter(!checked)
        }
        binding.checkBox1.setOnCheckedChangeListener{ _, checked ->
            viewModel.setBusinessFilter(!checked)
        }
        binding.checkBox2.setOnCheckedChangeListener{ _, checked ->
            viewModel.setFillUpFilter(!checked)
        }
        binding.checkBox3.setOnCheckedChangeListener{ _, checked ->
            viewModel.setHideVeryShortTrips(!checked)
        }

        // Null values are skipped. Setting isChecked fires the change listener above only when the
        // state really changes, which sends the same inverted value back to the view model.
        viewModel.personalFilterLiveData.observe(this) {isFilterSet ->
            if (isFilterSet != null) {
                binding.checkBox4.isChecked = !isFilterSet
            }
        }
        viewModel.businessFilterLiveData.observe(this) {isFilterSet ->
            if (isFilterSet != null) {
                binding.checkBox1.isChecked = !isFilterSet
            }
        }
        viewModel.fillUpFilterLiveData.observe(this) {isFilterSet ->
            if (isFilterSet != null) {
                binding.checkBox2.isChecked = !isFilterSet
            }
        }
        viewModel.hideVeryShortTripsLiveData.observe(this) {isFilterSet ->
            if (isFilterSet != null) {
                binding.checkBox3.isChecked = !isFilterSet
            }
        }
        // Each non-null emission replaces the adapter's whole list.
        viewModel.vehiclesLiveData.observe(this) { vehicles ->
            if (vehicles != null) {
                updateVehicleList(vehicles)
            }
        }
        // A true value makes the button read as select-all, and a false value makes it read as
        // deselect-all.
        viewModel.anySelectedLiveData.observe(this) { toggleAllTo ->
            if (toggleAllTo != null) {
                updateToggleAllText(toggleAllTo)
            }
        }

        // These events only show a toast, and the screen stays open.
        viewModel.noFilterLiveEvent.observe(this) {showToast(R.string.at_least_on_filter_type) }
        viewModel.noVehicleLiveEvent.observe(this) {showToast(R.string.at_least_on_vehicle) }
        // A successful save closes the screen with RESULT_OK.
        viewModel.saveSucceededEvent.observe(this) { finishWithResult(true) }
    }

    private fun updateToggleAllText(enable: Boolean) {
        binding.button4.text = if (enable) getString(R.string.select_all_vehicles)
                                        else getString(R.string.deselect_all_vehicles)
    }

    private fun updateVehicleList(vehicles: List<VehicleFilter>) {
        // notifyDataSetChanged redraws every row, because no per-item diff is computed.
        filterVehiclesAdapter.filters = vehicles
        filterVehiclesAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter)
        // The view model must exist before setupViews registers observers on it.
        initViewModel()
        setupViews()
        viewModel.loadFilters()
    }

    override fun onVehicleFilterChanged(vehicle: Vehicle, checked: Boolean) {
        // This uses the same inversion as the check boxes, so a checked vehicle is sent as false.
        viewModel.setVehicleSelected(vehicle, !checked)
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FilterViewModel::class.java)
    }

    private fun onSaveRequested() {
        viewModel.saveFilters()
    }

    private fun showToast(@StringRes errorMessage: Int) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }


}
