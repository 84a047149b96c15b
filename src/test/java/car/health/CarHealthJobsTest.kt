package car.health

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.concurrent.ReminderType
import app.datastore2.RealmRepository
import app.section.Shimmer
import app.settings.CompatActivityNavigation
import backend.obj
import backend.str
import car.health.HealthFixture.Companion.idle
import car.health.HealthFixture.Companion.shown
import car.health.HealthFixture.Companion.texts
import car.health.HealthFixture.Companion.waitFor
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.gateway.MitenoFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistanceBuyActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.dongle.StandInBluetoothDeviceShadow
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The car-health jobs from the program's start: MiteNoApplication from the manifest with its modules, the
 * launcher, and the sign-in of an account whose vehicle is paired (HealthFixture on
 * accounts.AppFixture); then the car-health tab and the screens its rows open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class CarHealthJobsTest {
    private lateinit var fixture: HealthFixture

    @Before
    fun signIn() {
        fixture = HealthFixture()
        // The backend publishes its trouble-code catalogue, which the signed-in app downloads.
        fixture.backend.addDtcLookup("dtc-lookup.json", listOf(obj("code" to "P0301", "description" to MISFIRE, "severity" to 2, "urgency" to 2)))
        fixture.signIn()
    }

    @After
    fun stop() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        fixture.stop()
    }

    private companion object {
        const val MISFIRE = "Cylinder 1 misfire detected"
    }

    private fun inDays(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DATE, days); add(Calendar.HOUR, 1) }.time

    private fun launch(intent: Intent?): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Taps the view under [root] that shows [text]: the touch goes to it or its nearest clickable parent ([byFinger]: a finger's, where it shows). */
    private fun tap(root: View, text: String, byFinger: Boolean = false) {
        waitFor { find(root, text) != null }
        if (byFinger) idle()
        var view = find(root, text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        if (byFinger) Finger.tap(view) else view.performClick()
        idle()
    }

    private inline fun <reified T : View> first(view: View): T = firstOf(view, T::class.java)!!

    private fun <T : View> firstOf(view: View, type: Class<T>): T? = when {
        type.isInstance(view) && view.isShown -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstOf(view.getChildAt(it), type) }
        else -> null
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The ids of the text views and check boxes under [view] that show no words. */
    private fun bare(view: View): List<String> = when {
        view is TextView -> if (view.isShown && view.text.isBlank()) listOf(view.resources.getResourceEntryName(view.id)) else emptyList()
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { bare(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun top(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** The screen [started] from [activity] for a result is done: its result goes back. */
    private fun returnResult(activity: Activity, started: Activity) {
        val shadow = shadowOf(started)
        shadowOf(activity).receiveResult(started.intent, shadow.resultCode, shadow.resultIntent)
        idle()
    }

    @Test
    fun job38_carHealthTabShowsTheCarItsAlertsAndReminders() {
        fixture.reminder(ReminderType.insurance, dueDate = inDays(5))
        val tab = fixture.openCarHealth()

        // The list may reload while it is read (the header's vehicle page is selected): read until it settles.
        val expected = listOf("Ann's Mazda", "1 item needs attention", "Engine", "No issues found", "Odometer", "Insurance", "5", "days to go")
        waitFor(seen = { expected - fixture.listed(tab).toSet() }) { fixture.listed(tab).containsAll(expected) }
    }

    @Test
    fun job39_troubleCodeFromTheDongleShowsAndGoesToHistory() {
        // The account has the call-for-assistance feature (FeatureSettings CALL_FOR_ASSISTANCE).
        fixture.backend.activateSubscription(HealthFixture.EMAIL, null, "H0")
        fixture.connectDongle()
        val tab = fixture.openCarHealth()

        // The engine reports a misfire: the dongle sends its code, the tab follows.
        fixture.dongle.reportTroubleCode(0x0301)
        waitFor(seen = { shown(tab) }) { "1 issue found" in shown(tab) }
        // The main tabs have fetched the catalogue; the code shows with its description.
        waitFor { RealmRepository.getInstance().findFaultCode("P0301") != null }
        val codes = launch(fixture.tapRow(tab, "Engine"))
        assertTrue(shown(codes).toString(), listOf("P0301", "1 issue found", MISFIRE, codes.getString(R.string.call_for_assistance)).all { it in shown(codes) })

        // The history lists it, active (below the codes).
        tap(codes.window.decorView, "View History", byFinger = true)
        val history = launch(shadowOf(codes).nextStartedActivity)
        assertTrue(shown(history).toString(), listOf("P0301", MISFIRE, codes.getString(R.string.dtc_state_active)).all { it in shown(history) })
        // The toolbar shows above the list: its Up button leaves the codes.
        Finger.tap(first<android.widget.ImageButton>(codes.findViewById(R.id.toolbar)))
        assertTrue(codes.isFinishing)
    }

    @Test
    fun job40_reminderAddedEditedFallsDueByDateAndDistanceAndIsRemoved() {
        val tab = fixture.openCarHealth()

        // Added: the insurance row asks for the renewal date.
        val insurance = launch(fixture.tapRow(tab, "Insurance"))
        val renewal = Calendar.getInstance().apply { add(Calendar.DATE, 100) }
        (insurance as android.app.DatePickerDialog.OnDateSetListener).onDateSet(null, renewal[Calendar.YEAR], renewal[Calendar.MONTH], renewal[Calendar.DAY_OF_MONTH])
        tap(insurance.window.decorView, insurance.getString(R.string.continue_button_text))
        assertTrue(insurance.isFinishing)
        returnResult(tab, insurance)
        waitFor(seen = { fixture.listed(tab) }) { "days to go" in fixture.listed(tab) }
        assertTrue(fixture.listed(tab).toString(), "No items need attention" in fixture.listed(tab))
        // The reminder is uploaded to the vehicle's maintenance log.
        waitFor(20_000) { fixture.account.maintenanceLogs.values.any { it.str("type") == "Insurance" } }

        // Edited to three days from now: it falls due (an alert).
        val present = launch(fixture.tapRow(tab, "Insurance"))
        present.findViewById<View>(R.id.edit_log).performClick()
        val edit = launch(shadowOf(present).nextStartedActivity)
        // A date-only reminder shows no distance field.
        assertFalse("the insurance reminder shows a distance field", edit.findViewById<View>(R.id.edit_kms).isShown)
        val soon = Calendar.getInstance().apply { add(Calendar.DATE, 3) }
        (edit as android.app.DatePickerDialog.OnDateSetListener).onDateSet(null, soon[Calendar.YEAR], soon[Calendar.MONTH], soon[Calendar.DAY_OF_MONTH])
        tap(edit.window.decorView, edit.getString(R.string.tracker_done))
        returnResult(present, edit)
        present.finish()
        returnResult(tab, present)
        waitFor { "1 item needs attention" in fixture.listed(tab) }

        // By distance: the tyres were due for rotation 300 km ago.
        val odometer = RealmRepository.getInstance().calculateTotalDistance(fixture.vehicle)
        val rotation = launch(fixture.tapRow(tab, "Tyre rotation"))
        rotation.findViewById<EditText>(R.id.text_distance).setText(String.format("%.0f", odometer - 300))
        tap(rotation.window.decorView, rotation.getString(R.string.continue_button_text))
        returnResult(tab, rotation)
        waitFor { "2 items need attention" in fixture.listed(tab) }
        waitFor(seen = { fixture.listed(tab) }) { fixture.listed(tab).any { it.endsWith("overdue") } }

        // Removed: insurance is switched off in the car-health settings (of the settings tab).
        fixture.selectTab(HealthFixture.SETTINGS_TAB)
        val settings = launch(Intent(fixture.app, co.miteno.miteno.ui.main.settings.RallaNexSettingsActivity::class.java))
        settings.findViewById<View>(R.id.switch_insurance).performClick()
        settings.onBackPressed()
        val reopened = fixture.openCarHealth()
        assertFalse(fixture.listed(reopened).toString(), "Insurance" in fixture.listed(reopened))
    }

    @Test
    fun job40_reminderEditedWithoutPickingADateKeepsItsDate() {
        val due = inDays(40)
        fixture.reminder(ReminderType.insurance, dueDate = due)
        val tab = fixture.openCarHealth()

        val present = launch(fixture.tapRow(tab, "Insurance"))
        present.findViewById<View>(R.id.edit_log).performClick()
        val edit = launch(shadowOf(present).nextStartedActivity)
        tap(edit.window.decorView, edit.getString(R.string.tracker_done))
        assertEquals(due, RealmRepository.getInstance().findLatestMaintenanceLog(ReminderType.insurance, fixture.vehicle).minTime)
    }

    @Test
    fun job40_clearedDistanceGivesWayToTheDistanceSinceTheLastRotation() {
        val odometer = RealmRepository.getInstance().calculateTotalDistance(fixture.vehicle)
        val tab = fixture.openCarHealth()

        val rotation = launch(fixture.tapRow(tab, "Tyre rotation"))
        rotation.findViewById<EditText>(R.id.text_distance).setText("5000")
        rotation.findViewById<EditText>(R.id.text_distance).setText("")
        rotation.findViewById<EditText>(R.id.text_distance2).setText("2000")
        tap(rotation.window.decorView, rotation.getString(R.string.continue_button_text))
        assertEquals(odometer - 2000 + RallaNexPresenter.getServiceInterval(ReminderType.tyreRotation),
            RealmRepository.getInstance().findLatestMaintenanceLog(ReminderType.tyreRotation, fixture.vehicle).maxReading, 0.5)
    }

    @Test
    fun job41_serviceQuoteShownAndAccepted() {
        // The backend pushes a quote for the vehicle; Firebase hands it to the app's messaging service.
        Robolectric.buildService(MitenoFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("backend@fcm.googleapis.com").setData(mapOf(
            "type" to "serviceQuote", "serviceQuoteId" to "q1", "vehicleId" to fixture.vehicleId, "serviceDescription" to "Logbook service", "totalCost" to "$289")).build())
        waitFor { RealmRepository.getInstance().findServiceQuote("q1") != null }
        val tab = fixture.openCarHealth()

        val quote = launch(fixture.tapRow(tab, tab.getString(R.string.service_quote_view)))
        assertTrue(shown(quote).toString(), "$289" in shown(quote))

        tap(tab.window.decorView, tab.getString(R.string.service_quote_book))
        val book = launch(shadowOf(tab).nextStartedActivity)
        book.findViewById<EditText>(R.id.edit_phone).setText("+61400000000")
        tap(book.window.decorView, book.getString(R.string.service_quote_book))
        waitFor { fixture.account.serviceQuoteAcceptances.isNotEmpty() }
        val accepted = fixture.account.serviceQuoteAcceptances.single()
        assertEquals("q1", accepted["quotationId"].toString().trim('"'))
        // With the network down the request fails: the screen says so instead of confirming a booking.
        fixture.backend.unreachable = true
        tap(book.window.decorView, book.getString(R.string.service_quote_book))
        val dialogTexts = { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts).orEmpty() }
        waitFor(seen = dialogTexts) { "Something went wrong." in dialogTexts() }
    }

    @Test
    fun job42_roadsideOfferShownAndUnpaidDoesNotPassAsBought() {
        // The account's plan offers roadside assistance; the vehicle has none yet.
        fixture.backend.activateSubscription(HealthFixture.EMAIL, null, "Roadside Assistance")
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val tab = fixture.openCarHealth()

        val banner = fixture.row(tab, tab.getString(R.string.roadside_assist_banner_title))
        Finger.tap(banner.findViewById(R.id.container))
        val buy = launch(shadowOf(tab).nextStartedActivity)
        val screen = buy.window.decorView
        for (offer in listOf(R.string.roadside_assist_offer_point_1, R.string.roadside_assist_offer_point_2, R.string.roadside_assist_get_it)) {
            assertTrue(shown(buy).toString(), buy.getString(offer) in shown(buy))
        }
        tap(screen, buy.getString(R.string.roadside_assist_get_it), byFinger = true)
        first<EditText>(screen).setText("+61400000000")
        tap(screen, buy.getString(R.string.roadside_assist_next), byFinger = true)
        first<Spinner>(screen).setSelection(1)
        tap(screen, buy.getString(R.string.roadside_assist_next), byFinger = true)
        first<EditText>(screen).setText("ABC123")
        // The step's question comes before its field.
        val question = find(screen, buy.getString(R.string.roadside_assist_buy_rego_title, "2019 Mazda 3"))!!
        assertTrue("the question shows at ${top(question)}, its field at ${top(first<EditText>(screen))}", top(question) < top(first<EditText>(screen)))
        tap(screen, buy.getString(R.string.roadside_assist_next), byFinger = true)
        tap(screen, buy.getString(R.string.roadside_assist_pay), byFinger = true)

        // The payment page opens; nothing is paid, and the page hands over to its return address.
        waitFor(seen = { shown(buy) }) { fixture.account.roadsideRequests.isNotEmpty() }
        val page = first<WebView>(screen)
        waitFor { shadowOf(page).lastLoadedUrl != null }
        shadowOf(page).webViewClient.onPageStarted(page, "https://payments.example/return", null)
        waitFor(20_000) { clock.advanceTimeBy(2, TimeUnit.SECONDS); find(screen, buy.getString(R.string.roadside_assist_done)) != null }
        tap(screen, buy.getString(R.string.roadside_assist_done), byFinger = true)

        // Not bought: the flow ends cancelled, no subscription screen opens, the request awaits payment.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(buy).resultCode)
        assertTrue(buy.isFinishing)
        assertNull(shadowOf(buy).nextStartedActivity)
        assertEquals("awaiting-payment", fixture.account.roadsideRequests.single()["status"].toString().trim('"'))
    }

    @Test
    fun job42_callingForRoadsideHelpEndsInTheDialler() {
        // The vehicle's roadside assistance is active, and the phone has fetched it.
        fixture.backend.activateSubscription(HealthFixture.EMAIL, fixture.vehicleId, "roadside-assistance")
        fixture.start.background { fixture.start.get<app.repository2.FeatureRepository>().refreshEnabledFeatures(fixture.userId).blockingAwait() }
        val tab = fixture.openCarHealth()

        val assistance = launch(fixture.tapRow(tab, "Roadside Assist"))
        // The screen and the call dialog name the car the plan covers.
        waitFor(seen = { shown(assistance) }) { "Roadside assistance: 2019 Mazda 3" in shown(assistance) }
        Finger.tap(assistance.findViewById(R.id.call))
        // The call screen shows no box or line without words.
        assertEquals("shown without words", emptyList<String>(), bare(assistance.findViewById<View>(R.id.confirm_button).parent as View))
        Finger.tap(assistance.findViewById(R.id.confirm_button))
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).toString(),
            "You are calling roadside assistance for your 2019 Mazda 3, registration ABC123." in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_call).performClick()
        val dial = shadowOf(assistance).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+61255500123", dial.dataString)
    }

    @Test
    fun job43_carHealthSettingsSetTheServiceInterval() {
        val odometer = RealmRepository.getInstance().calculateTotalDistance(fixture.vehicle)
        fixture.reminder(ReminderType.service, dueKms = odometer + 3_000)

        // From the settings tab's Reminders entry.
        val navigation = MiteNoApplication.getDirectDI().instance<CompatActivityNavigation>()
        val settings = launch(navigation.createSettingIntent(fixture.app, Shimmer))
        settings.findViewById<View>(R.id.value_service_distance).findViewById<EditText>(R.id.edit_text).setText("15000")
        tap(settings.window.decorView, settings.getString(R.string.settings_save))

        // The service now falls due every 15,000 km: 3,000 km to go is a fifth of it.
        val tab = fixture.openCarHealth()
        waitFor(seen = { texts(fixture.row(tab, "Service")) }) { texts(fixture.row(tab, "Service")).any { it.endsWith("to go") } }
        val service = fixture.row(tab, "Service")
        assertTrue(texts(service).toString(), "3000" in texts(service).map { it.trim() } || "3 000" in texts(service).map { it.trim() })
        assertEquals(20, service.findViewById<android.widget.ProgressBar>(R.id.car_health_tracker_progressBar).progress)
    }

    @Test
    fun job43_aServiceIntervalTooLongToStoreIsNotKeptNegative() {
        val navigation = MiteNoApplication.getDirectDI().instance<CompatActivityNavigation>()
        val settings = launch(navigation.createSettingIntent(fixture.app, Shimmer))
        settings.findViewById<View>(R.id.value_service_distance).findViewById<EditText>(R.id.edit_text).setText("3000000000")
        tap(settings.window.decorView, settings.getString(R.string.settings_save))

        // The field takes up to 12 digits; what is kept must not wrap round to a negative distance.
        val again = launch(navigation.createSettingIntent(fixture.app, Shimmer))
        val shown = again.findViewById<View>(R.id.value_service_distance).findViewById<EditText>(R.id.edit_text).text.toString()
        assertFalse(shown, shown.trim().startsWith("-"))
    }
}
