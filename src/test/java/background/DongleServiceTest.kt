package background

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import app.datastore2.VehicleConnectionManager
import app.device2.DeviceSelection
import app.domain.tripdetails.GetTripDetailsUseCase
import ble.pairing.BleState
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.services.dongle.DongleConnectionService
import co.miteno.miteno.services.dongle.GOFCompanionDeviceService
import co.miteno.miteno.services.notifications.AlarmReceiver
import io.realm.Realm
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import app.vehicle3.Vehicle as Trip

/**
 * After the phone boots, the app watches for its associated dongle; when the
 * system reports it near, the dongle service starts, connects the signed-in account's car and
 * records the trip the dongle reports, on the phone and on the server. While it runs, Bluetooth
 * coming on starts it again. The local reminders on the way: the inactivity alarm set on
 * connecting, and the odometer reminder after the trip. (One test: the connection manager is the
 * process's single instance, which a second test in the same sandbox would find still connected.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class DongleServiceTest {
    private val user = SignedIn()

    @Test
    fun afterABootTheServiceConnectsTheCarRecordsItsTripAndFollowsBluetooth() {
        user.signIn()
        val dongle = user.pairedEarlier()
        val notifications = shadowOf(user.app.getSystemService(NotificationManager::class.java))
        fun titles() = notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }

        user.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppRun.runUntil { shadowOf(user.companion()).lastObservingDevicePresenceDeviceAddress }
        assertEquals(dongle.address.lowercase(), shadowOf(user.companion()).lastObservingDevicePresenceDeviceAddress)

        // The system binds the companion service as the dongle comes near; it starts the dongle service.
        Robolectric.buildService(GOFCompanionDeviceService::class.java).create().get().onDeviceAppeared(dongle.address)
        // The address it reports near joins the device selection.
        val selection = user.fixture.get<DeviceSelection>()
        val selected = selection.javaClass.getDeclaredField("selectedDevices").apply { isAccessible = true }.get(selection) as StateFlow<*>
        assertEquals(setOf(dongle.address), selected.value)
        user.startDongleService()
        DongleRig.runUntil(20_000) { VehicleConnectionManager.getInstance().connectionState == BleState.CONNECTED_TO_APP }
        assertEquals(BleState.CONNECTED_TO_APP, VehicleConnectionManager.getInstance().connectionState)

        // A drive: the trip lands in the phone's trip list, then on the server.
        dongle.startTrip()
        dongle.drive(speedKmh = 50.0, rpm = 2000, metres = 4_000)
        dongle.endTrip()
        val trip = AppRun.runUntil { Realm.getDefaultInstance().use { realm -> realm.where(Trip::class.java).equalTo("vehicleId", user.vehicleId).findFirst()?.tripId } }
        assertNotNull(trip)
        val sent = AppRun.runUntil(40_000) { user.account.trips[trip] }
        assertNotNull(AppRun.backend.requests.filterNot { "logs" in it }.toString(), sent)
        // The dongle's samples are stored under the trip's id.
        assertNotNull(AppRun.runUntil { user.fixture.background { user.fixture.get<GetTripDetailsUseCase>()(trip!!) }.firstOrNull() })

        // The car has no odometer reading yet: three minutes after the trip, the odometer reminder shows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(3, java.util.concurrent.TimeUnit.MINUTES)
        assertNotNull(titles().toString(), AppRun.runUntil { titles().firstOrNull { it == "Odometer requires update" } })

        // Connecting set the inactivity reminders' alarms; the two-week one goes off.
        val alarms = shadowOf(user.app.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == AlarmReceiver.ACTION_TWO_WEEK_INACTIVITY })
        assertNotNull(titles().toString(), AppRun.runUntil { titles().firstOrNull { it == "ROADLY has not tracked any trips in the last 2 weeks." } })

        // Bluetooth off starts nothing; Bluetooth on starts the service again.
        dongle.dropLink()
        bluetooth(user, BluetoothAdapter.STATE_OFF)
        assertNull(generateSequence { shadowOf(user.app).nextStartedService }.firstOrNull { it.component?.className == DongleConnectionService::class.java.name })
        bluetooth(user, BluetoothAdapter.STATE_ON)
        user.startDongleService()
    }

    /** Bluetooth goes to [state]: the adapter, then the system's broadcast (the running service's receiver takes it). */
    private fun bluetooth(user: SignedIn, state: Int) {
        shadowOf(DongleRig.adapter(user.app)).setEnabled(state == BluetoothAdapter.STATE_ON)
        user.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        AppRun.runUntil(1_000) { null }
    }

    @After
    fun stop() = user.stop()
}
