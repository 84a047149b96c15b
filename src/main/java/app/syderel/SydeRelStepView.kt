/*
 * Drives a three-step guided view for clearing vehicle fault codes and reports close, success or
 * failure to a DtcClearStepListener. The confirm button advances the step held in currentStep.
 * Step 0 needs no open trip session; step 1 sends reset requests until three have completed; step
 * 2 needs an open session, arms the tracker and requests the fault list. The status callback
 * registered in init then finalises after a five-second delay, comparing the count of active codes
 * with the count captured when the view was built.
 */
package app.syderel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.datastore2.RealmRepository
import app.datastore2.VehicleConnectionManager
import app.di.ServiceLocator
import app.trip2.TripManager
import app.vehicle3.getCurrentUserVehicle
import co.miteno.miteno.R
import device.RequestCallback
import device.VoidCallback
import dtc.DtcClearResult
import dtc.DtcClearStepListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.current.CurrentUserResolver

class SydeRelStepView(
    context: Context,
    private val listener: DtcClearStepListener?,
    private val coroutineScope: CoroutineScope
) : LinearLayout(context) {

    /**
     * Counts reset requests sent in step 1 and how many of them failed; onPowerCheck swaps in a
     * fresh instance to restart the count.
     */
    private class StepCounter {
        var pending = false
        var attempts = 0
        var failures = 0
    }

    /**
     * Holds the flag that lets finaliseCodesCleanup run, plus the baseline count of active fault
     * codes; engineStartTime stores that count, not a time.
     */
    private inner class EngineStartTracker {
        var armed = false
        var engineStartTime: Long = 0L

        init {
            // With no vehicle for the resolved user, the baseline stays 0.
            getCurrentUserVehicle(getCurrentUserDomainLegacy)?.let { vehicle ->
                engineStartTime = RealmRepository.getInstance().countActiveDtcCodes(vehicle.vehicleId)
            }
        }
    }

    private val getCurrentUserDomainLegacy =
        ServiceLocator.getService(CurrentUserResolver::class.java)

    private lateinit var mTitleText: TextView
    private lateinit var mMessageText: TextView
    private lateinit var mImage: ImageView
    private lateinit var mTitleMessageText: TextView
    private lateinit var mExitButton: Button
    private lateinit var mConfirmButton: Button
    private lateinit var mProgress: ProgressBar

    /**
     * Step index from 0 to 2; only advanceStep and onPowerCheck change it.
     */
    private var currentStep = 0
    private var stepCounter = StepCounter()
    /**
     * Must stay below getCurrentUserDomainLegacy, because the tracker's init reads that field to
     * capture the baseline; declared earlier, it would read an uninitialised field.
     */
    private val engineStartTracker = EngineStartTracker()
    private var finaliseJob: Job? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each status event calls this, but finaliseCodesCleanup returns at once unless step 2 has
     * armed the tracker.
     */
    private val finaliseCallback = VoidCallback { finaliseCodesCleanup() }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_dtc_clear_step, this, true)
        bindViews(this)
        // Registered before any step runs; reportResult and stopMonitoring clear it.
        VehicleConnectionManager.getInstance().setStatusCallback(finaliseCallback)
        showStepContent(currentStep)
    }

    private fun bindViews(view: View) {
        mProgress = view.findViewById<ProgressBar>(R.id.progress)
        mExitButton = view.findViewById<Button>(R.id.button_exit).also {
            it.setOnClickListener { notifyClose() }
        }
        mConfirmButton = view.findViewById<Button>(R.id.button_confirm).also {
            it.setOnClickListener { advanceStep() }
        }
        mTitleText = view.findViewById(R.id.intro)
        mTitleMessageText = view.findViewById(R.id.title_message)
        mMessageText = view.findViewById(R.id.message)
        mImage = view.findViewById(R.id.image)
    }

    /**
     * Indexes outside 0 to 2 leave the views unchanged.
     */
    private fun showStepContent(stepIndex: Int) {
        when (stepIndex) {
            0 -> {
                mTitleText.text = "Turn Engine Off"
                mTitleMessageText.text = "Step 1 of 3"
                mMessageText.text = "Turn your engine off and then press continue"
                mImage.setImageResource(R.drawable.turn_engine_off)
            }
            1 -> {
                mTitleText.text = "Turn Power On"
                mTitleMessageText.text = "Step 2 of 3"
                mMessageText.text = "Turn the key as far as possible WITHOUT starting the engine"
                mImage.setImageResource(R.drawable.turn_power_on)
            }
            2 -> {
                mTitleText.text = "Start Your Engine"
                mTitleMessageText.text = "Step 3 of 3"
                mMessageText.text = "Start your engine and then press continue"
                mImage.setImageResource(R.drawable.connect_car)
            }
        }
    }

    private fun advanceStep() {
        when (currentStep) {
            0 -> {
                // While a trip session is open, the listener gets the engine-off warning and the
                // step does not advance.
                if (TripManager.getInstance().isSessionOpen) {
                    listener!!.onStepWarning("Turn Engine Off", "Turn your engine off and then press continue")
                } else {
                    showStepContent(++currentStep)
                }
            }
            1 -> {
                // The buttons stay hidden until onPowerCheck settles the outcome, so a second tap
                // cannot start another request chain.
                showProgress()
                scheduleStepCheck()
            }
            2 -> {
                if (!TripManager.getInstance().isSessionOpen) {
                    listener!!.onStepWarning("Start Your Engine", "Start your engine and then press continue")
                    return
                }
                showProgress()
                // Armed before the request so the secondary callback can finalise. onFailure disarms
                // it again.
                engineStartTracker.armed = true
                VehicleConnectionManager.getInstance().serviceConnector.requestDtcList(object : RequestCallback {
                    override fun onSuccess() {}

                    override fun onFailure() {
                        engineStartTracker.armed = false
                        // Posted to the main looper so the view changes run on the UI thread,
                        // whatever thread delivers the callback.
                        mainHandler.post {
                            showButtons()
                            reportResult(DtcClearResult.failure)
                        }
                    }
                })
            }
        }
    }

    private fun scheduleStepCheck() {
        // Each call counts one attempt; onPowerCheck calls back here until more than two attempts
        // have completed.
        stepCounter.pending = true
        stepCounter.attempts += 1
        VehicleConnectionManager.getInstance().serviceConnector.requestDtcReset(object : RequestCallback {
            override fun onSuccess() {
                mainHandler?.post { onPowerCheck(false) }
            }

            override fun onFailure() {
                mainHandler?.post { onPowerCheck(true) }
            }
        })
    }

    private fun onPowerCheck(failed: Boolean) {
        if (failed) stepCounter.failures++
        when {
            // Both counters grow with each response, so after the third response this branch needs
            // all three to have failed. For example, 3 attempts with 2 failures takes the next
            // branch to step 2.
            stepCounter.attempts > 2 && stepCounter.failures > 2 -> {
                listener!!.onStepWarning(
                    "Turn Power On",
                    "Turn the key as far as possible WITHOUT starting the engine"
                )
                // A fresh counter lets the next confirm tap start another three attempts.
                stepCounter = StepCounter()
                currentStep = 1
                showButtons()
                showStepContent(currentStep)
            }
            stepCounter.attempts > 2 -> {
                currentStep = 2
                stepCounter.pending = false
                showButtons()
                showStepContent(currentStep)
            }
            else -> scheduleStepCheck()
        }
    }

    private fun finaliseCodesCleanup() {
        if (!engineStartTracker.armed) return
        // A repeated status event cancels the pending job, so only the last event within five
        // seconds finalises.
        finaliseJob?.cancel()
        finaliseJob = SupervisorJob()
        finaliseJob = coroutineScope.launch {
            delay(5000)
            // Checked again because onFailure may have disarmed during the delay.
            if (engineStartTracker.armed) {
                engineStartTracker.armed = false
                showButtons()
                val activeCodes = RealmRepository.getInstance()
                    .countActiveDtcCodes(getCurrentUserVehicle(getCurrentUserDomainLegacy)!!.vehicleId)
                // Fails when codes remain and their number has not dropped below the baseline.
                // With a baseline of 3, a count of 2 succeeds and 3 fails; a count of 0 always
                // succeeds.
                if (activeCodes > 0 && activeCodes >= engineStartTracker.engineStartTime) {
                    reportResult(DtcClearResult.failure)
                } else {
                    reportResult(DtcClearResult.success)
                }
            }
        }
    }

    private fun showProgress() {
        mProgress.visibility = VISIBLE
        mConfirmButton.visibility = INVISIBLE
        mExitButton.visibility = INVISIBLE
    }

    private fun showButtons() {
        mProgress.visibility = INVISIBLE
        mConfirmButton.visibility = VISIBLE
        mExitButton.visibility = VISIBLE
    }

    private fun notifyClose() {
        listener?.onResult(DtcClearResult.close)
    }

    private fun reportResult(result: DtcClearResult) {
        // Cleared before notifying, so later status events no longer reach finaliseCallback.
        VehicleConnectionManager.getInstance().clearStatusCallback()
        listener?.onResult(result)
    }

    /** Clears the secondary listener registered in init. */
    fun stopMonitoring() {
        VehicleConnectionManager.getInstance().clearStatusCallback()
    }

    private companion object
}
