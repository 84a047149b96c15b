package background

import accounts.AppFixture
import app.credentials.UserCredentials
import app.domain.model.UserSession
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.Screen
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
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
    lateinit var vehicleId: String

    /** The account as the backend holds it. */
    val account get() = AppRun.backend.store.accountByEmail(EMAIL)!!

    /** Signs the account with its car up on the server, then in on this phone from the launcher. */
    fun signIn(): SignedIn {
        AppRun.online(app)
        fixture.register(EMAIL)
        // The car as the app's vehicle set-up leaves it on the server (its ids are UUIDs).
        vehicleId = UUID.randomUUID().toString()
        AppRun.backend.store.claimVehicle(account, vehicleId)
        account.vehicles[vehicleId] = mutableMapOf(
            "id" to JsonPrimitive(vehicleId), "userId" to JsonPrimitive(account.id), "make" to JsonPrimitive("Mazda"),
            "model" to JsonPrimitive("3"), "displayName" to JsonPrimitive("Mazda 3"), "year" to JsonPrimitive(2019),
            "fuelType" to JsonPrimitive("Petrol"), "engineCapacity" to JsonPrimitive(2000), "active" to JsonPrimitive(true),
            "pin" to JsonPrimitive(PIN),
        )
        val screen = fixture.signIn(fixture.start(), PASSWORD)
        Screen.settle(20_000) { shadowOf(screen).nextStartedActivity != null }
        check(fixture.session is UserSession.SignedIn) { "not signed in: ${fixture.session}" }
        credentials = fixture.background { di.instance<app.credentials.UserCredentialsRepository>().loadCredentials()!! }
        return this
    }

    fun stop() = fixture.stop()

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
