package car.health

import car.health.HealthFixture.Companion.shown
import car.health.HealthFixture.Companion.texts
import car.health.HealthFixture.Companion.waitFor
import app.datastore2.RealmRepository
import backend.bool
import backend.str
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * Trouble codes, clearing: engine off, power on (the dongle clears its codes), engine on (it reports
 * none); the history keeps the code, cleared. A class of its own: its dongle connection is the
 * first of its JVM (the connection manager and the controllers it holds are the process's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TroubleCodeClearTest {
    private lateinit var fixture: HealthFixture

    @Before
    fun signIn() {
        fixture = HealthFixture().signIn()
    }

    @After
    fun stop() = fixture.stop()

    private fun tap(root: View, text: String, byFinger: Boolean = false) {
        waitFor { find(root, text) != null }
        var view = find(root, text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        if (byFinger) Finger.tap(view) else view.performClick()
        HealthFixture.idle()
    }

    private fun find(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text && view.isShown -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aTroubleCodeIsClearedAndStaysInTheHistory() {
        fixture.connectDongle()
        val tab = fixture.openCarHealth()
        fixture.dongle.reportTroubleCode(0x0301)
        waitFor(seen = { shown(tab) }) { "1 issue found" in shown(tab) }
        val intent = fixture.tapRow(tab, "Engine")!!
        @Suppress("UNCHECKED_CAST")
        val codes = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()

        // The header's dot stands beside its words, not on a line of its own between them.
        waitFor { find(codes.window.decorView, "1 issue found") != null }
        val dot = codes.findViewById<View>(R.id.car_health_header_image)
        val words = find(codes.window.decorView, "1 issue found")!!
        val (d, w) = IntArray(2).also(dot::getLocationOnScreen) to IntArray(2).also(words::getLocationOnScreen)
        assertTrue("the dot at ${d.toList()}, '1 issue found' at ${w.toList()}", d[0] < w[0] && d[1] < w[1] + words.height && w[1] < d[1] + dot.height)
        tap(codes.window.decorView, codes.getString(R.string.dtc_clear_title), byFinger = true)
        val flow = ShadowDialog.getLatestDialog().window!!.decorView
        tap(flow, codes.getString(R.string.dtc_clear_start))
        // The steps' window is as wide as the odometer prompt's, not wrapped round the step's picture.
        val screen = codes.window.decorView.width
        assertTrue("the step's window is ${flow.width}px wide of $screen", flow.width >= screen * 9 / 10)
        tap(flow, codes.getString(R.string.continue_button_text))
        tap(flow, codes.getString(R.string.continue_button_text))
        waitFor { "Start Your Engine" in texts(flow) }
        // The engine is started: Continue is pressed once the app has opened the dongle's trip.
        fixture.dongle.startTrip()
        waitFor { app.trip2.TripManager.getInstance().isSessionOpen }
        tap(flow, codes.getString(R.string.continue_button_text))
        waitFor(20_000, { texts(ShadowDialog.getLatestDialog().window!!.decorView) to RealmRepository.getInstance().countActiveDtcCodes(fixture.vehicleId) }) { codes.getString(R.string.dtc_clear_success_message) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertEquals(0L, RealmRepository.getInstance().countActiveDtcCodes(fixture.vehicleId))

        tap(ShadowDialog.getLatestDialog().window!!.decorView, codes.getString(R.string.dtc_clear_close))
        // The codes screen and the server no longer hold the code as active.
        waitFor(seen = { shown(codes) }) { "No issues found" in shown(codes) && "P0301" !in shown(codes) }
        waitFor { fixture.account.diagnosticTroubleCodes.values.any { it.str("code") == "P0301" && it.bool("isActive") == false } }
        tap(codes.window.decorView, "View History", byFinger = true)
        val history = shadowOf(codes).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val shownHistory = Robolectric.buildActivity(Class.forName(history.component!!.className) as Class<android.app.Activity>, history).setup().get()
        assertTrue(shown(shownHistory).toString(), "P0301" in shown(shownHistory) && codes.getString(R.string.dtc_state_cleared) in shown(shownHistory))
    }
}
