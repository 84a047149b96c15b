package co.miteno.miteno

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import app.repository.UserSessionRepository
import co.miteno.ui.signInScreen.SignInScreenActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 5: the sign-in screen under its module (SignInScreenModule) and SignInWithEmail against the
 * backend stand-in; the Application is [AccountsApp] until MiteNoApplication is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountsApp::class)
class SignInTest {
    private val app = ApplicationProvider.getApplicationContext<AccountsApp>()

    @After
    fun stop() = app.stop()

    private fun text(id: Int) = app.getString(id)

    private fun open(): Activity {
        Screen.start()
        return Robolectric.buildActivity(SignInScreenActivity::class.java).setup().get().also { Screen.settle() }
    }

    @Test
    fun emptyFieldsThenWrongPasswordThenSignedInToTheFirstSignInStep() {
        app.register("ann@example.com", "secret1")
        val activity = open()

        Screen.click(text(R.string.sign_in_button))
        assertTrue(Screen.shows(text(R.string.EMAIL_REQUIRED)))
        assertTrue(Screen.shows(text(R.string.PASSWORD_REQUIRED)))

        Screen.type(text(R.string.sign_in_email), "ann@example.com")
        Screen.type(text(R.string.sign_in_password), "wrong")
        Screen.click(text(R.string.sign_in_button))
        Screen.settle { Screen.shows(text(R.string.INVALID_CREDENTIALS_TITLE)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.INVALID_CREDENTIALS_MESSAGE)))
        Screen.click(text(R.string.retry))

        Screen.type(text(R.string.sign_in_password), "secret1")
        Screen.click(text(R.string.sign_in_button))
        Screen.settle { app.opened.isNotEmpty() }

        assertEquals(listOf("first sign-in"), app.opened)
        assertTrue(activity.isFinishing)
        val session = app.direct.instance<UserSessionRepository>().getSession()
        assertTrue(session is UserSession.SignedIn.NormalUser)
        val saved = runBlocking { app.direct.instance<UserCredentialsRepository>().loadCredentials() }
        assertEquals("ann@example.com", saved?.email)
        assertEquals("Ann", app.users.getUserOrNull((session as UserSession.SignedIn).userId)?.firstName)
    }

    @Test
    fun forgotPasswordSendsTheResetForAKnownAddressOnly() {
        app.register("ann@example.com", "secret1")
        open()

        Screen.type(text(R.string.sign_in_email), "bob@example.com")
        Screen.click(text(R.string.sign_in_forgot_password))
        Screen.settle { Screen.shows(text(R.string.NOT_FOUND_TITLE)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.NOT_FOUND_MESSAGE)))
        Screen.click(text(R.string.retry))

        Screen.type(text(R.string.sign_in_email), "ann@example.com")
        Screen.click(text(R.string.sign_in_forgot_password))
        Screen.settle { Screen.shows(text(R.string.RESET_SUCCESS_TITLE)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.RESET_SUCCESS_MESSAGE)))
        assertEquals(listOf("ann@example.com"), app.backend.store.passwordResets.map { it["email"].toString().trim('"') })
    }
}
