/*
 * The first test goes through the demo form with EMAIL and New Zealand. It then checks the backend
 * store, the session type, and the demo user's Realm and tag data. The second test saves a country
 * for EMAIL on the device first, so the form is skipped and nothing reaches the backend.
 */
package accounts

import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.MAIN_TABS
import app.auth2.DataMockup
import app.datastore2.RealmRepository
import app.domain.model.UserSession
import app.repository.UserCountryRepository
import app.usecase.tags.ObserveTags
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.StartFlow
import app.user.repository.UserRepository
import country.Country
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * "Try the demo" on the welcome screen saves the demo account's e-mail and country on the
 * backend stand-in, creates and seeds the demo user on the device, starts its session and opens the
 * main tabs, whose demo banner shows for that session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class DemoAccountTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun theDemoIsSeededAndOpensTheMainTabsWithItsBanner() {
        val welcome = fixture.start()
        Screen.click(fixture.text(R.string.welcome_try_demo))
        // Waits for the demo form, recognised by its Continue button, before typing into it.
        Screen.settle { Screen.shows(fixture.text(R.string.continueButton)) }
        Screen.type(fixture.text(R.string.email), EMAIL)
        Screen.click(fixture.text(R.string.selectCountry))
        Screen.click("New Zealand")
        Screen.click(fixture.text(R.string.continueButton))
        // Waits up to 20 s, longer than next's 15 s default.
        fixture.next(welcome, MAIN_TABS, 20_000)
        // The banner is awaited because it may show after the tabs open; if it never does, the
        // assert below fails and lists the visible texts.
        Screen.settle { Screen.shows(BANNER) }
        assertTrue("the demo banner shows on the main tabs: ${Screen.texts()}", Screen.shows(BANNER))

        assertTrue(welcome.isFinishing)
        // The stored value prints with its quotes, so New Zealand is compared as "NZ" in quotes.
        assertEquals("\"NZ\"", fixture.backend.store.demoAccounts[EMAIL]?.get("country").toString())
        val session = fixture.session as UserSession.SignedIn.DemoUser
        assertTrue(DataMockup.isDemoUser(session.userId))
        val user = fixture.background { fixture.get<UserRepository>().getUser(session.userId) }
        val vehicle = RealmRepository.getInstance().findVehicleById(user?.vehicleId)
        assertEquals("Blue Hyundai", vehicle?.name)
        // Counts trips from the epoch to now, so every seeded trip dated in the past is included;
        // exactly 3 are expected.
        assertEquals(3, RealmRepository.getInstance().findTripsForVehicle(vehicle, java.util.Date(0), java.util.Date()).size)
        val tags = fixture.background { fixture.get<ObserveTags>()().first() }.map { it.name }
        // Every personal tag from the demo resources must be among the observed tags; extra tags
        // are allowed.
        assertTrue(tags.toString(), fixture.app.resources.getStringArray(R.array.demo_account_personal_tags).all { it in tags })
    }

    @Test
    fun onceTriedTheDemoOpensAgainWithoutAskingForTheAddress() {
        // A country saved for EMAIL beforehand marks the demo as already tried.
        fixture.background { fixture.get<UserCountryRepository>().saveUserCountry(EMAIL, Country.Australia) }
        val welcome = fixture.start()
        Screen.click(fixture.text(R.string.welcome_try_demo))
        // Continue is not among the texts StartFlow reads from the welcome screen, so the address
        // form was skipped.
        assertFalse(fixture.text(R.string.continueButton) in StartFlow.visibleText(welcome))
        fixture.next(welcome, MAIN_TABS, 20_000)

        assertTrue(fixture.backend.store.demoAccounts.isEmpty())
        assertTrue(fixture.session is UserSession.SignedIn.DemoUser)
    }

    companion object {
        /** The demo banner's call to buy (demo/DemoBanner.kt). */
        const val BANNER = "Try Velora Today"
    }
}
