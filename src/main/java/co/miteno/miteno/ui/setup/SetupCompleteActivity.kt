/*
 * Finishes setup when the user taps: the handler suspends the vehicle service connector, then on
 * an IO coroutine saves the pending vehicle ID from GetRalleTra onto the current user and pushes
 * the profile to the remote. On success it resumes the connector, completes setup through
 * VehicleConnectionManager and opens either the main tabs or the vehicles screen. On failure it
 * restores the previous vehicle ID, resumes the connector and shows an error. The views bound in
 * onCreate must exist before the tap handler runs.
 */
package co.miteno.miteno.ui.setup

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ralletra.GetRalleTra
import app.user.usecase.GetCurrentUserUseCase as GetCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.UpdateUserUseCase as UpdateUser
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.MainTabActivity
import co.miteno.miteno.ui.vehicles.VehiclesActivity
import app.datastore2.VehicleConnectionManager
import app.di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import org.kodein.di.instance
import timber.log.Timber

class SetupCompleteActivity : AppCompatActivity() {

    /**
     * Kodein's by instance() resolves each dependency on first access, so here the lookups happen
     * inside the IO coroutine.
     */
    private val getCurrentUser: GetCurrentUser by AppModule.getDependencies().instance()
    private val updateUser: UpdateUser by AppModule.getDependencies().instance()
    private val pushUserProfileToRemote: PushUserProfileToRemote by AppModule.getDependencies().instance()
    private val getRalleTra: GetRalleTra by AppModule.getDependencies().instance()

    private lateinit var mTextStatus: TextView
    private lateinit var mProgress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_complete)

        mTextStatus = findViewById(R.id.setcom_lbl)
        mProgress = findViewById(R.id.update_progress_bar)
    }

    override fun onStart() {
        super.onStart()

        // Hides the progress bar each time the activity is started, so it is not visible before a
        // tap.
        mProgress.visibility = View.GONE
    }

    fun setupCompleteTapped(@Suppress("UNUSED_PARAMETER") v: View) {
        LogReporter.getInstance().post(LogEntry.forAndroid("SetupCompleteActivity setupCompleteTapped", "info", "App"))

        mTextStatus.text = "Saving user profile to cloud"
        mProgress.visibility = View.VISIBLE

        // showSuccess and showError both resume the connector.
        VehicleConnectionManager.getInstance().serviceConnector.setSuspended(true)

        // Runs the reads and writes off the main thread, and the coroutine is tied to this
        // activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val user = getCurrentUser()
            val ralleTra = getRalleTra()
            val vehicleId = ralleTra?.vehicleId

            // If either value is missing, nothing has been written yet, so the user record needs
            // no rollback.
            if (user == null || vehicleId == null) {
                showError()
                return@launch
            }

            val previousVehicleId = user.bondedVehicleId
            // Captured before the update because it decides where to navigate. For example, a null
            // bondedVehicleId goes to MainTabActivity, and any existing ID goes to
            // VehiclesActivity.
            val hadNoRemoteVehicle = previousVehicleId == null

            // Both steps are wrapped together, so a push failure after a successful local update
            // still triggers the rollback below.
            runCatching {
                // 1. store the pending vehicle's ID on the user
                updateUser.updateUser(user.copy(bondedVehicleId = vehicleId))
                // 2. push the user profile to the remote
                pushUserProfileToRemote()
            }.onSuccess {
                showSuccess(hadNoRemoteVehicle)
            }.onFailure { e ->
                Timber.w(e)

                // restore the previous vehicle ID
                updateUser.updateUser(user.copy(bondedVehicleId = previousVehicleId))

                showError()
            }
        }
    }

    /**
     * Switches to Main because it touches views, while its callers run on IO.
     */
    private fun showError() = lifecycleScope.launch(Dispatchers.Main) {
        VehicleConnectionManager.getInstance().serviceConnector.setSuspended(false)
        mProgress.visibility = View.GONE
        mTextStatus.text = "Unable to save user profile, please check your internet connection and try again."
        LogReporter.getInstance().post(LogEntry.forAndroid("update user failed", "info", "DCM"))
        Timber.d("DCM - error updating user")
    }

    private fun showSuccess(hadNoRemoteVehicle: Boolean) = lifecycleScope.launch(Dispatchers.Main) {
        LogReporter.getInstance().post(LogEntry.forAndroid("update user success", "info", "DCM"))

        VehicleConnectionManager.getInstance().serviceConnector.setSuspended(false)
        VehicleConnectionManager.getInstance().completeSetup()
        mProgress.visibility = View.GONE

        // The flag passed to both screens is true in each branch.
        if (hadNoRemoteVehicle) {
            val intent = MainTabActivity.createIntent(this@SetupCompleteActivity, true)
            startActivity(intent)
        } else {
            VehiclesActivity.launchForResult(this@SetupCompleteActivity, true)
        }
    }
}
