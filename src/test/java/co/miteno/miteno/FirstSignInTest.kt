package co.miteno.miteno

import androidx.test.core.app.ApplicationProvider
import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import app.repository.UserSessionRepository
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 7: the first sign-in step under its module (SignUpScreenModule) after a sign-in through
 * SignInWithEmail; its sign-out runs SignOutUseCase against the backend stand-in. The Application
 * is [AccountsApp] until MiteNoApplication is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountsApp::class)
class FirstSignInTest {
    private val app = ApplicationProvider.getApplicationContext<AccountsApp>()

    @After
    fun stop() = app.stop()

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    @Test
    fun namesTheUserOpensCarSetUpAndSignsOutToTheWelcomeScreen() {
        app.register("ann@example.com", "secret1")
        Screen.start()
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val signIn = GlobalScope.async(Dispatchers.IO) {
            app.direct.instance<SignInWithEmail>()(SignInWithEmail.Params("ann@example.com", "secret1"))
        }
        Screen.settle { signIn.isCompleted }
        runBlocking { signIn.await() }

        val activity = Robolectric.buildActivity(FirstSignInScreenActivity::class.java).setup().get()
        Screen.settle { Screen.shows(text(R.string.clientError2, "Ann Lee")) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.clientError2, "Ann Lee")))

        Screen.click(text(R.string.first_sign_in_set_up_vehicle))
        assertEquals(listOf("add vehicle"), app.opened)

        Screen.click(text(R.string.buttonTitle))
        Screen.settle { "welcome" in app.opened }
        assertEquals(listOf("add vehicle", "welcome"), app.opened)
        assertTrue(activity.isFinishing)
        assertEquals(UserSession.SignedOut, app.direct.instance<UserSessionRepository>().getSession())
        assertNull(runBlocking { app.direct.instance<UserCredentialsRepository>().loadCredentials() })
        assertTrue(app.backend.requests.toString(), app.backend.requests.any { it.startsWith("POST /api/users/logout") })
    }
}
