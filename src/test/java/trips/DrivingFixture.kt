package trips

import accounts.AppFixture.Companion.MAIN_TABS
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.trip2.TripManager
import background.AppRun
import background.SignedIn
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import standin.dongle.StandInDongle
import trip.ActiveTripViewHolder
import java.util.Date
import app.vehicle3.Vehicle as Trip

/**
 * The trip jobs as a driver meets them, on the background part's route
 * (background.DongleServiceTest): an account signed in from the launcher ([SignedIn]) whose car's
 * dongle, set up on this phone earlier, comes near: the system starts the app's dongle service,
 * which connects the car. The car then drives ([dongle]); the trip screens are [trips]'.
 */
class DrivingFixture {
    val user = SignedIn()
    val trips = TripsFixture(user.fixture)
    lateinit var dongle: StandInDongle

    fun stop() = user.stop()

    /** Signed in: the main tabs, opened from the launcher. */
    fun signedIn(): Activity = user.signIn().fixture.start(MAIN_TABS)

    /** Signed in (with the cars named [others] too), the car's dongle connected: the main tabs, opened from the launcher. */
    fun connected(vararg others: String): Activity {
        user.signIn(*others)
        dongle = user.pairedEarlier()
        user.connect()
        return user.fixture.start(MAIN_TABS)
    }

    /** Signed in, the car connected and one trip driven (to [end], if given): the main tabs, once they list that trip. */
    fun withATrip(end: LatLng? = null): Activity = connected().also { trip(end = end); rows(it) }

    /** The car sets off [at] and drives [metres]: the trips tab's live trip card, once it shows. */
    fun driving(tabs: Activity, metres: Int = 4_000, at: Date = Date()): ActiveTripViewHolder {
        dongle.startTrip(at)
        dongle.drive(speedKmh = 50.0, rpm = 2000, metres = metres)
        val list = tabs.findViewById<RecyclerView>(co.miteno.miteno.R.id.list)
        val card = AppRun.runUntil {
            list.scrollToPosition(0)
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { it is ActiveTripViewHolder }
        }
        return checkNotNull(card as ActiveTripViewHolder?) { "no live trip card; rows: ${trips.rows(tabs).map { it.second }}" }
    }

    /** The car drives [metres] in two minutes, setting off [at] (to [end], if given): the id of the trip the phone recorded and closed. */
    fun trip(metres: Int = 4_000, at: Date = Date(System.currentTimeMillis() - 120_000), end: LatLng? = null): String {
        val before = tripIds()
        dongle.startTrip(at)
        checkNotNull(AppRun.runUntil { TripManager.getInstance().isSessionOpen().takeIf { it } }) { "no trip opened" }
        if (end == null) dongle.drive(speedKmh = 50.0, rpm = 2000, metres = metres)
        else dongle.drive(speedKmh = 50.0, rpm = 2000, metres = metres, latitude = end.latitude, longitude = end.longitude)
        dongle.endTrip(Date(at.time + 120_000))
        val ended = { (tripIds() - before.toSet()).singleOrNull()?.takeUnless { TripManager.getInstance().isSessionOpen() } }
        return checkNotNull(AppRun.runUntil(value = ended)) { "no trip ended" }
    }

    /** The trips tab's trip rows once [count] show. */
    fun rows(tabs: Activity, count: Int = 1): List<List<String>> =
        AppRun.runUntil { trips.tripRows(tabs).takeIf { it.size == count } } ?: trips.tripRows(tabs)

    /** The ids of the car's trips on this phone. */
    fun tripIds(): List<String> = Realm.getDefaultInstance().use { realm ->
        realm.where(Trip::class.java).equalTo("vehicleId", user.vehicleId).findAll().map { it.tripId }
    }
}
