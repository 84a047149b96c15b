package accounts

import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.WELCOME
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
 * Job 7: the first sign-in step of a new account names the user, opens the car set-up, and signs
 * out to the welcome screen (the backend session ended, nothing of it left on the device).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class FirstSignInTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun theFirstStepOpensTheCarSetUpAndSignsOutToTheWelcomeScreen() {
        val firstStep = fixture.firstStep(fixture.createAccount(fixture.start()))
        val account = fixture.backend.store.accountByEmail(EMAIL)!!
        assertEquals(1, account.notificationTokens.size)

        Screen.click(fixture.text(R.string.first_sign_in_set_up_vehicle))
        assertEquals("co.miteno.miteno.ui.setup.AddVehicleActivity", shadowOf(firstStep).nextStartedActivity?.component?.className)
        assertFalse(firstStep.isFinishing)

        Screen.click(fixture.text(R.string.buttonTitle))
        fixture.next(firstStep, WELCOME)
        assertTrue(firstStep.isFinishing)
        assertEquals(UserSession.SignedOut, fixture.session)
        assertNull(fixture.background { fixture.get<UserCredentialsRepository>().loadCredentials() })
        assertTrue(account.notificationTokens.isEmpty())
    }
}
