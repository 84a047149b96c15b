/*
 * Lists the current vehicle and the other vehicles, and routes taps to the details, edit and
 * add-vehicle screens. Other screens open it through launchForResult, and a back press reports
 * result code 8244. The presenter loads vehicles in onCreate and again in every onResume, so a
 * first start loads twice. Each showVehicles call rebuilds the adapter. A successful edit redraws
 * the first row.
 */
package co.miteno.miteno.ui.vehicles

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import co.miteno.miteno.ui.edit_vehicle.EditVehicleActivity
import co.miteno.miteno.ui.setup.AddVehicleActivity
import co.miteno.miteno.ui.vehicle_details.VehicleDetailsActivity
import app.di.AppModule
import kotlinx.coroutines.runBlocking
import app.vehicle3.Vehicle2 as Vehicle
import app.trends4.MvpActivity
import org.kodein.di.instance
import app.ralletra.DeleteRalleTra
import app.datastore2.SessionManager
import app.companion.setupToolbar
import app.settings.vehicles.VehicleActionListener
import app.settings.vehicles.VehicleAdapter
import app.settings.vehicles.VehiclesPresenter
import app.settings.vehicles.VehiclesView

class VehiclesActivity :
    MvpActivity<VehiclesView, VehiclesPresenter>(),
    VehiclesView,
    VehicleActionListener {

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance in the task and removes the
         * activities above it. Without clearTop, a new instance is stacked.
         */
        private fun createIntent(context: Context, clearTop: Boolean): Intent {
            return Intent(context, VehiclesActivity::class.java).apply {
                if (clearTop) flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        fun launchForResult(activity: Activity, clearTop: Boolean) {
            activity.startActivityForResult(
                createIntent(
                    activity,
                    clearTop
                ),
                8245
            )
        }
    }
    /**
     * Resolved from AppModule.dependencies through a Kodein property delegate, not created here.
     */
    private val deleteRalleTra: DeleteRalleTra by AppModule.dependencies.instance()
    private lateinit var recyclerView: RecyclerView
    private var adapter: VehicleAdapter? = null

    override fun createPresenter(): VehiclesPresenter {
        return VehiclesPresenter()
    }

    override fun onSetUpNewVehicle() {
        // Demo sessions get a toast and no setup screen.
        if(SessionManager.getInstance().isDemoMode){
            Toast.makeText(this, R.string.demo_user_not_allowed, Toast.LENGTH_SHORT).show()
        }else{
            // Drops any pending vehicle before a new setup starts
            runBlocking { deleteRalleTra() }
            // runBlocking holds the main thread until the deletion returns. That is why the add
            // screen starts only after the deletion finishes.
            startActivity(AddVehicleActivity.createIntent(this))
        }
    }

    override fun showVehicles(vehicle: Vehicle, otherVehicles: List<Vehicle>) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        adapter = VehicleAdapter(vehicle, otherVehicles, this)
        recyclerView.adapter = adapter
    }

    override fun onVehicleEdit(vehicle: Vehicle) {
        // The request code must match the one checked in onActivityResult, or the returned result
        // is ignored.
        startActivityForResult(
            EditVehicleActivity.createIntent(this, vehicle.vehicleId),
            54818
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 54818 && resultCode == Activity.RESULT_OK) {
            // Only adapter position 0 is redrawn here. onResume, which runs after this callback,
            // reloads the whole list anyway.
            adapter?.notifyItemChanged(0)
        }
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity. 8244 is neither
        // RESULT_OK nor RESULT_CANCELED.
        setResult(8244)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicles)
        recyclerView = findViewById(R.id.recycler_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(this, toolbar)

        presenter.loadVehicles()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after onCreate, so returning
        // from the edit, details or add screens shows fresh data.
        presenter.loadVehicles()

    }

    override fun onVehicleClick(vehicle: Vehicle) {
        // Only the vehicle id travels in the intent. The details screen loads the rest itself.
        startActivity(VehicleDetailsActivity.createIntent(this, vehicle))
    }
}
