package car.health

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.app.AppCompatActivity
import app.api.VehiclesApi
import app.concurrent.ReminderType
import app.datastore2.LocalVehicleStore
import app.datastore2.RealmRepository
import app.datastore2.VehicleConnectionManager
import app.http.BackendFixture
import app.main.MainPagerAdapter
import app.responses.PacketBuilder
import app.vehicle3.TripSummary
import app.vehicle3.Vehicle2
import backend.Account
import backend.BackendServer
import ble.pairing.BleState
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import co.miteno.miteno.api.dto.VehicleDto
import co.miteno.miteno.services.dongle.DongleConnectionService
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.local.PersistedInstallationEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.dongle.DongleRig
import standin.dongle.StandInDongle
import user.current.CurrentUserResolver
import user.settings.UserStatusStore
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A signed-in account with a paired vehicle, reached through the Application that Robolectric
 * builds from the manifest: the account and its vehicle are on the backend stand-in (the vehicle
 * set up earlier, with its dongle's PIN), and the app signs in with the app's own SignInWithEmail,
 * which brings the vehicle down. [connectDongle] plugs in the stand-in dongle that this phone
 * paired with, and the app's DongleConnectionService connects to it.
 */
class HealthFixture {
    private val http = BackendFixture()
    val backend: BackendServer = http.server
    val app: MiteNoApplication = ApplicationProvider.getApplicationContext()
    val dongle = StandInDongle()
    val vehicleId = UUID.randomUUID().toString()
    lateinit var userId: String

    val vehicle: Vehicle2 get() = RealmRepository.getInstance().findVehicleById(vehicleId)

    /** The account as the backend stand-in holds it. */
    val account: Account get() = synchronized(backend.store) { backend.store.accounts.getValue(userId) }

    fun signIn(): HealthFixture {
        runBlocking {
            http.signedIn(EMAIL, PASSWORD)
            http.retrofit(withToken = true).create(VehiclesApi::class.java).updateVehicle(vehicleId, VehicleDto(
                vehicleId, dongle.vin, 2019, "Mazda", "3", "Ann's Mazda", "ABC123", "Red", 2.0, 1, 0, 1, 1, 1, 1, 2, 1.0,
                "Petrol", 1, 6, "Automatic", listOf(4, 5, 12, 13), dongle.pin, dongle.serialNumber, 50_000.0, null,
                null, true, false, false, false,
            ))
        }
        // Firebase's servers are out of reach here: this phone's Firebase installation registered
        // with them before, as it would have on a phone that has been online.
        PersistedInstallation(FirebaseApp.getInstance()).insertOrUpdatePersistedInstallationEntry(
            PersistedInstallationEntry.INSTANCE.withRegisteredFid(
                "cHealthFixtureInstall0", "refresh", System.currentTimeMillis() / 1000, "token", TimeUnit.DAYS.toSeconds(30)
            )
        )
        val signIn = di.instance<SignInWithEmail>()
        background { signIn(SignInWithEmail.Params(EMAIL, PASSWORD)) }
        userId = di.instance<CurrentUserResolver>().resolveUser()!!.id
        return this
    }

    /**
     * The dongle this phone paired with (it holds the vehicle's id; the phone knows its address and
     * restores nothing) is plugged in; the app's dongle service connects to it.
     */
    fun connectDongle(): HealthFixture {
        dongle.onWrite(StandInDongle.SESSION_COMMAND, PacketBuilder.buildUuidPacket(vehicleId))
        DongleRig.setUp(app)
        DongleRig.place(dongle)
        LocalVehicleStore.getInstance().saveAuthentication(vehicleId, dongle.address)
        background { di.instance<UserStatusStore>().setConnectionRestore(userId, false) }
        Robolectric.buildService(DongleConnectionService::class.java).create().startCommand(0, 1)
        waitFor(30_000) { VehicleConnectionManager.getInstance().state == BleState.CONNECTED_TO_APP }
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

    /**
     * The car-health tab (2) of the main tabs, once its list shows more than the header: the
     * fragment the tabs' MainPagerAdapter gives for it, in a plain activity while MainTabActivity
     * itself does not start yet (its MainTabViewModel cannot be created).
     */
    fun openCarHealth(): Activity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MainPagerAdapter(host, host.supportFragmentManager).getItem(CAR_HEALTH_TAB)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { (carHealthList(host)?.adapter?.itemCount ?: 0) > 3 }
        return host
    }

    fun carHealthList(activity: Activity): RecyclerView? = activity.findViewById(R.id.car_health_list)

    /** The car-health row showing [text]. */
    fun row(activity: Activity, text: String): View {
        val list = carHealthList(activity)!!
        waitFor { rowShowing(list, text) != null }
        return rowShowing(list, text)!!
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
        http.stop()
    }

    private val di get() = MiteNoApplication.getDirectDI()

    companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret1"
        const val CAR_HEALTH_TAB = 2

        /** The text of every TextView under [view], in layout order. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** What [activity] shows: its Views' and Compose texts. */
        fun shown(activity: Activity): List<String> = StartFlow.visibleText(activity)

        fun idle() = ShadowLooper.idleMainLooper()

        /** Runs the main looper (real and looper time) until [done] holds. */
        fun waitFor(timeoutMs: Long = 10_000, seen: () -> Any? = { null }, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out; seen: ${seen()}" }
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(5)
            }
        }

        /** Runs [block] off the main thread, as the app's screens launch their use cases, and waits for it. */
        fun <T> background(block: suspend () -> T): T {
            val job = CoroutineScope(Dispatchers.IO).async { block() }
            waitFor(20_000) { job.isCompleted }
            @Suppress("OPT_IN_USAGE")
            return job.getCompleted()
        }
    }
}
