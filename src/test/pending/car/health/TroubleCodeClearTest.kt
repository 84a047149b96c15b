// Pending (src/test/pending is not compiled): run after another test that connected the stand-in
// dongle in the same JVM, the trouble code the dongle sends never reaches the car-health tab ("1
// issue found" does not show): the process-wide VehicleConnectionManager (and the DeviceController
// and controllers it holds) outlive the first test's application. Alone, the code shows; the
// clearing flow's engine-start step needs a trip opened from the dongle, which main now opens
// (toDomainTrip reads vehicleId). Once the connection manager is tied to the running application,
// this moves to src/test/java/car/health.
package car.health

import car.health.HealthFixture.Companion.shown
import car.health.HealthFixture.Companion.texts
import car.health.HealthFixture.Companion.waitFor
import app.datastore2.RealmRepository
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
 * Job 39, clearing: engine off, power on (the dongle clears its codes), engine on (it reports
 * none); the history keeps the code, cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class TroubleCodeClearTest {
    private lateinit var fixture: HealthFixture

    @Before
    fun signIn() {
        fixture = HealthFixture().signIn()
    }

    @After
    fun stop() = fixture.stop()

    private fun tap(root: View, text: String) {
        waitFor { find(root, text) != null }
        var view = find(root, text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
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

        tap(codes.window.decorView, codes.getString(R.string.dtc_clear_title))
        val flow = ShadowDialog.getLatestDialog().window!!.decorView
        tap(flow, codes.getString(R.string.dtc_clear_start))
        tap(flow, codes.getString(R.string.continue_button_text))
        tap(flow, codes.getString(R.string.continue_button_text))
        waitFor { "Start Your Engine" in texts(flow) }
        fixture.dongle.startTrip()
        tap(flow, codes.getString(R.string.continue_button_text))
        waitFor(20_000) { codes.getString(R.string.dtc_clear_success_message) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertEquals(0L, RealmRepository.getInstance().countActiveDtcCodes(fixture.vehicleId))

        tap(ShadowDialog.getLatestDialog().window!!.decorView, codes.getString(R.string.dtc_clear_close))
        tap(codes.window.decorView, "View History")
        val history = shadowOf(codes).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val shownHistory = Robolectric.buildActivity(Class.forName(history.component!!.className) as Class<android.app.Activity>, history).setup().get()
        assertTrue(shown(shownHistory).toString(), "P0301" in shown(shownHistory) && codes.getString(R.string.dtc_state_cleared) in shown(shownHistory))
    }
}
