package trips

import accounts.AppFixture.Companion.MAIN_TABS
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import background.AppRun
import background.SignedIn
import io.realm.Realm
import standin.dongle.StandInDongle
import trip.ActiveTripViewHolder
import app.vehicle3.Vehicle as Trip

/**
 * The trip jobs that need the car's own trips, on the background part's route
 * (background.DongleServiceTest): an account signed in from the launcher ([SignedIn]) whose car's
 * dongle, set up on this phone earlier, comes near: the system starts the app's dongle service,
 * which connects the car. The car then drives ([dongle]); the trip screens are [trips]'.
 */
class DrivingFixture {
    val user = SignedIn()
    val trips = TripsFixture(user.fixture)
    lateinit var dongle: StandInDongle

    fun stop() = user.stop()

    /** Signed in, the car's dongle connected: the main tabs, opened from the launcher. */
    fun connected(): Activity {
        user.signIn()
        dongle = user.pairedEarlier()
        user.connect()
        return user.fixture.start(MAIN_TABS)
    }

    /** The car sets off and drives [metres]: the trips tab's live trip card, once it shows. */
    fun driving(tabs: Activity, metres: Int = 4_000): ActiveTripViewHolder {
        dongle.startTrip()
        dongle.drive(speedKmh = 50.0, rpm = 2000, metres = metres)
        val list = tabs.findViewById<RecyclerView>(co.miteno.miteno.R.id.list)
        val card = AppRun.runUntil {
            list.scrollToPosition(0)
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { it is ActiveTripViewHolder }
        }
        return checkNotNull(card as ActiveTripViewHolder?) { "no live trip card; rows: ${trips.rows(tabs).map { it.second }}" }
    }

    /** The ids of the car's trips on this phone. */
    fun tripIds(): List<String> = Realm.getDefaultInstance().use { realm ->
        realm.where(Trip::class.java).equalTo("vehicleId", user.vehicleId).findAll().map { it.tripId }
    }
}
