/*
 * Opens the Advanced screen from the settings tab of a signed-in app and checks that both switches
 * show the stored settings. It then flips each switch and waits for the store to change. Finally
 * it reopens the screen and checks that the flipped values are shown. The baseline is read before
 * any click, so each later check compares against it.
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
 * The Advanced entry's switches (less accurate location, odometer prompts) change the
 * user's stored settings and show them when the screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class AdvancedTest {
    /**
     * A fresh signed-in app for each test instance; stop tears it down after each test.
     */
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    @Test
    fun switchesAreStoredAndShownAgain() {
        val tab = start.settingsTab()
        val settings = start.di.instance<GetUserSettingsUseCase>()
        // A snapshot taken before any tap; the switches' expected states come from it rather than
        // from assumed defaults.
        val stored = runBlocking { settings() }
        val advanced = start.open(start.tap(tab, "Advanced"))
        val location = advanced.findViewById<CompoundButton>(R.id.switchLocationAccuracy)
        val odometer = advanced.findViewById<CompoundButton>(R.id.switchShowEnterOdometerPrompts)
        start.waitFor("the stored settings") {
            location.isChecked == stored.lessAccurateLocationEnabled && odometer.isChecked == stored.showEnterOdometerPrompts
        }

        // A click toggles the switch, and the wait passes only once the stored value differs from
        // the snapshot.
        location.performClick()
        start.waitFor("the location setting") { runBlocking { settings() }.lessAccurateLocationEnabled != stored.lessAccurateLocationEnabled }
        odometer.performClick()
        start.waitFor("the odometer setting") { runBlocking { settings() }.showEnterOdometerPrompts != stored.showEnterOdometerPrompts }
        // Checks that the location change still holds after the odometer write.
        assertTrue(runBlocking { settings() }.lessAccurateLocationEnabled != stored.lessAccurateLocationEnabled)

        // A newly opened screen must read both values back from the store, so both switches should
        // now show the opposite of the snapshot.
        val again = start.open(start.tap(tab, "Advanced"))
        start.waitFor("the switches shown again") {
            again.findViewById<CompoundButton>(R.id.switchLocationAccuracy).isChecked != stored.lessAccurateLocationEnabled &&
                again.findViewById<CompoundButton>(R.id.switchShowEnterOdometerPrompts).isChecked != stored.showEnterOdometerPrompts
        }
    }
}
