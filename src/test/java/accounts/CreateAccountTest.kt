/*
 * Registers the address the last case reuses and opens account details from the welcome screen. It
 * then sends four faulty forms in turn, each differing from the default fill in one field, and
 * reads the message of the alert each one raises. Afterwards the backend must hold no account for
 * EMAIL, and the session must be signed out.
 */
package accounts

import accounts.AppFixture.Companion.EMAIL
import app.domain.model.UserSession
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A refused sign-up on the account-details screen shows its reason and keeps the screen
 * (FirstSignInTest makes an account from the welcome screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class CreateAccountTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun eachRefusalShowsItsReasonAndNoAccountIsSignedIn() {
        // Makes this address exist beforehand, so the fourth send is refused as a duplicate.
        fixture.register("taken@example.com")
        val details = fixture.accountDetails(fixture.start())
        with(fixture) {
            val refusals = listOf(
                { details.fill(first = "") } to text(R.string.account_details_name_required),
                { details.fill(email = "ann@example") } to "Email not valid",
                { details.fill(again = "secret2") } to "Passwords don't match",
                { details.fill(email = "taken@example.com") } to "The `user` instance is not valid. Details: `email` Email already exists.",
            )
            for ((send, reason) in refusals) {
                // Clears the last dialog, so the wait below ends only on the alert this send
                // raises, not on the previous one.
                ShadowAlertDialog.reset()
                send()
                Screen.settle(10_000) { ShadowAlertDialog.getLatestAlertDialog() != null }
                assertEquals(reason, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
            }
        }
        assertFalse(details.isFinishing)
        assertEquals(null, fixture.backend.store.accountByEmail(EMAIL))
        assertEquals(UserSession.SignedOut, fixture.session)
    }
}
