package co.miteno.miteno

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.http.BackendHostInterceptor
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 3 to 8 from the app's start (the launcher, MiteNoApplication and its modules) against the
 * backend stand-in: a new account is created, signed out from the first sign-in step, signed in
 * again (a wrong password first) and the first sign-in step shows; the demo account opens the main
 * tabs with the demo banner. Waits here (not compiled) until MiteNoApplication is in the build;
 * not yet run: move it to src/test/java then. It uses the test helpers Screen and InstallProviders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class AccountsFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startIsInTheBuild() {
            assumeTrue(
                "co.miteno.miteno.MiteNoApplication is not in the build yet",
                runCatching { Class.forName("co.miteno.miteno.MiteNoApplication") }.isSuccess,
            )
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        System.setProperty(BackendHostInterceptor.PROPERTY, backend.url)
    }

    @After
    fun stopBackend() {
        System.clearProperty(BackendHostInterceptor.PROPERTY)
        backend.stop()
    }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { Screen.settle() }
    }

    /** The next screen [from] started (itself or through the application), opened. */
    private fun next(from: Activity, name: String): Activity {
        var started: Intent? = null
        Screen.settle(15_000) {
            started = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            started != null
        }
        assertEquals(name, started?.component?.className)
        return launch(started!!)
    }

    private fun start(): Activity {
        Screen.start()
        val launcher = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return next(launcher, "co.miteno.ui.welcomeScreen.WelcomeScreenActivity")
    }

    private fun signIn(welcome: Activity, password: String): Activity {
        Screen.click(text(R.string.welcome_sign_in))
        val screen = next(welcome, "co.miteno.ui.signInScreen.SignInScreenActivity")
        Screen.type(text(R.string.sign_in_email), "ann@example.com")
        Screen.type(text(R.string.sign_in_password), password)
        Screen.click(text(R.string.sign_in_button))
        return screen
    }

    @Test
    fun aNewAccountIsSignedOutAndSignedInAgainToTheFirstSignInStep() {
        var welcome = start()
        Screen.click(text(R.string.welcome_create_account))
        val details = next(welcome, "co.miteno.miteno.ui.AccountDetailsActivity")
        mapOf(
            R.id.edit_first_name to "Ann", R.id.edit_last_name to "Lee", R.id.edit_email to "ann@example.com",
            R.id.edit_password to "secret1", R.id.edit_password_again to "secret1",
        ).forEach { (id, value) -> details.findViewById<EditText>(id).setText(value) }
        details.findViewById<android.view.View>(R.id.button_create_account).performClick()
        var firstStep = next(details, "co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenActivity")
        Screen.settle { Screen.shows(text(R.string.clientError2, "Ann Lee")) }

        Screen.click(text(R.string.buttonTitle))
        welcome = next(firstStep, "co.miteno.ui.welcomeScreen.WelcomeScreenActivity")

        val signInScreen = signIn(welcome, "wrong")
        Screen.settle { Screen.shows(text(R.string.INVALID_CREDENTIALS_TITLE)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.INVALID_CREDENTIALS_MESSAGE)))
        Screen.click(text(R.string.retry))
        Screen.type(text(R.string.sign_in_password), "secret1")
        Screen.click(text(R.string.sign_in_button))
        firstStep = next(signInScreen, "co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenActivity")
        Screen.settle { Screen.shows(text(R.string.clientError2, "Ann Lee")) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.clientError2, "Ann Lee")))
    }

    @Test
    fun theDemoAccountOpensTheMainTabsWithTheDemoBanner() {
        val welcome = start()
        Screen.click(text(R.string.welcome_try_demo))
        Screen.settle { Screen.shows(text(R.string.continueButton)) }
        Screen.type(text(R.string.email), "ann@example.com")
        Screen.click(text(R.string.selectCountry))
        Screen.click("Australia")
        Screen.click(text(R.string.continueButton))

        next(welcome, "co.miteno.miteno.ui.main.MainTabActivity")
        Screen.settle { Screen.shows("Try Velora Today") }
        assertTrue(Screen.texts().toString(), Screen.shows("Try Velora Today"))
        assertEquals("\"AU\"", backend.store.demoAccounts["ann@example.com"]?.get("country").toString())
    }
}
