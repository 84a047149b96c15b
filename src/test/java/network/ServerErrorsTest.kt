package network

import accounts.AppFixture
import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.PASSWORD
import app.domain.model.UserSession
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How a server that fails reaches the caller through the app's HTTP side (HttpModule's clients,
 * `awaitOrThrow`): the sign-in screen tells a backend that answers with an error (503) from one
 * that cannot be reached, and nobody is signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class ServerErrorsTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    private fun shows(title: Int, message: Int) {
        Screen.settle { Screen.shows(fixture.text(title)) }
        assertTrue(Screen.texts().toString(), Screen.shows(fixture.text(title)) && Screen.shows(fixture.text(message)))
    }

    @Test
    fun aFailingServerIsAGenericErrorAndAnUnreachableOneANetworkError() {
        fixture.register(EMAIL)
        val welcome = fixture.start()

        fixture.backend.unavailable = true
        fixture.signIn(welcome, PASSWORD)
        shows(R.string.genericErrorTitle, R.string.genericErrorMessage)
        assertTrue(fixture.backend.requests.toString(), fixture.backend.requests.any { it == "POST /api/users/login" })
        assertEquals(UserSession.SignedOut, fixture.session)

        Screen.click(fixture.text(R.string.retry))
        fixture.backend.unavailable = false
        fixture.backend.unreachable = true
        Screen.click(fixture.text(R.string.sign_in_button))
        shows(R.string.networkErrorTitle, R.string.networkErrorMessage)
        assertEquals(UserSession.SignedOut, fixture.session)
    }
}
