/*
 * Shows one vehicle and lets the user switch it active, redo its setup or use it. Callers build
 * the intent with createIntent, which stores the vehicle id under "EXTRA_VEHICLE_ID". onCreate
 * reads that same key and asks the presenter to load the vehicle. The presenter then drives the
 * screen through showVehicle, the error toasts, showProgress, openRedoSetup and finishScreen.
 */
package co.miteno.miteno.ui.vehicle_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import co.miteno.miteno.R
import co.miteno.miteno.vehicleSetup.RedoSetupWarningActivity
import co.miteno.miteno.widgets.VehicleInfoView
import co.miteno.miteno.utils.dialog.ProgressDialog as PleaseWaitDialog
import app.vehicle3.Vehicle2 as Vehicle
import app.trends4.MvpActivity
import app.companion.setupToolbar
import app.vehicle3.lastConnectionTime
import vehicledetails.VehicleDetailsPresenter
import vehicledetails.VehicleDetailsView

class VehicleDetailsActivity :
    MvpActivity<VehicleDetailsView, VehicleDetailsPresenter>(),
    VehicleDetailsView {

    companion object {
        fun createIntent(context: Context?, vehicle: Vehicle): Intent {
            return Intent(context, VehicleDetailsActivity::class.java).apply {
                // This key must match the one read in onCreate. If it does not, the presenter is
                // handed a null id.
                putExtra("EXTRA_VEHICLE_ID", vehicle.vehicleId)
            }
        }
    }
    private lateinit var vehicleInfo: VehicleInfoView
    private lateinit var useVehicleButton: Button
    private lateinit var redoSetupButton: Button
    private lateinit var vehicleActiveSwitch: SwitchCompat
    lateinit var toolbar: Toolbar
    private var progressDialog : PleaseWaitDialog? = null

    /**
     * Every switch change, by the user or from code, reaches the presenter first and then updates
     * the redo-setup button.
     */
    private fun setVehicleActive(enabled: Boolean) {
        presenter.setActive(enabled)
        updateRedoSetupAlpha(enabled)
    }

    // Dims the redo-setup button while the vehicle is inactive
    private fun updateRedoSetupAlpha(enabled: Boolean) {
        if (enabled) {
            redoSetupButton.alpha = 1f
        } else {
            redoSetupButton.alpha = 0.5f
        }
    }

    /**
     * Keeps at most one dialog. A show while one is already open does nothing, and a hide with
     * none open does nothing. Clearing the field lets a later show create a new dialog.
     */
    override fun showProgress(show: Boolean){
        if (show && progressDialog == null){
            progressDialog = PleaseWaitDialog(this, R.string.please_wait).apply { show() }
        } else if(!show) {
            progressDialog?.let { it.dismiss(); progressDialog = null }
        }
    }

    override fun openRedoSetup(vehicleId: String) {
        RedoSetupWarningActivity.start(
            this,
            vehicleId
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_details)
        vehicleInfo = findViewById(R.id.vehicle_info)
        useVehicleButton = findViewById(R.id.button_use_vehicle)
        redoSetupButton = findViewById(R.id.button_redo_setup)
        vehicleActiveSwitch = findViewById(R.id.vehicle_active_switch)
        toolbar = findViewById(R.id.toolbar)
        setupToolbar(this, toolbar)

        // CompoundButton also fires this listener when isChecked is changed from code and the
        // state flips. So showVehicle and setVehicleActiveSwitch can call presenter.setActive too.
        vehicleActiveSwitch.setOnCheckedChangeListener { _, isChecked ->
            setVehicleActive(isChecked)
        }
        // getStringExtra returns null when the extra is missing, and that null is passed straight
        // to the presenter.
        presenter.loadVehicle(intent.getStringExtra("EXTRA_VEHICLE_ID"))
    }

    fun onRedoSetupClick(view: View) {
        presenter.redoSetup()
    }

    fun onUseVehicleClick(view: View) {
        presenter.useVehicle()
    }


    override fun showVehicle(vehicle: Vehicle) {
        vehicleInfo.setInfo(vehicle)
        // If the loaded value differs from the switch's current state, this fires the
        // checked-change listener. That listener sends the same value back to presenter.setActive.
        vehicleActiveSwitch.isChecked = vehicle.isActiveOrDefault
        updateRedoSetupAlpha(vehicle.isActiveOrDefault)
        // For example, a vehicle that has never connected has a null lastConnectionTime, so the
        // use button is removed from the layout (GONE).
        useVehicleButton.visibility =
            if (vehicle.lastConnectionTime() != null) View.VISIBLE else View.GONE
    }

    override fun showInactiveVehicleError() {
        Toast.makeText(this,R.string.vehicle_is_inactive__redo_setup,Toast.LENGTH_SHORT).show()
    }

    override fun setVehicleActiveSwitch(enabled: Boolean) {
        // This can re-enter the presenter through the checked-change listener when the state
        // changes.
        vehicleActiveSwitch.isChecked = enabled
    }
    override fun showActiveOfflineError() {
        Toast.makeText(this,R.string.vehicle_is_active_offline_error,Toast.LENGTH_SHORT).show()
    }

    override fun finishScreen() {
        finish()
    }

    override fun createPresenter(): VehicleDetailsPresenter {
        return VehicleDetailsPresenter()
    }
}
