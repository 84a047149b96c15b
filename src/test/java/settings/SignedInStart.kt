package settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.section.SectionItem
import app.settings.CompatActivityNavigation
import co.miteno.ui.home.HomeScreenActivity
import org.kodein.di.factory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.main.MainSettingsViewModel
import androidx.test.core.app.ApplicationProvider
import app.credentials.UserCredentials
import app.credentials.UserCredentialsRepository
import app.http.BackendFixture
import co.miteno.miteno.MiteNoApplication
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The running app (MiteNoApplication from the manifest, its DI) against the backend stand-in, with
 * an account that has one car and signed in on an earlier run: its credentials are where the app
 * saves them, so the launcher restores the session as after a restart.
 */
class SignedInStart {
    val backend = BackendFixture()
    val app = ApplicationProvider.getApplicationContext<Application>() as MiteNoApplication
    val di: DirectDI get() = app.di.direct
    val credentials: UserCredentials = runBlocking { backend.signedIn(EMAIL, PASSWORD) }
    val vehicleId: String = addVehicle()

    init {
        runBlocking { di.instance<UserCredentialsRepository>().saveCredentials(credentials) }
    }

    /** A car on the account, as the set-up screens register it (`POST /api/vehicles`). */
    private fun addVehicle(): String {
        val body = """{"make":"Toyota","model":"Corolla","displayName":"Corolla","year":2018,"fuelType":"Petrol","active":true}"""
        val request = Request.Builder().url("${backend.server.url}/api/vehicles")
            .header("Authorization", credentials.token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "vehicle not added: ${response.code}" }
            return Regex("\"id\"\\s*:\\s*\"([^\"]+)\"").find(response.body!!.string())!!.groupValues[1]
        }
    }

    /**
     * Taps the launcher: the splash restores the session and opens the main tabs; returns the
     * intent it opened them with.
     */
    fun signIn(): Intent {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(HomeScreenActivity::class.java, launch).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        error("the splash opened nothing")
    }

    /**
     * What a tap on the settings tab's entry [name] starts: the tab's own view model lists the
     * entries, and the app's navigation makes the entry's intent.
     */
    fun settingsEntry(name: String): Intent {
        val tab = di.factory<SavedStateHandle, MainSettingsViewModel>()(SavedStateHandle())
        val entry = tab.container.stateFlow.value.settings.filterIsInstance<SectionItem.Item>()
            .map { it.property }.first { it.displayName == name }
        return di.instance<CompatActivityNavigation>().createSettingIntent(app, entry.id)
    }

    /** Starts [intent]'s screen, shown on the display, once its work on the main thread is done. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The screen [from] started last, started in turn. */
    fun next(from: Activity): Activity = open(shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing"))

    /** Runs the main looper until [done] holds (work in the background goes on meanwhile). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The account as the backend holds it. */
    val account get() = backend.server.store.accountByEmail(EMAIL)!!

    fun stop() = backend.stop()

    companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret1"
    }
}
