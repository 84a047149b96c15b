/*
 * Opens the Profile screen from the settings tab of a signed-in SignedInStart, then the
 * change-details and change-password screens it starts, filling their fields and clicking their
 * buttons. Outcomes are read from two sides: the backend's account (profile JSON and password) and
 * the dialogs Robolectric records through ShadowAlertDialog. getLatestAlertDialog keeps returning
 * the last dialog shown, so a new one is told apart from an earlier one by identity. Both tests
 * rely on the account starting with first name Ann and password SignedInStart.PASSWORD.
 */
package settings

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import app.favourites.data.AuthRepository
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf

/**
 * Signed in, the settings tab's Profile entry shows the account; its details are changed
 * and sent to the backend, and the password is changed there, a wrong old password refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class ProfileTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    @Test
    fun changeDetailsThenPassword() {
        val profile = start.open(start.tap(start.settingsTab(), "Profile"))
        // The assertion message prints everything visible, so a failure shows what the screen held
        // instead of the email.
        assertTrue(StartFlow.visibleText(profile).toString(), SignedInStart.EMAIL in StartFlow.visibleText(profile))

        // Change details: the stored names fill the form; the new ones reach the backend.
        profile.findViewById<TextView>(R.id.btn_change_profile).performClick()
        // next opens the screen that the click started from profile, and fails if nothing was
        // started.
        val details = start.next(profile)
        val firstName = details.findViewById<EditText>(R.id.edit_change_firstname)
        // Typing only after the stored name shows makes sure the form's load has finished before
        // the edit.
        start.waitFor("the stored profile") { firstName.text.toString() == "Ann" }
        firstName.setText("Anna")
        details.findViewById<TextView>(R.id.btn_save_profile).performClick()
        // The details screen closing is taken as the sign that the save finished. The backend
        // stores JSON, so the string prints with its quotes.
        start.waitFor("the saved profile") { details.isFinishing }
        assertEquals("\"Anna\"", start.account.profile["firstname"].toString())

        // Change password: a wrong old password is refused, the right one changes it.
        profile.findViewById<TextView>(R.id.btn_change_password).performClick()
        val password = start.next(profile)
        // The new password is typed twice, so the match check passes and only the old password
        // decides the outcome.
        fun confirm(old: String, new: String) {
            password.findViewById<EditText>(R.id.edit_changepass_old).setText(old)
            password.findViewById<EditText>(R.id.edit_changepass_new).setText(new)
            password.findViewById<EditText>(R.id.edit_changepass_confirmnew).setText(new)
            password.findViewById<TextView>(R.id.btn_confirm_password).performClick()
        }
        // Remembered so that the wait below accepts only a dialog shown after this click, not one
        // left from earlier.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        confirm("wrong1", "secret2")
        start.waitFor("the refusal") { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before } }
        assertEquals("Sorry, that password is incorrect", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message)
        // The refused attempt leaves the backend's password unchanged.
        assertEquals(SignedInStart.PASSWORD, start.account.password)

        confirm(SignedInStart.PASSWORD, "secret2")
        start.waitFor("the new password") { start.account.password == "secret2" }
        // A sign-in with the new password through the app's AuthRepository is the final check that
        // the backend took it.
        runBlocking { start.di.instance<AuthRepository>().signIn(SignedInStart.EMAIL, "secret2") }
    }

    /** The password and profile rules: each refusal says why, and nothing reaches the backend. */
    @Test
    fun refusalsSayWhy() {
        val profile = start.open(start.tap(start.settingsTab(), "Profile"))
        // shown holds the last refusal already read, so each call to refused waits for a newer
        // dialog.
        var shown = ShadowAlertDialog.getLatestAlertDialog()
        fun refused(): String {
            // Requiring isShowing as well keeps a dialog that is already dismissed from counting.
            start.waitFor("a refusal") { ShadowAlertDialog.getLatestAlertDialog().let { it !== shown && it?.isShowing == true } }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            shown = dialog
            // The dialog is dismissed before the next attempt, as a user would do.
            return shadowOf(dialog).message.toString().also { dialog.dismiss() }
        }

        profile.findViewById<TextView>(R.id.btn_change_password).performClick()
        val password = start.next(profile)
        // Here the old password is always the right one, so only the new pair and the backend
        // decide the result.
        fun confirm(new: String, again: String) {
            password.findViewById<EditText>(R.id.edit_changepass_old).setText(SignedInStart.PASSWORD)
            password.findViewById<EditText>(R.id.edit_changepass_new).setText(new)
            password.findViewById<EditText>(R.id.edit_changepass_confirmnew).setText(again)
            password.findViewById<TextView>(R.id.btn_confirm_password).performClick()
        }
        confirm("secret2", "secret3")
        assertEquals("Passwords don't match", refused())
        // The pair matches but is refused as invalid by the app's password rule.
        confirm("short", "short")
        assertEquals("Password not valid", refused())
        // With the backend unreachable, a valid pair fails only at the save. The flag is reset
        // before checking that the stored password never changed.
        start.backend.unreachable = true
        confirm("secret2", "secret2")
        assertEquals("Save Failed. Please check your internet connection and try again", refused())
        start.backend.unreachable = false
        assertEquals(SignedInStart.PASSWORD, start.account.password)

        profile.findViewById<TextView>(R.id.btn_change_profile).performClick()
        val details = start.next(profile)
        val firstName = details.findViewById<EditText>(R.id.edit_change_firstname)
        start.waitFor("the stored profile") { firstName.text.toString() == "Ann" }
        // An empty first name is refused on the phone: the screen stays open and the backend keeps
        // Ann.
        firstName.setText("")
        details.findViewById<TextView>(R.id.btn_save_profile).performClick()
        assertEquals("Please enter your first name", refused())
        assertTrue(!details.isFinishing)
        assertEquals("\"Ann\"", start.account.profile["firstname"].toString())
    }
}
