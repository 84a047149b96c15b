package settings

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import business.BusinessFixture
import business.BusinessFixture.Views.settle
import app.update.RemoteConfigFetcher
import co.miteno.domain.repository.AppLifeInfoRepository
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * With in-app review switched on remotely and the app's review count (each opening of the
 * main tabs counts one) at its threshold, a rise of the business claim on the main tabs asks for a
 * review; "Later" doubles the threshold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class ReviewPromptTest {
    private val business = BusinessFixture()

    @After
    fun stop() = business.stop()

    private fun dialog(title: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == title }

    @Test
    fun laterPutsTheNextRequestFurtherOff() {
        business.account().claimSettings("ATO", 0.85).trip("t1", km = 120.0, business = true)
        business.backend.setRemoteConfig("in_app_review_active", true)
        // An earlier run fetched and activated it, so the claim's rise on this run does not race
        // the tabs' own fetch.
        runBlocking { business.start.get<RemoteConfigFetcher>().fetchConfig() }
        val life = business.start.get<AppLifeInfoRepository>()
        // Ten counted uses on earlier runs reach the default threshold (10); this opening of the main
        // tabs counts one more.
        runBlocking { repeat(10) { life.updateShowReviewCount() } }
        val threshold = { runBlocking { life.getShowReviewDialogThreshold() } }
        assertEquals(10L, threshold())

        val main = business.signedIn()
        val title = main.getString(R.string.main_tab_review_title)
        settle(20_000) { dialog(title) != null }
        assertEquals(11L, runBlocking { life.getShowReviewCount() })
        dialog(title)!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle(10_000) { threshold() == 20L }
        assertEquals(20L, threshold())
    }
}
