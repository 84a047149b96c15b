package accounts

import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.PASSWORD
import accounts.AppFixture.Companion.WELCOME
import android.os.Looper
import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-up, the first sign-in step and sign-in as a new user meets them: "Create account" on the welcome screen makes the
 * account on the backend stand-in and signs it in; the first sign-in step names the user, opens the
 * car set-up, and signs out to the welcome screen (the backend session ended, nothing of it left on
 * the device); "Sign in" then refuses a wrong password and lets the right one in, to the first step
 * again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class FirstSignInTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    private fun credentials() = fixture.background { fixture.get<UserCredentialsRepository>().loadCredentials() }

    @Test
    fun aNewAccountSignsOutFromTheFirstStepAndInAgain() {
        val details = fixture.createAccount(fixture.start())
        val firstStep = fixture.firstStep(details)
        assertTrue(details.isFinishing)
        assertTrue(fixture.session is UserSession.SignedIn.NormalUser)
        val account = fixture.backend.store.accountByEmail(EMAIL)!!
        assertEquals(1, account.notificationTokens.size)

        Screen.click(fixture.text(R.string.first_sign_in_set_up_vehicle))
        assertEquals("co.miteno.miteno.ui.setup.AddVehicleActivity", shadowOf(firstStep).nextStartedActivity?.component?.className)
        assertFalse(firstStep.isFinishing)

        Screen.click(fixture.text(R.string.buttonTitle))
        val welcome = fixture.next(firstStep, WELCOME)
        assertTrue(firstStep.isFinishing)
        assertEquals(UserSession.SignedOut, fixture.session)
        assertNull(credentials())
        assertTrue(account.notificationTokens.isEmpty())

        val signIn = fixture.signIn(welcome, "wrong1")
        Screen.settle { Screen.shows(fixture.text(R.string.INVALID_CREDENTIALS_TITLE)) }
        assertTrue(Screen.texts().toString(), Screen.shows(fixture.text(R.string.INVALID_CREDENTIALS_MESSAGE)))
        assertEquals(UserSession.SignedOut, fixture.session)

        Screen.click(fixture.text(R.string.retry))
        Screen.type(fixture.text(R.string.sign_in_password), PASSWORD)
        Screen.click(fixture.text(R.string.sign_in_button))
        fixture.firstStep(signIn)
        assertTrue(fixture.session is UserSession.SignedIn.NormalUser)
        assertEquals(EMAIL, credentials()?.email)
    }

    @Test
    fun signingOutWithoutANetworkStillLeavesTheFirstStep() {
        val firstStep = fixture.firstStep(fixture.createAccount(fixture.start()))
        val mainThreadErrors = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t == Looper.getMainLooper().thread) mainThreadErrors += e; printing?.uncaughtException(t, e) }
        fixture.backend.unreachable = true
        Screen.click(fixture.text(R.string.buttonTitle))
        fixture.next(firstStep, WELCOME)
        assertTrue(mainThreadErrors.toString(), mainThreadErrors.isEmpty())
    }
}
