package accounts

import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.MAIN_TABS
import accounts.AppFixture.Companion.PASSWORD
import accounts.AppFixture.Companion.SIGN_IN
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the welcome screen's "Sign in", the screen's own checks, an account whose car is set
 * up, and the forgotten password (FirstSignInTest signs in with a wrong password first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class SignInTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    private fun text(id: Int) = fixture.text(id)

    /**
     * Waits for the text and then asserts it, so a text that never appears fails with everything
     * on screen listed, instead of passing quietly.
     */
    private fun settleOn(id: Int) {
        Screen.settle { Screen.shows(text(id)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(id)))
    }

    @Test
    fun emptyOrMalformedFieldsAreRefusedBeforeAnythingIsSent() {
        val welcome = fixture.start()
        Screen.click(text(R.string.welcome_sign_in))
        fixture.next(welcome, SIGN_IN)
        // With both fields empty, one tap must show the e-mail and the password errors together.
        Screen.click(text(R.string.sign_in_button))
        settleOn(R.string.EMAIL_REQUIRED)
        settleOn(R.string.PASSWORD_REQUIRED)

        // "ann@example" is not empty but has no domain suffix, so it gets past the required check
        // and fails the format check; no "/login" request may have gone out for any of these
        // attempts.
        Screen.type(text(R.string.sign_in_email), "ann@example")
        Screen.click(text(R.string.sign_in_button))
        settleOn(R.string.INVALID_EMAIL)
        assertTrue(fixture.backend.requests.toString(), fixture.backend.requests.none { "/login" in it })
    }

    @Test
    fun anAccountWhoseCarIsSetUpGoesToTheMainTabs() {
        fixture.register(EMAIL)
        // A registered account that already has an active car on the backend.
        fixture.backend.addVehicle(EMAIL, "car-1", "displayName" to "Corolla", "make" to "Toyota", "model" to "Corolla", "active" to true, "pin" to "1234")
        val screen = fixture.signIn(fixture.start(), PASSWORD)

        var started: android.content.Intent? = null
        // Sign-in runs through backend calls, so polling may take up to 15 seconds; the intent is
        // kept as soon as it appears, because nextStartedActivity takes it off the queue.
        Screen.settle(15_000) { shadowOf(screen).nextStartedActivity?.also { started = it } != null }
        assertEquals(MAIN_TABS, started?.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsResetForAKnownAddressOnly() {
        fixture.register(EMAIL)
        val welcome = fixture.start()
        Screen.click(text(R.string.welcome_sign_in))
        fixture.next(welcome, SIGN_IN)

        // An address that was never registered, so the reset is refused as not found.
        Screen.type(text(R.string.sign_in_email), "bob@example.com")
        Screen.click(text(R.string.sign_in_forgot_password))
        settleOn(R.string.NOT_FOUND_TITLE)
        assertTrue(Screen.shows(text(R.string.NOT_FOUND_MESSAGE)))
        Screen.click(text(R.string.retry))

        Screen.type(text(R.string.sign_in_email), EMAIL)
        Screen.click(text(R.string.sign_in_forgot_password))
        settleOn(R.string.RESET_SUCCESS_TITLE)
        assertTrue(Screen.shows(text(R.string.RESET_SUCCESS_MESSAGE)))
        // Only the known address reached the store; each stored e-mail's string form keeps quote
        // marks, which are trimmed off before comparing.
        assertEquals(listOf(EMAIL), fixture.backend.store.passwordResets.map { it["email"].toString().trim('"') })
    }
}
