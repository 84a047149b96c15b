package accounts

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.credentials.UserCredentials
import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import app.favourites.data.AuthRepository
import app.remote.MiteNoApi
import app.http.BackendHostInterceptor
import app.repository.UserSessionRepository
import app.repository2.awaitOrThrow
import co.miteno.miteno.api.dto.user.SignUpRequestBody
import backend.BackendServer
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import userapi.UserApi
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app as the accounts jobs run it: the application from the manifest (MiteNoApplication and its
 * modules) with every request pointed at a fresh backend stand-in, started from its launcher, and
 * followed screen by screen as the user moves on.
 */
class AppFixture {
    val backend: BackendServer = BackendServer.start().also { System.setProperty(BackendHostInterceptor.PROPERTY, it.url) }
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        renewLegacySingletons()
    }

    /**
     * The legacy MiteNoApi client is a static that takes the application's ApiClient when it is
     * made, and would go on with an earlier test's (its session): made anew for this application,
     * as a new process makes it.
     */
    private fun renewLegacySingletons() {
        renew(MiteNoApi::class.java, "INSTANCE", "client", get<ApiClient>()) { MiteNoApi() }
    }

    /** Replaces [type]'s static [field] by [make]'s, unless the one there holds this application's [current] [service]. */
    fun <T> renew(type: Class<T>, field: String, service: String, current: Any, make: () -> T) {
        val static = type.getDeclaredField(field).apply { isAccessible = true }
        if (type.getDeclaredField(service).apply { isAccessible = true }.get(static.get(null)) === current) return
        val unsafeType = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeType.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val base = unsafeType.getMethod("staticFieldBase", java.lang.reflect.Field::class.java).invoke(unsafe, static)
        val offset = unsafeType.getMethod("staticFieldOffset", java.lang.reflect.Field::class.java).invoke(unsafe, static)
        unsafeType.getMethod("putObject", Any::class.java, Long::class.javaPrimitiveType, Any::class.java).invoke(unsafe, base, offset, make())
    }

    fun stop() {
        System.clearProperty(BackendHostInterceptor.PROPERTY)
        backend.stop()
        forgetWorkManager()
    }

    fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

    /** What the application's DI gives for [T]. */
    inline fun <reified T : Any> get(): T = (app as DIAware).direct.instance()

    val session: UserSession get() = get<UserSessionRepository>().getSession()

    /** An account made on the backend as the app's sign-up makes it. */
    fun register(email: String, password: String = PASSWORD) {
        get<UserApi>().signUp(SignUpRequestBody(email, password, "Ann", "Lee", "AU")).awaitOrThrow()
    }

    /** An account [register]ed and signed in through the app's AuthRepository, its credentials saved where the app keeps them. */
    fun signedIn(email: String = EMAIL): UserCredentials = runBlocking {
        register(email)
        get<AuthRepository>().signIn(email, PASSWORD).also { get<UserCredentialsRepository>().saveCredentials(it) }
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get().also { Screen.settle() }
    }

    /**
     * The next screen [from] started (itself or through the application), checked to be [name] and
     * opened over it: [from] is stopped, unless it finished, and its window hidden, as the system
     * does with a covered screen.
     */
    fun next(from: Activity, name: String, timeoutMs: Long = 15_000): Activity {
        var started: Intent? = null
        Screen.settle(timeoutMs) {
            started = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            started != null
        }
        assertEquals(name, started?.component?.className)
        val opened = launch(started!!)
        if (!from.isFinishing) controllers[from]?.pause()?.stop()
        from.window.decorView.visibility = View.INVISIBLE
        Screen.settle()
        return opened
    }

    /** [to] shown again once the screens opened over it have finished, as after Back. */
    fun back(to: Activity): Activity {
        controllers[to]?.restart()?.resume()
        to.window.decorView.visibility = View.VISIBLE
        return to.also { Screen.settle() }
    }

    /**
     * The device's Firebase installation as an earlier start online leaves it: registered, its
     * token good for a week. Firebase's own server is not reachable from here, and a sign-in
     * registers that token for notifications. (The app's start may still be writing its failed
     * first attempt, so the entry is written until Firebase answers from it.)
     */
    fun firebaseInstallationRegistered() {
        val installations = FirebaseInstallations.getInstance()
        val file = File(app.filesDir, "PersistedInstallation.${FirebaseApp.getInstance().persistenceKey}.json")
        repeat(20) {
            val fid = runCatching { background { Tasks.await(installations.id, 5, TimeUnit.SECONDS) } }.getOrNull() ?: return@repeat
            val now = System.currentTimeMillis() / 1000
            file.writeText(
                JSONObject().put("Fid", fid).put("Status", 3).put("AuthToken", "fis-$fid").put("RefreshToken", "fis-refresh-$fid")
                    .put("TokenCreationEpochInSecs", now).put("ExpiresInSecs", TimeUnit.DAYS.toSeconds(7)).toString(),
            )
            if (runCatching { background { Tasks.await(installations.getToken(false), 5, TimeUnit.SECONDS) } }.isSuccess) return
        }
        error("Firebase installation not registered")
    }

    /** Runs [block] off the main thread while the main looper goes on, and returns what it gave. */
    fun <T> background(block: suspend () -> T): T {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        Screen.settle(20_000) { job.isCompleted }
        return runBlocking { job.await() }
    }

    /** Taps the launcher icon and returns the screen the splash routes to, checked to be [name]. */
    fun start(name: String = WELCOME): Activity {
        Screen.start()
        firebaseInstallationRegistered()
        val launcher = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return next(launcher, name)
    }

    /** From the welcome screen, the sign-in screen with [password] sent for [EMAIL]; returns that screen. */
    fun signIn(welcome: Activity, password: String): Activity {
        Screen.click(text(R.string.welcome_sign_in))
        val screen = next(welcome, SIGN_IN)
        Screen.type(text(R.string.sign_in_email), EMAIL)
        Screen.type(text(R.string.sign_in_password), password)
        Screen.click(text(R.string.sign_in_button))
        return screen
    }

    /** The account-details screen, opened from the welcome screen's "Create account". */
    fun accountDetails(welcome: Activity): Activity {
        Screen.click(text(R.string.welcome_create_account))
        return next(welcome, ACCOUNT_DETAILS)
    }

    /** From the welcome screen, the account-details screen filled in and sent; returns that screen. */
    fun createAccount(welcome: Activity): Activity = accountDetails(welcome).also { it.fill() }

    /** Fills the account-details screen in and taps "Create account". */
    fun Activity.fill(first: String = "Ann", email: String = EMAIL, again: String = PASSWORD) {
        mapOf(
            R.id.edit_first_name to first, R.id.edit_last_name to "Lee", R.id.edit_email to email,
            R.id.edit_password to PASSWORD, R.id.edit_password_again to again,
        ).forEach { (id, value) -> findViewById<EditText>(id).setText(value) }
        findViewById<View>(R.id.button_create_account).performClick()
    }

    /** The main tabs [tabs] showing their settings tab (MainPagerAdapter's position 4). */
    fun settingsTab(tabs: Activity): Activity {
        tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.main_pager).currentItem = 4
        Screen.settle()
        return tabs
    }

    /** The first sign-in step opened from [from], once it names the user. */
    fun firstStep(from: Activity): Activity = next(from, FIRST_SIGN_IN).also {
        Screen.settle { Screen.shows(text(R.string.clientError2, "Ann Lee")) }
    }

    companion object {
        /**
         * WorkManager and androidx.startup (which initializes it from the manifest's provider) keep
         * their instances in static fields, which outlive the test's application: the next test's
         * application would find this one's WorkManager (its context, database and scheduler), whose
         * work may never run. Dropped, as the end of the app's process drops them.
         */
        fun forgetWorkManager() {
            androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            androidx.work.impl.WorkManagerImpl.setDelegate(null)
        }

        /** The runtime permissions the main tabs ask for when they open. */
        val PERMISSIONS = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.POST_NOTIFICATIONS,
        )
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret1"
        const val WELCOME = "co.miteno.ui.welcomeScreen.WelcomeScreenActivity"
        const val SIGN_IN = "co.miteno.ui.signInScreen.SignInScreenActivity"
        const val ACCOUNT_DETAILS = "co.miteno.miteno.ui.AccountDetailsActivity"
        const val FIRST_SIGN_IN = "co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenActivity"
        const val MAIN_TABS = "co.miteno.miteno.ui.main.MainTabActivity"
    }
}
