/*
 * Shows the advanced settings screen. It has two switches, one for less accurate location and one
 * for odometer entry prompts, and rows that open the firmware, calibration and licences screens.
 * Each resume loads the user settings. On the main thread, a result goes to SettingsHandler, which
 * sets the switches, and a failure goes to ErrorHandler, which turns both off. A switch change,
 * whether from the user or from those handlers, reaches the change listeners, which send enable or
 * disable requests. The shared applyingLoadError flag mutes those listeners while the error path
 * resets the switches.
 */
package co.miteno.miteno.ui.main.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.companion.setupToolbar
import app.di.ServiceLocator
import app.domain.usersettings.DisableLessAccurateLocation
import app.domain.usersettings.DisableOdometerPrompts
import app.domain.usersettings.EnableLessAccurateLocation
import app.domain.usersettings.EnableOdometerPrompts
import app.ui.firmware.enableDisableLessAccurateLocation
import app.ui.firmware.enableDisableShowEnterOdometerPrompts
import app.ui.firmware.getUserSettingsJava
import app.user.usecase.GetUserSettingsUseCase
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.licenses.LicencesActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import user.settings.UserSettings

class AdvancedActivity : AppCompatActivity() {

    private val enableLessAccurateLocation =
        ServiceLocator.getService(EnableLessAccurateLocation::class.java)
    private val disableLessAccurateLocation =
        ServiceLocator.getService(DisableLessAccurateLocation::class.java)
    private val enableShowEnterOdometerPrompts =
        ServiceLocator.getService(EnableOdometerPrompts::class.java)
    private val disableShowEnterOdometerPrompts =
        ServiceLocator.getService(DisableOdometerPrompts::class.java)
    private val getUserSettings = ServiceLocator.getService(GetUserSettingsUseCase::class.java)

    /**
     * Reassigned on each toggle. A disposed CompositeDisposable disposes anything added to it
     * later straight away, so the next request needs a fresh one.
     */
    private var lessAccurateLocationDisposables = CompositeDisposable()
    private var odometerPromptDisposables = CompositeDisposable()
    private val userSettingsDisposables = CompositeDisposable()
    /**
     * Bound in onCreate, before onResume starts the load, so no load result or listener can reach
     * these fields unset.
     */
    private lateinit var switchLocationAccuracy: SwitchMaterial
    private lateinit var switchShowEnterOdometerPrompts: SwitchMaterial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced)
        switchLocationAccuracy = findViewById(R.id.switchLocationAccuracy)
        switchShowEnterOdometerPrompts = findViewById(R.id.switchShowEnterOdometerPrompts)
        val appVersion: TextView = findViewById(R.id.appVersion)
        appVersion.text = "App version: 2.3.1.600"

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbar(toolbar)

        val licencesView: RelativeLayout = findViewById(R.id.licencesView)
        val firmwareView: RelativeLayout = findViewById(R.id.firmwareView)
        val calibrationView: RelativeLayout = findViewById(R.id.calibrationView)

        firmwareView.setOnClickListener { onFirmwareClick(it) }
        calibrationView.setOnClickListener { onCalibrationClick(it) }
        // Setting isChecked from code also fires these listeners when the state changes, so
        // applying loaded settings sends enable or disable requests too.
        switchLocationAccuracy.setOnCheckedChangeListener { v, b -> onLessAccurateLocationChanged(v, b) }
        switchShowEnterOdometerPrompts.setOnCheckedChangeListener { v, b -> onShowOdometerPromptsChanged(v, b) }
        licencesView.setOnClickListener { onLicencesClick(it) }
    }

    override fun onDestroy() {
        // Ends pending requests and any load still running, so no result reaches the switches of a
        // destroyed screen.
        lessAccurateLocationDisposables.dispose()
        odometerPromptDisposables.dispose()
        userSettingsDisposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so settings changed elsewhere show on return. observeOn comes
        // before doOnError, so ErrorHandler touches the views on the main thread. The empty error
        // consumer gives the subscription its own error handler, since doOnError has already reset
        // the switches.
        userSettingsDisposables.add(
            getUserSettingsJava(getUserSettings)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorHandler::onError)
                .subscribe(settingsHandler::onSettingsLoaded, { })
        )
    }

    private fun onFirmwareClick(view: View) {
        startActivity(Intent(this, FirmwareSettingsActivity::class.java))
    }

    private fun onCalibrationClick(view: View) {
        startActivity(Intent(this, CalibrationActivity::class.java))
    }

    private fun onLessAccurateLocationChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (applyingLoadError) return
        // Disposing the previous composite drops any earlier request still in flight, so only the
        // latest state is followed. Turning the switch on and then quickly off keeps only the
        // disable request subscribed.
        lessAccurateLocationDisposables.dispose()
        lessAccurateLocationDisposables = CompositeDisposable()
        lessAccurateLocationDisposables.add(
            enableDisableLessAccurateLocation(
                enableLessAccurateLocation,
                disableLessAccurateLocation,
                isChecked
            ).subscribe({}, {})
        )
    }

    private fun onShowOdometerPromptsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (applyingLoadError) return
        // Follows the same pattern as the location switch, with its own composite, so the two
        // settings never cancel each other's requests.
        odometerPromptDisposables.dispose()
        odometerPromptDisposables = CompositeDisposable()
        odometerPromptDisposables.add(
            enableDisableShowEnterOdometerPrompts(
                enableShowEnterOdometerPrompts,
                disableShowEnterOdometerPrompts,
                isChecked
            ).subscribe({}, {})
        )
    }

    private fun onLicencesClick(view: View) {
        startActivity(Intent(this, LicencesActivity::class.java))
    }

    /**
     * Although declared after the lifecycle methods, it is initialized when the activity is
     * constructed, so it exists before onResume subscribes with it.
     */
    private val errorHandler = ErrorHandler()
    /**
     * True only inside ErrorHandler.onError; both change listeners return at once while it is set.
     */
    private var applyingLoadError = false
    private inner class ErrorHandler {
        fun onError(throwable: Throwable) {
            // On a failed load both switches show off; the listeners send no request for this.
            applyingLoadError = true
            switchLocationAccuracy.isChecked = false
            switchShowEnterOdometerPrompts.isChecked = false
            applyingLoadError = false
        }
    }


    private val settingsHandler = SettingsHandler()
    private inner class SettingsHandler {
        fun onSettingsLoaded(settings: UserSettings) {
            // CompoundButton notifies only on a real change, so a setting that already matches its
            // switch sends no request. A stored true against an unchecked switch fires the
            // listener and sends an enable request.
            switchLocationAccuracy.isChecked = settings.lessAccurateLocationEnabled
            switchShowEnterOdometerPrompts.isChecked = settings.showEnterOdometerPrompts
        }
    }
}
