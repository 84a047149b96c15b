package trips

import accounts.AppFixture.Companion.MAIN_TABS
import android.app.Activity
import android.companion.CompanionDeviceManager
import androidx.recyclerview.widget.RecyclerView
import app.datastore2.LocalVehicleStore
import app.datastore2.VehicleConnectionManager
import background.AppRun
import background.SignedIn
import ble.pairing.BleState
import co.miteno.miteno.services.dongle.DongleConnectionService
import co.miteno.miteno.services.dongle.GOFCompanionDeviceService
import io.realm.Realm
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.dongle.DongleRig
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
    val dongle = StandInDongle(address = SignedIn.DONGLE, pin = SignedIn.PIN)

    fun stop() = user.stop()

    /** Signed in, the car's dongle connected: the main tabs, opened from the launcher. */
    fun connected(): Activity {
        user.signIn()
        DongleRig.setUp(user.app)
        dongle.vehicleId = user.vehicleId
        DongleRig.place(dongle)
        shadowOf(user.app.getSystemService(CompanionDeviceManager::class.java)).addAssociation(dongle.address)
        LocalVehicleStore.getInstance().saveAuthentication(user.vehicleId, dongle.address)
        // The system binds the companion service as the dongle comes near; it starts the dongle service.
        Robolectric.buildService(GOFCompanionDeviceService::class.java).create().get().onDeviceAppeared(dongle.address)
        val intent = AppRun.runUntil {
            generateSequence { shadowOf(user.app).nextStartedService }.firstOrNull { it.component?.className == DongleConnectionService::class.java.name }
        }
        Robolectric.buildService(DongleConnectionService::class.java, checkNotNull(intent) { "the dongle service was not started" }).create().startCommand(0, 1)
        check(DongleRig.runUntil(20_000) { VehicleConnectionManager.getInstance().connectionState == BleState.CONNECTED_TO_APP }) { "the car did not connect" }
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
