package accounts

import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.MAIN_TABS
import accounts.AppFixture.Companion.WELCOME
import android.app.Activity
import android.os.Looper
import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import app.repository.UserCountryRepository
import country.Country
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Sign out" in the main tabs' settings tab ends the backend session, clears the session and
 * the saved credentials, and returns to the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class SignOutTest {
    // The permissions granted on an earlier run, so the main tabs ask for none.
    private val fixture = AppFixture().also { shadowOf(it.app).grantPermissions(*AppFixture.PERMISSIONS) }

    @After
    fun stop() = fixture.stop()

    /** Taps "Sign out" on the settings tab of the main tabs [tabs]. */
    private fun signOut(tabs: Activity) {
        fixture.settingsTab(tabs)
        Screen.scrollTo(fixture.text(R.string.signOut))
        Screen.click(fixture.text(R.string.signOut))
        fixture.next(tabs, WELCOME)
    }

    /** Signed in on an earlier run (the sign-in screen's use case), the launcher opens the main tabs. */
    @Test
    fun signingOutReturnsToTheWelcomeScreenWithNothingOfTheSessionLeft() {
        fixture.register(EMAIL)
        fixture.firebaseInstallationRegistered()
        // The account's car, its dongle bonded: the settings tab watches its preferences until the sign-out.
        fixture.backend.store.addVehicle(EMAIL, "car-1", buildJsonObject { put("displayName", "Corolla"); put("active", true) })
        fixture.backend.store.accountByEmail(EMAIL)!!.profile["bondedVehicleId"] = JsonPrimitive("car-1")
        fixture.background { fixture.get<SignInWithEmail>()(SignInWithEmail.Params(EMAIL, AppFixture.PASSWORD)) }
        val account = fixture.backend.store.accountByEmail(EMAIL)!!
        assertEquals(1, account.notificationTokens.size)

        val mainThreadErrors = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t == Looper.getMainLooper().thread) mainThreadErrors += e; printing?.uncaughtException(t, e) }
        val tabs = fixture.start(MAIN_TABS)
        // The tabs look the trouble codes up a second after they open, and a user signs out later than
        // that: a request that met the sign-out would sign in again with the credentials being cleared.
        Screen.settle(15_000) { fixture.backend.requests.any { it.endsWith("/api/DTCLookups") } }
        signOut(tabs)

        assertTrue(mainThreadErrors.toString(), mainThreadErrors.isEmpty())
        assertEquals(UserSession.SignedOut, fixture.session)
        assertNull(fixture.background { fixture.get<UserCredentialsRepository>().loadCredentials() })
        assertTrue(account.notificationTokens.isEmpty())
    }

    @Test
    fun theDemoSignsOutOnTheDeviceAlone() {
        fixture.background { fixture.get<UserCountryRepository>().saveUserCountry(EMAIL, Country.Australia) }
        val welcome = fixture.start()
        Screen.click(fixture.text(R.string.welcome_try_demo))
        signOut(fixture.next(welcome, MAIN_TABS, 20_000))

        assertEquals(UserSession.SignedOut, fixture.session)
        assertTrue(fixture.backend.requests.toString(), fixture.backend.requests.none { "/logout" in it })
    }
}
