/*
 * Sets the two remote version codes on the backend relative to the installed version code from
 * ResourcesProvider, taps the launcher, and watches what the main tabs do. Outcomes are read from
 * the intents the tabs start and from the AlertDialogs Robolectric records, matched by title. A
 * lowest code above the installed one must finish the tabs and start ForceUpdateActivity, whose
 * button opens the store URL. A lowest code equal to the installed one with a higher latest must
 * leave the tabs open behind an update dialog.
 */
package settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources.ResourcesProvider
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * When the remote setting names a lowest supported version above the installed one, the main tabs
 * give way to the update screen, whose button opens the store; a newer latest version only offers
 * the update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class UpdatePromptTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    /**
     * Read through the app's DI, so the remote codes below are set relative to the version
     * actually installed, e.g. installed + 1 is always newer.
     */
    private val installed get() = start.di.instance<ResourcesProvider>().appVersionCode

    /** With the remote versions set, the launcher tapped and the splash followed to the main tabs. */
    private fun tabsWith(lowest: Long, latest: Long): Activity {
        start.backend.setRemoteConfig("lowest_supported_version_code", lowest)
        start.backend.setRemoteConfig("latest_version_code", latest)
        // The remote values are set before signIn, so the splash and tabs see them on their first
        // fetch.
        return start.signIn()
    }

    /**
     * Shown dialogs include dismissed ones, so this takes the last one still showing with that
     * title, or null if there is none.
     */
    private fun dialog(title: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == title }

    @Test
    fun anUnsupportedVersionMustBeUpdated() {
        val tabs = tabsWith(installed + 1, installed + 1)
        var update: Intent? = null
        start.waitFor("the update screen") {
            // nextStartedActivity pops one intent per call. The sequence drains every intent
            // started so far and keeps the update screen's, skipping any others the tabs started
            // first.
            generateSequence { shadowOf(tabs).nextStartedActivity }.firstOrNull { it.component?.className?.endsWith("ForceUpdateActivity") == true }
                ?.also { update = it } != null
        }
        assertTrue(tabs.isFinishing)
        // Robolectric does not start the recorded intent by itself, so the update screen is
        // launched from it explicitly.
        val screen = start.fixture.launch(update!!)
        assertTrue(StartFlow.visibleText(screen).contains(screen.getString(R.string.force_update_title)))
        screen.findViewById<View>(R.id.updateButton).performClick()
        assertEquals(screen.getString(R.string.google_play_url), shadowOf(screen).nextStartedActivity?.dataString)
    }

    @Test
    fun aNewerVersionIsOffered() {
        // A lowest code equal to the installed one still counts as supported, so only the optional
        // offer should appear.
        val tabs = tabsWith(installed, installed + 1)
        val title = tabs.getString(R.string.main_tab_update_title)
        start.waitFor("the update dialog") { dialog(title) != null }
        val dialog = dialog(title)!!
        assertTrue(!tabs.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var store: Intent? = null
        // All started intents are drained and the last one is taken as the one the dialog's button
        // sent.
        start.waitFor("the store") { generateSequence { shadowOf(tabs).nextStartedActivity }.lastOrNull()?.also { store = it } != null }
        assertEquals(tabs.getString(R.string.google_play_url), store?.dataString)
    }
}
