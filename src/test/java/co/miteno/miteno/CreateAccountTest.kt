package co.miteno.miteno

import android.app.Activity
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.domain.model.UserSession
import app.repository.UserSessionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Job 6: the create-account screen makes the account through SignUp against the backend stand-in,
 * signs it in and opens the first sign-in step; a refused sign-up shows SignUp's reason. The
 * Application is [AccountsApp] until MiteNoApplication is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountsApp::class)
class CreateAccountTest {
    private val app = ApplicationProvider.getApplicationContext<AccountsApp>()

    /** The screen comes into the build with AppModule (signUpJava's file), i.e. with MiteNoApplication. */
    @Before
    fun screenIsInTheBuild() = assumeTrue(
        "co.miteno.miteno.ui.AccountDetailsActivity is not in the build yet",
        runCatching { Class.forName("co.miteno.miteno.ui.AccountDetailsActivity") }.isSuccess,
    )

    @After
    fun stop() = app.stop()

    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    @Test
    fun mismatchedPasswordsAreRefusedThenTheAccountIsMadeAndSignedIn() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("co.miteno.miteno.ui.AccountDetailsActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(type).setup().get()
        activity.type(R.id.edit_first_name, "Ann")
        activity.type(R.id.edit_last_name, "Lee")
        activity.type(R.id.edit_email, "ann@example.com")
        activity.type(R.id.edit_password, "secret1")
        activity.type(R.id.edit_password_again, "secret2")

        activity.findViewById<android.view.View>(R.id.button_create_account).performClick()
        Screen.settle { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Passwords don't match", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        activity.type(R.id.edit_password_again, "secret1")
        activity.findViewById<android.view.View>(R.id.button_create_account).performClick()
        Screen.settle(10_000) { app.opened.isNotEmpty() }

        assertEquals(listOf("first sign-in"), app.opened)
        assertTrue(activity.isFinishing)
        assertTrue(app.backend.store.accountByEmail("ann@example.com") != null)
        val session = app.direct.instance<UserSessionRepository>().getSession()
        assertTrue(session is UserSession.SignedIn.NormalUser)
        assertEquals("Lee", app.users.getUserOrNull((session as UserSession.SignedIn).userId)?.lastName)
    }
}
