package background

import accounts.AppFixture
import android.companion.CompanionDeviceManager
import android.content.Context
import app.credentials.UserCredentials
import app.datastore2.LocalVehicleStore
import app.datastore2.VehicleConnectionManager
import ble.pairing.BleState
import co.miteno.miteno.services.dongle.DongleConnectionService
import co.miteno.miteno.services.dongle.GOFCompanionDeviceService
import app.domain.model.UserSession
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.Screen
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.dongle.DongleRig
import standin.dongle.StandInDongle
import java.util.UUID

/**
 * The running app (MiteNoApplication from the manifest, its DI) with an account signed in from the
 * launcher (accounts' [AppFixture], on its fresh backend stand-in, which [AppRun.backend] names
 * while the test runs): its car, set up on the server with the dongle's PIN, becomes the bonded
 * vehicle.
 */
class SignedIn {
    val fixture = AppFixture().also { AppRun.backend = it.backend }
    val app = fixture.app as MiteNoApplication
    val di: DirectDI get() = app.di.direct
    lateinit var credentials: UserCredentials
    val vehicleId: String = UUID.randomUUID().toString()

    /** The car as the app's vehicle set-up leaves it on the server (VehicleDto's names; its ids are UUIDs). */
    var car: Map<String, Any?> = mapOf(
        "make" to "Mazda", "model" to "3", "displayName" to "Mazda 3", "year" to 2019, "fuelType" to "Petrol",
        "engineCapacity" to 2000, "active" to true, "pin" to PIN,
    )

    /** The account as the backend holds it. */
    val account get() = AppRun.backend.store.accountByEmail(EMAIL)!!

    /** Signs the account with its car (and cars named [others]) up on the server, then in on this phone from the launcher. */
    fun signIn(vararg others: String): SignedIn {
        AppRun.online(app)
        fixture.register(EMAIL)
        AppRun.backend.addVehicle(EMAIL, vehicleId, *car.toList().toTypedArray())
        for (name in others) AppRun.backend.addVehicle(EMAIL, UUID.randomUUID().toString(), *(car - "pin" + ("displayName" to name)).toList().toTypedArray())
        val screen = fixture.signIn(fixture.start(), PASSWORD)
        Screen.settle(20_000) { shadowOf(screen).nextStartedActivity != null }
        check(fixture.session is UserSession.SignedIn) { "not signed in: ${fixture.session}" }
        credentials = fixture.background { di.instance<app.credentials.UserCredentialsRepository>().loadCredentials()!! }
        return this
    }

    fun stop() = fixture.stop()

    fun companion() = app.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

    /**
     * The car's [dongle] as its set-up left it on this phone: associated with the app, its address
     * stored on the car, in range and answering.
     */
    fun pairedEarlier(dongle: StandInDongle = StandInDongle(address = DONGLE, pin = PIN)): StandInDongle {
        DongleRig.setUp(app)
        dongle.vehicleId = vehicleId
        DongleRig.place(dongle)
        shadowOf(companion()).addAssociation(dongle.address)
        LocalVehicleStore.getInstance().saveAuthentication(vehicleId, dongle.address)
        return dongle
    }

    /** Runs the dongle service the app asked the system to start. */
    fun startDongleService() {
        val intent = AppRun.runUntil {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DongleConnectionService::class.java.name }
        }
        checkNotNull(intent) { "the dongle service was not started" }
        Robolectric.buildService(DongleConnectionService::class.java, intent).create().startCommand(0, 1)
    }

    /** The dongle [pairedEarlier] comes near: the system binds the companion service, the dongle service connects the car. */
    fun connect() {
        Robolectric.buildService(GOFCompanionDeviceService::class.java).create().get().onDeviceAppeared(DONGLE)
        startDongleService()
        DongleRig.runUntil(20_000) { VehicleConnectionManager.getInstance().connectionState == BleState.CONNECTED_TO_APP }
        check(VehicleConnectionManager.getInstance().connectionState == BleState.CONNECTED_TO_APP) { "the car did not connect" }
    }

    /** Sends [body] to the server at [path] with this account's token, as another of its devices would. */
    fun post(path: String, body: JSONObject): String {
        val request = Request.Builder().url(AppRun.backend.url + path).header("Authorization", credentials.token)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "$path: ${response.code}" }
            return response.body!!.string()
        }
    }

    companion object {
        const val EMAIL = AppFixture.EMAIL
        const val PASSWORD = AppFixture.PASSWORD
        const val PIN = "123456"
        /** The address of the dongle set up in the car (StandInDongle's). */
        const val DONGLE = "00:1A:7D:DA:71:13"
    }
}
