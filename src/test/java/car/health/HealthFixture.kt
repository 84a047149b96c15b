package car.health

import accounts.AppFixture
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.auth.AutocalibrationController
import app.concurrent.ReminderType
import app.datastore2.RealmRepository
import app.datastore2.VehicleConnectionManager
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.google.android.material.tabs.TabLayout
import app.vehicle3.TripSummary
import app.vehicle3.Vehicle2
import backend.Account
import backend.BackendServer
import background.SignedIn
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.StartFlow
import co.miteno.miteno.api.dto.VehicleDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import preferences.SharedPreferencesManager
import standin.dongle.StandInDongle
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A signed-in account with a paired vehicle, reached from the launcher (background.SignedIn): the
 * account and its vehicle (set up earlier, with its dongle's PIN) are on the backend stand-in, and
 * the user signs in on the welcome screen's sign-in screen, which brings the vehicle down; the
 * launcher then opens the main tabs. [connectDongle] brings the stand-in dongle that this phone
 * paired with near, and the app's DongleConnectionService connects to it.
 */
class HealthFixture {
    val user = SignedIn()
    val start = user.fixture
    val backend: BackendServer = start.backend
    val app: MiteNoApplication = user.app
    val dongle = StandInDongle()
    val vehicleId = user.vehicleId
    val userId: String get() = user.credentials.userId

    init {
        // Spinners select as Android does (the listener hears of it after the layout): Robolectric's
        // default calls it at once with the old item, and a screen that selects from its listener's
        // value (the roadside colour step) would then go back and forth without end.
        System.setProperty(REAL_SPINNER_SELECTION, "true")
        // As trips.TripsFixture: the view-model factory and preferences singletons an earlier
        // test's application left behind are dropped (a new process), and the permissions the
        // tabs ask for were granted on an earlier run.
        AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        SharedPreferencesManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(*AppFixture.PERMISSIONS)
    }

    /** The main tabs (MainTabActivity) the launcher opened, once [signIn] ran. */
    lateinit var mainTabs: Activity

    val vehicle: Vehicle2 get() = RealmRepository.getInstance().findVehicleById(vehicleId)

    /** The account as the backend stand-in holds it. */
    val account: Account get() = user.account

    fun signIn(): HealthFixture {
        user.car = Json.encodeToJsonElement(VehicleDto.serializer(), VehicleDto(
            vehicleId, dongle.vin, 2019, "Mazda", "3", "Ann's Mazda", "ABC123", "Red", 2.0, 1, 0, 1, 1, 1, 1, 2, 1.0,
            "Petrol", 1, 6, "Automatic", listOf(4, 5, 12, 13), dongle.pin, dongle.serialNumber, 50_000.0, null,
            null, true, false, false, false,
        )).jsonObject - "userId"
        user.signIn()
        mainTabs = start.start(AppFixture.MAIN_TABS)
        return this
    }

    /** The dongle this phone paired with comes near; the app's dongle service connects to it. */
    fun connectDongle(): HealthFixture {
        // The process-wide connection manager outlives an earlier test's application: its
        // calibration controller is made again on this application's use cases.
        VehicleConnectionManager.getInstance().hostAdapter = AutocalibrationController()
        user.pairedEarlier(dongle)
        user.connect()
        return this
    }

    /** A maintenance log of [type] due at [dueKms] and/or on [dueDate], saved as the reminder screens save it. */
    fun reminder(type: ReminderType, dueKms: Double? = null, dueDate: Date? = null): TripSummary =
        RealmRepository.getInstance().saveMaintenanceLog(TripSummary().apply {
            setCreatedAt(Date())
            setLogType(type)
            dueKms?.let { setMaxReading(it) }
            dueDate?.let { setMinTime(it) }
        }, vehicle)

    /** The main tabs with the tab at [position] tapped in their tab bar. */
    fun selectTab(position: Int): Activity {
        mainTabs.findViewById<TabLayout>(R.id.main_tabs).getTabAt(position)!!.view.performClick()
        // The pager slides to the tab's page frame by frame as it draws (computeScroll); nothing draws here.
        val pager = mainTabs.findViewById<ViewPager>(R.id.main_pager)
        waitFor { pager.computeScroll(); pager.scrollX == pager.currentItem * (pager.width + pager.pageMargin) }
        idle()
        return mainTabs
    }

    /**
     * The main tabs with their car-health tab (2) tapped, once its list shows more than the
     * header; what the tabs started on the way there (the signed-in tabs' own prompts) is left.
     */
    fun openCarHealth(): Activity {
        selectTab(CAR_HEALTH_TAB)
        waitFor { (carHealthList(mainTabs)?.adapter?.itemCount ?: 0) > 3 }
        idle()
        while (shadowOf(mainTabs).nextStartedActivity != null) continue
        return mainTabs
    }

    fun carHealthList(activity: Activity): RecyclerView? = activity.findViewById(R.id.car_health_list)

    /** The car-health row showing [text], scrolled to. */
    fun row(activity: Activity, text: String): View {
        val list = carHealthList(activity)!!
        waitFor(seen = { (0 until list.childCount).map { texts(list.getChildAt(it)) } }) {
            rowShowing(list, text) != null || (0 until list.adapter!!.itemCount).any { position ->
                list.scrollToPosition(position)
                idle()
                rowShowing(list, text) != null
            }
        }
        return rowShowing(list, text)!!
    }

    /** What [activity] shows of the car-health list (Views and Compose), scrolled through from the top. */
    fun listed(activity: Activity): List<String> {
        val list = carHealthList(activity)!!
        val seen = LinkedHashSet<String>()
        val rows = HashSet<Int>()
        for (position in 0 until list.adapter!!.itemCount) {
            if (position in rows) continue
            list.scrollToPosition(position)
            seen += shown(activity)
            (0 until list.childCount).mapTo(rows) { list.getChildAdapterPosition(list.getChildAt(it)) }
        }
        list.scrollToPosition(0)
        idle()
        return seen.toList()
    }

    /** The car-health row showing [text] is tapped; returns the screen it starts, if any. */
    fun tapRow(activity: Activity, text: String): Intent? {
        row(activity, text).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun rowShowing(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }

    fun stop() {
        if (dongle.isConnected) dongle.dropLink()
        System.clearProperty(REAL_SPINNER_SELECTION)
        user.stop()
    }

    companion object {
        const val EMAIL = AppFixture.EMAIL
        const val PASSWORD = AppFixture.PASSWORD
        const val CAR_HEALTH_TAB = 2
        const val SETTINGS_TAB = 4
        private const val REAL_SPINNER_SELECTION = "robolectric.useRealSpinnerSelection"

        /** The text of every TextView under [view], in layout order. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** What [activity] shows once its pending frames ran: its Views' and Compose texts. */
        fun shown(activity: Activity): List<String> {
            idle()
            return StartFlow.visibleText(activity)
        }

        /**
         * Runs what is due on the main looper, frames included (the start pauses the Choreographer,
         * so layouts run only as the clock moves on).
         */
        fun idle() = Screen.settle()

        /** Runs the main looper (real and looper time) until [done] holds. */
        fun waitFor(timeoutMs: Long = 10_000, seen: () -> Any? = { null }, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out; seen: ${seen()}" }
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(5)
            }
        }
    }
}
