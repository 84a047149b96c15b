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
import accounts.AppFixture
import androidx.appcompat.app.AppCompatActivity
import app.credentials.UserCredentials
import app.credentials.UserCredentialsRepository
import app.favourites.data.AuthRepository
import app.main.MainPagerAdapter
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.Screen
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance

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
    val credentials: UserCredentials = run {
        fixture.register(EMAIL, PASSWORD)
        runBlocking { di.instance<AuthRepository>().signIn(EMAIL, PASSWORD) }
    }
    val vehicleId: String = addVehicle()

    init {
        runBlocking { di.instance<UserCredentialsRepository>().saveCredentials(credentials) }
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

    /**
     * The main tabs' settings tab (MainPagerAdapter's position 4), shown in a plain activity of the
     * app as the accounts part's sign-out test shows it (the main tabs screen is the trips part's).
     */
    fun settingsTab(): Activity {
        Screen.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainPagerAdapter(activity, activity.supportFragmentManager).getItem(4)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Screen.settle()
        return activity
    }

    /** Taps the entry [name] on the settings [tab] and returns what that started. */
    fun tap(tab: Activity, name: String): Intent {
        Screen.scrollTo(name)
        Screen.click(name)
        var started: Intent? = null
        Screen.settle { shadowOf(tab).nextStartedActivity?.also { started = it } != null }
        return started ?: error("$name started nothing")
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
    val account get() = backend.store.accountByEmail(EMAIL)!!

    fun stop() = fixture.stop()

    companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret1"
    }
}
