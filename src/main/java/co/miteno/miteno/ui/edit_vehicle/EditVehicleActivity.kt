/*
 * Edits an existing vehicle through an MVP presenter. onCreate shows a spinner and passes the
 * string-array field labels, the engine unit and the VEHICLE_ID extra to the presenter. The
 * presenter calls showFields to build the adapter, asks the option getters for choices, and gets
 * make changes through onTextEntered. Saving works like this: showProgress opens a dialog whose
 * dismissal finishes the activity. onSaveSuccess or showSaveFailure sets the result and dismisses
 * that dialog after 2000 ms, so the screen closes either way. Order matters: both save callbacks
 * use progressDialog with !!, so showProgress must come first, and onModelsLoaded needs the
 * adapter that showFields creates.
 */
package co.miteno.miteno.ui.edit_vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ble.device.VehicleData
import app.callbacks2.FieldState
import app.callbacks2.SettingsAdapter
import app.callbacks2.TextCallback
import app.callbacks2.VehicleEditPresenter
import app.callbacks2.VehicleEditView
import app.companion.setupToolbar
import app.di.showDialogOnUiThread
import app.trends4.MvpActivity
import co.miteno.miteno.R
import app.datastore2.SessionManager
import co.miteno.miteno.vehicleSetup.RedoSetupWarningActivity
import co.miteno.miteno.utils.dialog.ProgressDialog as LoadingDialog

/**
 * This activity is used to edit the details of an existing vehicle.
 */
class EditVehicleActivity : MvpActivity<VehicleEditView, VehicleEditPresenter>(), VehicleEditView, TextCallback {

    lateinit var mRecyclerView: RecyclerView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mButtonSave: Button
    /**
     * Stays null until showFields runs, and onModelsLoaded dereferences it with !!.
     */
    private var adapter: SettingsAdapter? = null
    /**
     * Assigned by showProgress; onSaveSuccess and showSaveFailure dereference it with !!, so
     * calling them earlier throws.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * This Handler uses the looper of the thread that constructs the activity, so the delayed
     * dismissals run on that thread.
     */
    private val handler = Handler()

    override fun createPresenter(): VehicleEditPresenter = VehicleEditPresenter()

    /** Create the fields for the UI adapter **/
    override fun showFields(editVehicleItems: List<FieldState>) {
        mProgressBar.visibility = View.GONE
        mButtonSave.visibility = View.VISIBLE
        // Each call replaces the layout manager and adapter, so any earlier field list is dropped.
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(true)
        // Passing this makes the activity the adapter's callback, so field events reach
        // onTextEntered and onCancelled here.
        adapter = SettingsAdapter(editVehicleItems, this)
        mRecyclerView.adapter = adapter
    }

    /** On load, fetch the Array items and hand them to the presenter **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_vehicle)
        mProgressBar = findViewById(R.id.loading_indicator)
        mButtonSave = findViewById(R.id.button_save)
        mRecyclerView = findViewById(R.id.recycler_view)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(this, toolbar)

        // The spinner stays visible and the save button hidden until showFields swaps them.
        mProgressBar.visibility = View.VISIBLE
        mButtonSave.visibility = View.GONE

        val items = resources.getStringArray(R.array.settings_edit_vehicle_items)
        val engineUnit = resources.getString(R.string.engine_capacity_unit)
        // The id comes from the extra that createIntent writes; it is null when the extra is
        // missing.
        presenter.load(items, engineUnit, intent.extras?.getString("VEHICLE_ID"))
    }

    /** On save vehicle click, save the changes **/
    fun onSaveClick(view: View) {
        presenter.save()
    }

    override fun onModelsLoaded() {
        // This throws if it runs before showFields has created the adapter.
        adapter!!.notifyDataSetChanged()

    }

    override fun getDefaultColour() = resources.getString(R.string.colour_other)

    override fun getYearOptions(): List<String> = VehicleData.getYears()

    override fun getModelOptions(make: String): List<String> {
        return VehicleData.getModelsForMake(this, make)
    }

    override fun getMakeOptions(): List<String> = VehicleData.getMakeNames(this)

    /** Show the saved message and close the dialog after a delay **/
    override fun onSaveSuccess() {
        progressDialog!!.showDone(R.string.details_saved).let {
            // RESULT_OK is set before the delayed dismissal, so when the dismiss listener calls
            // finish the caller gets this result.
            setResult(RESULT_OK, null)
            handler.postDelayed({
                progressDialog!!.dismiss()
            }, 2000)
        }
    }

    /** Display a loader that when dismissed, returns to the previous screen **/
    override fun showProgress() {
        // Each call builds a new dialog and replaces the stored reference.
        progressDialog = LoadingDialog(this, R.string.please_wait)
            .apply {
                // Any dismissal, including the delayed one after a save, closes the screen.
                setOnDismissListener { finish() }
            }.also {
                it.show()
            }
    }

    /**
     * The spread operator copies the resource array into a List.
     */
    override fun getFuelTypeOptions(): List<String> = listOf(*resources.getStringArray(R.array.fuel_types))

    override fun getFuelTrimOptions(): List<String> = VehicleData.getFuelTrimValues(this)

    override fun getEngineSizeOptions(): List<String> = VehicleData.getEngineCapacities(this)

    override fun getTransmissionOptions(): List<String> {
        return listOf(*resources.getStringArray(R.array.transmissions))
    }

    override fun getColourOptions(): List<String> = listOf(*resources.getStringArray(R.array.colour_list))

    override fun showError(messageId: Int) {
        // Shows a dialog with the error title, the given message and an OK button.
        showDialogOnUiThread(R.string.error, messageId, android.R.string.ok)
    }

    override fun showSaveFailure() {
        progressDialog!!.showError(R.string.failed_to_save).let {
            // This mirrors onSaveSuccess but sets RESULT_CANCELED, so the screen still closes
            // after 2000 ms.
            setResult(RESULT_CANCELED, null)
            handler.postDelayed({
                progressDialog!!.dismiss()
            }, 2000)
        }
    }

    override fun showLoadError() = Toast.makeText(this, R.string.warning_offline_makes, Toast.LENGTH_SHORT).show()

    override fun showModelError() = Toast.makeText(this, R.string.warning_offline_models, Toast.LENGTH_SHORT).show()

    /** Text based changes to the Adapter field is received below **/
    override fun onTextEntered(make: String) {
        presenter.onMakeChanged(make)
    }

    /** Demo users may not redo the vehicle setup **/
    override fun onCancelled() {
        // In demo mode only a toast is shown and no other screen is started.
        if (SessionManager.getInstance().isDemoMode) {
            Toast.makeText(this, R.string.demo_user_not_allowed, Toast.LENGTH_SHORT).show()
        } else {
            // The id passed on is the presenter's vehicleId, not the intent extra read directly.
            RedoSetupWarningActivity.start(this, presenter.vehicleId)
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?, vehicleId: String?): Intent {
            // The nullable context and vehicleId go straight into the Intent; a null id writes a
            // null extra, which the activity reads back as null.
            return Intent(context, EditVehicleActivity::class.java).apply {
                putExtra("VEHICLE_ID", vehicleId)
            }
        }
    }
}
