package co.miteno.miteno

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 3: the welcome screen's collect-e-mail sheet under WelcomeScreenModule and the preferences
 * module: its checks, the country choice and the demo account saved on the backend stand-in. The
 * Application is [AccountsApp] until MiteNoApplication is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountsApp::class, qualifiers = "w411dp-h891dp")
class WelcomeSheetTest {
    private val app = ApplicationProvider.getApplicationContext<AccountsApp>()

    @After
    fun stop() = app.stop()

    private fun text(id: Int) = app.getString(id)

    private fun open(): Activity {
        Screen.start()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("co.miteno.ui.welcomeScreen.WelcomeScreenActivity") as Class<Activity>
        return Robolectric.buildActivity(type).setup().get().also { Screen.settle() }
    }

    @Test
    fun theSheetChecksTheAddressAndCountryThenSavesTheDemoAccountAndOpensTheDemo() {
        val activity = open()
        Screen.click(text(R.string.welcome_try_demo))
        Screen.settle { Screen.shows(text(R.string.continueButton)) }

        Screen.click(text(R.string.continueButton))
        Screen.settle { Screen.shows(text(R.string.EMAIL_REQUIRED)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.EMAIL_REQUIRED)))

        Screen.type(text(R.string.email), "ann@example")
        Screen.click(text(R.string.continueButton))
        Screen.settle { Screen.shows(text(R.string.EMAIL_INVALID)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.EMAIL_INVALID)))

        Screen.type(text(R.string.email), "ann@example.com")
        Screen.click(text(R.string.continueButton))
        Screen.settle { Screen.shows(text(R.string.COUNTRY_REQUIRED)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.COUNTRY_REQUIRED)))

        Screen.click(text(R.string.selectCountry))
        Screen.click("New Zealand")
        Screen.click(text(R.string.continueButton))
        Screen.settle { app.opened.isNotEmpty() }

        assertEquals(listOf("main tabs"), app.opened)
        assertTrue(activity.isFinishing)
        val saved = app.backend.store.demoAccounts["ann@example.com"]
        assertEquals("\"NZ\"", saved?.get("country").toString())
    }
}
