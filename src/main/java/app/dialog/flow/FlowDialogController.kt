/*
 * Runs a multi-screen setup dialog. show2 registers a connection listener with the
 * VehicleConnectionManager singleton, picks the offline or welcome view from the current BLE state
 * and shows it in a BaseSetupView. After that, showScreen swaps the dialog content. It is called
 * by the screen views through screenListener.onResult, and by connectionListener when the state
 * moves into or out of CONNECTED_TO_APP. A non-null dialog means the flow is running: showScreen
 * and the connection callback do nothing until show2 has set it. Only the step view is kept, so
 * its monitoring can be stopped before another screen replaces it.
 */
package app.dialog.flow

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.AutocalibrationListener
import app.datastore2.VehicleConnectionManager
import app.syderel.DatabaseProvider
import app.syderel.SydeRelFailureView
import app.syderel.SydeRelOfflineView
import app.syderel.SydeRelStepView
import app.syderel.SydeRelSuccessView
import ble.pairing.BleState
import dialog.BaseSetupView
import dtc.DtcClearResult as Screen
import dtc.DtcClearStepListener as BootloaderCallback

/**
 * Call [.show2] to show.
 *
 * To move between states, call [.showScreen] with a
 * [Screen].
 */
class FlowDialogController(private val activity: AppCompatActivity) {
    /**
     * Carries the first view from show2 into the BaseSetupView constructor.
     */
    private val contentHolder: ContentHolder = ContentHolder()
    private var dialog: BaseSetupView? = null
    /**
     * The connection listener compares against this to tell whether offline is already showing.
     */
    private var currentScreen = Screen.welcome
    private var activeStep: SydeRelStepView? = null

    private fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Unregisters the listener before dismissing, so later BLE state changes no longer drive this
     * flow.
     */
    private fun stopAndDismiss() {
        VehicleConnectionManager.getInstance().removeStateListener(connectionListener)
        dismissDialog()
    }

    fun showScreen(screen: Screen) {
        if (dialog == null) {
            // already stopped
            return
        }
        // The old step view is about to be replaced, so its monitoring is stopped first.
        if (activeStep != null) {
            activeStep!!.stopMonitoring()
            activeStep = null
        }
        currentScreen = screen
        if (isActivityGone) {
            stopAndDismiss()
            return
        }
        // Any value other than these five ends the flow: the listener is removed and the dialog is
        // dismissed.
        when (screen) {
            Screen.welcome -> dialog?.setContentView(DatabaseProvider(activity, screenListener))
            Screen.step -> {
                // The reference is kept so the next showScreen call can stop this view's
                // monitoring.
                activeStep = SydeRelStepView(activity, screenListener, activity.lifecycleScope)
                dialog?.setContentView(activeStep!!)
            }
            Screen.success -> dialog?.setContentView(SydeRelSuccessView(activity, screenListener))
            Screen.failure -> dialog?.setContentView(SydeRelFailureView(activity, screenListener))
            Screen.offline -> dialog?.setContentView(SydeRelOfflineView(activity, screenListener))
            else -> stopAndDismiss()
        }
    }

    fun show2() {
        if (isActivityGone) {
            stopAndDismiss()
            return
        }
        VehicleConnectionManager.getInstance().addStateListener(connectionListener)
        if (VehicleConnectionManager.getInstance().state
                != BleState.CONNECTED_TO_APP
        ) {
            // Marking offline here lets a later CONNECTED_TO_APP event move to welcome. The
            // connected branch leaves currentScreen at its previous value, which is welcome on
            // first use.
            currentScreen = Screen.offline
            contentHolder.setContent(SydeRelOfflineView(activity, screenListener))
        } else {
            contentHolder.setContent(DatabaseProvider(activity, screenListener))
        }
        dialog = BaseSetupView(activity, contentHolder.content)
        dialog?.show()
    }

    private val isActivityGone: Boolean
        private get() = activity == null

    private val connectionListener: AutocalibrationListener = object : AutocalibrationListener {
        // For example, on step with a non-connected state, the flow goes to offline. Further
        // non-connected states are ignored while offline. CONNECTED_TO_APP while offline returns
        // to welcome, and CONNECTED_TO_APP on step changes nothing.
        override fun onStateChanged(state: BleState) {
            if (dialog == null) {
                return
            }
            // Losing the connection moves to offline. While on offline, connecting to the app goes
            // back to welcome.
            if (state !== BleState.CONNECTED_TO_APP
                && currentScreen !== Screen.offline
            ) {
                showScreen(Screen.offline)
            } else if (state === BleState.CONNECTED_TO_APP && currentScreen === Screen.offline) {
                showScreen(Screen.welcome)
            }
        }

        override fun onReset() {}
    }
    private val screenListener: BootloaderCallback = object : BootloaderCallback {
        // Shows a plain alert whose OK button only closes it; the flow screen stays as it is.
        override fun onStepWarning(title: String, message: String) {
            if (isActivityGone) {
                stopAndDismiss()
                return
            }
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        // Screen views report their outcome here, and it becomes the next screen.
        override fun onResult(type: Screen) {
            showScreen(type)
        }
    }
    private val screenRouter: ScreenRouter

    init {
        screenRouter = ScreenRouter(screenListener)
    }
}
