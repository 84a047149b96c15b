// Pending (src/test/pending is not compiled): waits until the car-health screens and presenters are in
// the build, which waits for MiteNoApplication, RealmRepository, VehicleConnectionManager, TripManager
// and MiteNoApi (build/sources/75-health.txt); then it moves to src/test/java.
package car.health

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.ReminderType
import app.vehicle3.DiagnosticTroubleCode
import app.vehicle3.VehicleProfile
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.car_health.assistance.AssistanceActivity
import co.miteno.miteno.ui.main.car_health.dtc.DTCActivity
import co.miteno.miteno.ui.main.car_health.dtc_history.DTCHistoryActivity
import co.miteno.miteno.ui.main.car_health.tracker.DueDateTrackerActivity
import co.miteno.miteno.ui.main.car_health.tracker.DueKMSTrackerActivity
import co.miteno.miteno.ui.main.car_health.tracker.PresentTrackerActivity
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistanceBuyActivity
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistanceBuyViewModel
import co.miteno.miteno.ui.main.service_quote.ServiceQuoteActivity
import co.miteno.miteno.ui.main.service_quote.ServiceQuoteBookActivity
import co.miteno.miteno.ui.main.settings.RallaNexSettingsActivity
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.switchmaterial.SwitchMaterial
import user.current.CurrentUserResolver
import app.di.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Locale

/**
 * Jobs 38 to 43, each from a signed-in account with a paired vehicle (HealthFixture), through the
 * screens the car-health tab opens. The start's own path (HomeScreenActivity to MainTabActivity)
 * is the start part's test; these launch the car-health screens with the Application from the
 * manifest.
 */
@RunWith(RobolectricTestRunner::class)
class CarHealthJobsTest {
    private lateinit var fixture: HealthFixture

    @Before
    fun signIn() {
        fixture = HealthFixture().signIn()
    }

    @After
    fun stop() = fixture.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownText(activity: Activity) = texts(activity.window.decorView)

    /** The dongle's trouble-code record of [code] (two code bytes, first and last seen, flags). */
    private fun dongleRecord(raw: Int): ArrayList<Byte> = ArrayList(List(16) { 0.toByte() }).apply {
        this[0] = (raw and 0xff).toByte(); this[1] = (raw shr 8).toByte(); this[2] = 1; this[8] = 2
    }

    @Test
    fun job38_carHealthTabShowsEngineOdometerAndReminders() {
        fixture.reminder(ReminderType.service, dueKms = 60_000.0)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RallaNexListFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        HealthFixture.waitFor { (fragment.view?.findViewById<RecyclerView>(R.id.car_health_list)?.adapter?.itemCount ?: 0) > 3 }

        val text = shownText(host)
        assertTrue(text.toString(), "Engine" in text && "Odometer" in text && "No issues found" in text)
        assertTrue(text.toString(), text.any { it.endsWith("to go") })
    }

    @Test
    fun job39_troubleCodeShowsGoesToHistoryAndIsCleared() {
        val resolver = ServiceLocator.getService(CurrentUserResolver::class.java)
        DiagnosticTroubleCode.storeCodes(dongleRecord(0x0301), resolver)
        val codes = Robolectric.buildActivity(DTCActivity::class.java, DTCActivity.intentFor(fixture.app, "v1")).setup().get()
        assertTrue(shownText(codes).toString(), "P0301" in shownText(codes) && "1 issue found" in shownText(codes))

        // A later trip update with no codes means the dongle no longer reports it: it is cleared.
        DiagnosticTroubleCode.storeCodes(ArrayList<Byte>(), resolver)
        val history = Robolectric.buildActivity(DTCHistoryActivity::class.java, DTCHistoryActivity.newIntent(fixture.app, "v1")).setup().get()
        assertTrue(shownText(history).toString(), "P0301" in shownText(history) && "Cleared" in shownText(history))

        Locale.setDefault(Locale("en", "AU"))
        codes.requestAssistance()
        val assistance = shadowOf(codes).nextStartedActivity
        assertEquals(AssistanceActivity::class.java.name, assistance.component!!.className)
        val call = Robolectric.buildActivity(AssistanceActivity::class.java, assistance).setup().get()
        call.findViewById<View>(R.id.btn_assistance).performClick()
        val dial = shadowOf(call).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+61491570156", dial.dataString)
    }

    @Test
    fun job40_reminderAddedFallsDueAndIsRemoved() {
        val dueDate = Robolectric.buildActivity(DueDateTrackerActivity::class.java,
            DueDateTrackerActivity.newIntent(fixture.app, ReminderType.insurance, "v1")).setup().get()
        val soon = Calendar.getInstance().apply { add(Calendar.DATE, 5) }
        dueDate.onDateSet(null, soon[Calendar.YEAR], soon[Calendar.MONTH], soon[Calendar.DAY_OF_MONTH])
        dueDate.continueClicked(null)
        assertTrue(dueDate.isFinishing)

        val dueKms = Robolectric.buildActivity(DueKMSTrackerActivity::class.java,
            DueKMSTrackerActivity.createIntent(fixture.app, ReminderType.tyreRotation, "v1")).setup().get()
        dueKms.findViewById<TextView>(R.id.text_distance).text = "49000"
        dueKms.continueClicked(null)

        val present = Robolectric.buildActivity(PresentTrackerActivity::class.java,
            PresentTrackerActivity.createIntent(fixture.app, ReminderType.tyreRotation, "v1")).setup().get()
        assertTrue(shownText(present).toString(), shownText(present).any { it.contains("overdue") })

        val settings = Robolectric.buildActivity(RallaNexSettingsActivity::class.java).setup().get()
        settings.findViewById<SwitchMaterial>(R.id.switch_insurance).isChecked = false
        val settingsStore = fixture.store.findOrCreateRallaNexSettings(app.datastore2.SessionManager.getInstance().getUserSettings())
        assertFalse(settingsStore.isInsuranceEnabled)
    }

    @Test
    fun job41_serviceQuoteShownAndAccepted() {
        fixture.store.realm.executeTransaction { realm ->
            realm.copyToRealm(VehicleProfile().apply {
                serviceQuoteId = "q1"; vehicleId = "v1"; timestamp = java.util.Date(); region = "Logbook service"; year = "$289"
            })
        }
        val quotes = Robolectric.buildActivity(ServiceQuoteActivity::class.java, ServiceQuoteActivity.createIntent(fixture.app, "v1")).setup().get()
        assertTrue(shownText(quotes).toString(), "Logbook service" in shownText(quotes) && "$289" in shownText(quotes))

        val book = Robolectric.buildActivity(ServiceQuoteBookActivity::class.java, ServiceQuoteBookActivity.createIntent(fixture.app, "q1")).setup().get()
        book.findViewById<TextView>(R.id.edit_phone).text = "+61400000000"
        book.continueClicked(null)
        HealthFixture.waitFor { fixture.backend.store.accounts.values.any { it.serviceQuoteAcceptances.isNotEmpty() } }
    }

    @Test
    fun job42_roadsideOfferShownAndUnpaidDoesNotPassAsBought() {
        val buy = Robolectric.buildActivity(RoadsideAssistanceBuyActivity::class.java,
            Intent(fixture.app, RoadsideAssistanceBuyActivity::class.java).putExtra("INTENT_EXTRA_VEHICLE_ID", "v1")).setup().get()
        val model = ViewModelProviders.of(buy).get(RoadsideAssistanceBuyViewModel::class.java)
        assertEquals(RoadsideAssistanceBuyViewModel.BuyStep.YesNo, model.step.value)

        // No payment reached the backend: looking the subscription up finds none.
        model.fetchSubscriptionId()
        HealthFixture.waitFor(60_000) { model.step.value == RoadsideAssistanceBuyViewModel.BuyStep.Successful }
        assertEquals("", model.subscriptionId.value)
        buy.findViewById<View>(R.id.button_done).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(buy).resultCode)
    }
}
