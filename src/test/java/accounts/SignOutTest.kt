package accounts

import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.WELCOME
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import app.main.MainPagerAdapter
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import app.repository.UserCountryRepository
import country.Country
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 8: "Sign out" in the main tabs' settings tab ends the backend session, clears the session and
 * the saved credentials, and returns to the welcome screen. The settings tab (MainPagerAdapter's
 * position 4) is shown in a plain activity of the app, as the main tabs screen itself is the trips
 * part's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class SignOutTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    private fun settingsTab(): Activity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainPagerAdapter(activity, activity.supportFragmentManager).getItem(4)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Screen.scrollTo(fixture.text(R.string.signOut))
        return activity
    }

    @Test
    fun signingOutReturnsToTheWelcomeScreenWithNothingOfTheSessionLeft() {
        fixture.start()
        fixture.register(EMAIL)
        fixture.background { fixture.get<SignInWithEmail>()(SignInWithEmail.Params(EMAIL, AppFixture.PASSWORD)) }
        val account = fixture.backend.store.accountByEmail(EMAIL)!!
        assertEquals(1, account.notificationTokens.size)

        val tab = settingsTab()
        Screen.click(fixture.text(R.string.signOut))
        fixture.next(tab, WELCOME)

        assertEquals(UserSession.SignedOut, fixture.session)
        assertNull(fixture.background { fixture.get<UserCredentialsRepository>().loadCredentials() })
        assertTrue(account.notificationTokens.isEmpty())
    }

    @Test
    fun theDemoSignsOutOnTheDeviceAlone() {
        fixture.background { fixture.get<UserCountryRepository>().saveUserCountry(EMAIL, Country.Australia) }
        val welcome = fixture.start()
        Screen.click(fixture.text(R.string.welcome_try_demo))
        Screen.settle(20_000) { fixture.session is UserSession.SignedIn.DemoUser && shadowOf(welcome).nextStartedActivity != null }

        val tab = settingsTab()
        Screen.click(fixture.text(R.string.signOut))
        fixture.next(tab, WELCOME)

        assertEquals(UserSession.SignedOut, fixture.session)
        assertTrue(fixture.backend.requests.toString(), fixture.backend.requests.none { "/logout" in it })
    }
}
