/*
 * Drives the Privacy screen from a signed-in SignedInStart. It reads the stored GPS setting
 * through the DI's use case, flips both switches, and waits until the user's settings and the
 * backend account's profile follow. It then reopens the screen from the same tab and checks both
 * switches again. Each check goes through waitFor, which turns the main looper between polls so
 * that the app's background saves can land.
 */
package settings

import android.widget.CompoundButton
import app.user.usecase.GetUserSettingsUseCase
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Privacy entry's switches change what the app stores (GPS use in the user's settings,
 * public visibility in the profile the backend gets) and show it when the screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class PrivacyTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    @Test
    fun switchesAreStoredAndShownAgain() {
        val tab = start.settingsTab()
        val privacy = start.open(start.tap(tab, "Privacy"))
        val gps = privacy.findViewById<CompoundButton>(R.id.switch1)
        val visible = privacy.findViewById<CompoundButton>(R.id.switchLeaderboards)
        val settings = start.di.instance<GetUserSettingsUseCase>()
        // The switch is trusted only once it equals what the use case returns, so the flip below
        // starts from the stored state whichever value that is.
        start.waitFor("the stored settings") { gps.isChecked == runBlocking { settings().gpsEnabled } }

        // GPS is flipped from whatever was stored, so the test holds for either start value.
        // Visibility must end true, so it is expected to start off before the click toggles it.
        gps.isChecked = !gps.isChecked
        visible.performClick()
        start.waitFor("the GPS setting") { runBlocking { settings().gpsEnabled } == gps.isChecked }
        // The backend keeps the profile as JSON, so the boolean's toString is the bare text true.
        start.waitFor("the public profile") { start.account.profile["publicVisibility"].toString() == "true" }

        // A fresh Privacy screen is started from the same tab, so its switches come from storage
        // and not from the first screen's views.
        val again = start.open(start.tap(tab, "Privacy"))
        start.waitFor("the switches shown again") {
            again.findViewById<CompoundButton>(R.id.switch1).isChecked == gps.isChecked &&
                again.findViewById<CompoundButton>(R.id.switchLeaderboards).isChecked
        }
        assertTrue(visible.isChecked)
    }
}
