/*
 * Shows two privacy switches, one for location use and one for public leaderboard visibility, plus
 * links to the privacy policy and terms pages. Each switch's shown state is loaded through a
 * settings or user query, and each user toggle calls a companion helper that enables or disables
 * the setting. Toggle work is held in a per-switch CompositeDisposable, so a new toggle cancels
 * the one still running for that switch. All subscriptions are disposed when the activity is
 * destroyed.
 */
package co.miteno.miteno.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import co.miteno.miteno.R
import com.google.android.material.switchmaterial.SwitchMaterial
import app.di.ServiceLocator
import app.companion.enableDisableAllowGPS
import app.companion.enableDisablePublicVisibility
import app.companion.isAllowGPSEnabled
import app.companion.isPublicVisibilityEnabled
import app.companion.setupToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.PushUserProfileToRemote
import app.domain.usersettings.DisableGps
import app.domain.usersettings.DisablePublicVisibility
import app.domain.usersettings.EnableGps
import app.domain.usersettings.EnablePublicVisibility

/**
 *  Handles privacy settings
 */
class PrivacyActivity: AppCompatActivity() {

    private val enablePublicVisibility: EnablePublicVisibility = ServiceLocator.getService(
        EnablePublicVisibility::class.java)
    private val disablePublicVisibility: DisablePublicVisibility = ServiceLocator.getService(
        DisablePublicVisibility::class.java)
    private val enableGps: EnableGps = ServiceLocator.getService(EnableGps::class.java)
    private val disableGps: DisableGps = ServiceLocator.getService(DisableGps::class.java)
    private val getCurrentUser: GetCurrentUserUseCase =
        ServiceLocator.getService(GetCurrentUserUseCase::class.java)
    private val pushUserProfileToRemote: PushUserProfileToRemote =
        ServiceLocator.getService(PushUserProfileToRemote::class.java)
    private val getUserSettings: GetUserSettingsUseCase =
        ServiceLocator.getService(GetUserSettingsUseCase::class.java)
    /**
     * Assigned in onCreate, so it must not be read before setContentView has run.
     */
    private lateinit var allowGpsSwitch: SwitchMaterial
    private lateinit var leaderboardSwitch: SwitchMaterial
    /**
     * This is a var because a disposed CompositeDisposable cannot be reused, so each toggle swaps
     * in a new one.
     */
    private var publicVisibilityDisposables = CompositeDisposable()
    private var gpsDisposables = CompositeDisposable()
    /**
     * Holds the load subscriptions that set the switches from stored values.
     */
    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        setupToolbar(findViewById<Toolbar>(R.id.toolbar)!!)

        allowGpsSwitch = findViewById(R.id.switch1)
        leaderboardSwitch = findViewById(R.id.switchLeaderboards)
        // Both switches start unchecked until the stored values arrive. The location listener is
        // attached only afterwards, so this reset does not run onGpsChanged.
        allowGpsSwitch.isChecked = false
        leaderboardSwitch.isChecked = false

        allowGpsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onGpsChanged(buttonView, isChecked)
        }

        bindLeaderboardSwitch()
    }

    override fun onResume() {
        super.onResume()
        // This runs again on each resume, so the location switch is refreshed after returning to
        // the screen. Errors are ignored and the switch keeps its current state. The listener is
        // already attached, so a loaded value that differs from the switch runs onGpsChanged.
        subscriptions.add(isAllowGPSEnabled(getUserSettings).observeOn(AndroidSchedulers.mainThread()).subscribe({ enabled ->
                allowGpsSwitch.isChecked = enabled
            }, { _ -> })
        )
    }

    private fun bindLeaderboardSwitch() {
        // An error is shown as visibility off, because onErrorReturnItem(false) turns it into
        // false. The result is posted to the main thread, so the listener below is usually
        // attached before it lands.
        subscriptions.add(isPublicVisibilityEnabled(getCurrentUser).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(false).subscribe { enabled ->
            leaderboardSwitch.isChecked = enabled
        })
        leaderboardSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onPublicVisibilityChanged(buttonView, isChecked)
        }
    }

    /**
     * Opens the privacy policy page in whatever app handles a view intent. The clicked View is not
     * used.
     */
    public fun privacyPolicyClicked(view: View) {
        val googleUrl = Uri.parse("https://vendor.example/privacy")
        val intent = Intent(Intent.ACTION_VIEW, googleUrl)
        startActivity(intent)
    }

    public fun termsOfUseClicked(view: View) {
        val googleUrl = Uri.parse("https://vendor.example/terms")
        val intent = Intent(Intent.ACTION_VIEW, googleUrl)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Disposing first cancels any toggle request still running before the activity goes away.
        publicVisibilityDisposables.dispose()
        gpsDisposables.dispose()
        subscriptions.dispose()
        super.onDestroy()
    }

    private fun onPublicVisibilityChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Cancels a visibility change still in flight, so quick toggles leave only the latest
        // request running.
        publicVisibilityDisposables.dispose()
        publicVisibilityDisposables = CompositeDisposable()

        // The isChecked value selects enable or disable inside the helper, which also receives the
        // profile-push use case.
        publicVisibilityDisposables.add(enableDisablePublicVisibility(enablePublicVisibility,
            disablePublicVisibility, pushUserProfileToRemote, isChecked).subscribe())
    }

    private fun onGpsChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        gpsDisposables.dispose()
        gpsDisposables = CompositeDisposable()

        gpsDisposables.add(enableDisableAllowGPS(enableGps, disableGps, isChecked).subscribe())
    }
}
