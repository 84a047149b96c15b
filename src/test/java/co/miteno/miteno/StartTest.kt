package co.miteno.miteno

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.galderix.PermissionState
import app.galderix.SystemFeatureRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app starts from its manifest (the Application, then the launcher) and, with nobody
 * signed in, ends on the welcome screen. The start has read the device's features (the
 * DeviceFeatureRefresher set), with no screen asking for them.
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

        // Until a refresh the repository holds its placeholder: notifications denied.
        val features = (app as MiteNoApplication).di.direct.instance<SystemFeatureRepository>()
        fun notifications() = runBlocking { features.notificationsStatus().first() }.permissionState
        Screen.settle { notifications() == PermissionState.Granted }
        assertEquals(PermissionState.Granted, notifications())
    }
}
