package co.miteno.miteno

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 1: the app starts from its manifest (the Application, then the launcher) and, with nobody
 * signed in, ends on the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class StartTest {

    @Test
    fun launcherWithNoSignedInUserEndsOnWelcomeScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("co.miteno.miteno.MiteNoApplication", app.javaClass.name)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals("co.miteno.ui.home.HomeScreenActivity", launch.component!!.className)

        val shown = StartFlow.follow(launch)
        assertEquals("co.miteno.ui.welcomeScreen.WelcomeScreenActivity", shown.javaClass.name)

        val text = StartFlow.visibleText(shown)
        for (id in listOf(R.string.welcome_subtitle, R.string.welcome_try_demo, R.string.welcome_create_account, R.string.welcome_sign_in)) {
            val expected = app.getString(id)
            assertTrue("'$expected' not shown in $text", expected in text)
        }
    }
}
