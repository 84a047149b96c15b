/*
 * Tests the welcome screen's collect-e-mail sheet, which the demo choice opens: the country
 * choice, the terms link, and the errors shown before anything is sent. Each test gets a fresh
 * AppFixture that is stopped after it, and runs with native graphics so the sheet is laid out.
 */
package accounts

import android.content.Intent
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
import org.robolectric.annotation.GraphicsMode

/**
 * The welcome screen's collect-e-mail sheet with the country choice, the terms link, and the
 * sheet's checks (StartTest checks the welcome screen's choices).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    private fun text(id: Int) = fixture.text(id)

    /**
     * Waits for the continue button, so the sheet is on screen before anything is typed or tapped.
     */
    private fun openSheet() {
        Screen.click(text(R.string.welcome_try_demo))
        Screen.settle { Screen.shows(text(R.string.continueButton)) }
    }

    @Test
    fun theSheetOffersItsCountriesAndTerms() {
        val welcome = fixture.start()
        openSheet()
        Screen.click(text(R.string.selectCountry))
        Screen.click("New Zealand")
        // The chosen country shows with something in front of its name, so only the end of the
        // text is matched.
        assertTrue(Screen.texts().toString(), Screen.texts().any { it.endsWith(" New Zealand") })

        // Taps the terms span inside the legal text; the view intent it starts is read from the
        // welcome activity's shadow.
        Screen.clickLink(text(R.string.legalText), text(R.string.termsLink))
        val opened = shadowOf(welcome).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://app.example/terms", opened?.dataString)
    }

    @Test
    fun theSheetAsksForAnAddressThenAValidOneThenACountry() {
        fixture.start()
        openSheet()
        // Each address is paired with the error it must bring up, in order: empty, missing its
        // domain suffix, and valid but with no country chosen.
        val checks = listOf("" to R.string.EMAIL_REQUIRED, "ann@example" to R.string.EMAIL_INVALID, "ann@example.com" to R.string.COUNTRY_REQUIRED)
        for ((address, error) in checks) {
            Screen.type(text(R.string.email), address)
            Screen.click(text(R.string.continueButton))
            Screen.settle { Screen.shows(text(error)) }
            assertTrue(Screen.texts().toString(), Screen.shows(text(error)))
        }
        // None of the refused attempts created a demo account on the backend.
        assertTrue(fixture.backend.store.demoAccounts.isEmpty())
    }
}
