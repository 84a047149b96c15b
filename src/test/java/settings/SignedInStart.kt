package settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import accounts.AppFixture
import app.credentials.UserCredentials
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.Screen
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.kodein.di.DirectDI
import org.kodein.di.direct

/**
 * The running app (MiteNoApplication from the manifest, its DI) against the backend stand-in
 * ([AppFixture]), with an account that has one car and signed in on an earlier run through the
 * app's own clients: its credentials are where the app saves them, so the launcher restores the
 * session as after a restart.
 */
class SignedInStart {
    val fixture = AppFixture()
    val backend get() = fixture.backend
    val app = fixture.app as MiteNoApplication
    val di: DirectDI get() = app.di.direct
    val credentials: UserCredentials = fixture.signedIn(EMAIL)
    val vehicleId: String = addVehicle()

    init {
        // Granted on an earlier run, so the main tabs ask for none.
        shadowOf(app).grantPermissions(*AppFixture.PERMISSIONS)
    }

    /** A car on the account, as the set-up screens register it (`POST /api/vehicles`) and bond it. */
    private fun addVehicle(): String {
        val body = """{"make":"Toyota","model":"Corolla","displayName":"Corolla","year":2018,"fuelType":"Petrol","active":true}"""
        val request = Request.Builder().url("${backend.url}/api/vehicles")
            .header("Authorization", credentials.token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "vehicle not added: ${response.code}" }
            val id = Regex("\"id\"\\s*:\\s*\"([^\"]+)\"").find(response.body!!.string())!!.groupValues[1]
            // The set-up ends with the car as the user's own (its dongle bonded).
            account.profile["bondedVehicleId"] = JsonPrimitive(id)
            return id
        }
    }

    /** Taps the launcher: the splash restores the session and opens the main tabs. */
    fun signIn(): Activity = fixture.start(AppFixture.MAIN_TABS)

    /** The main tabs, opened from the launcher, on their settings tab. */
    fun settingsTab(): Activity = fixture.settingsTab(signIn())

    /** Taps the entry [name] on the settings [tab] and returns what that started. */
    fun tap(tab: Activity, name: String): Intent {
        Screen.scrollTo(name)
        Screen.click(name)
        var started: Intent? = null
        Screen.settle { shadowOf(tab).nextStartedActivity?.also { started = it } != null }
        return started ?: error("$name started nothing")
    }

    /** Starts [intent]'s screen, shown on the display, once its work on the main thread is done. */
    fun open(intent: Intent): Activity = fixture.launch(intent)

    /** The screen [from] started last, started in turn. */
    fun next(from: Activity): Activity = open(shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing"))

    /** Runs the main looper until [done] holds (work in the background goes on meanwhile). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The clock moves on a frame, so frames run (Screen.start pauses them otherwise).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The account as the backend holds it. */
    val account get() = backend.store.accountByEmail(EMAIL)!!

    fun stop() = fixture.stop()

    companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret1"
    }
}
