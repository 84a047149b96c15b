package app.update

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfigService
import app.resources.ResourcesProvider
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import geo.GeoPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The update prompt's rule, with the served Firebase Remote Config: the installed version below the
 * lowest supported one forces the update, below the latest one offers it, else nothing is shown.
 * The remote values are set as Remote Config defaults (no server is reached here); MiteNoApplication
 * is not in the build yet, so the plain Application stands in for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateCheckTest {

    private class Installed(override val appVersionCode: Long) : ResourcesProvider {
        override fun getString(id: Int, vararg arguments: Any) = ""
        override val fileProviderAuthority = "co.miteno.miteno.files"
        override val platformName = "android"
        override val appVersion = appVersionCode.toString()
        override fun formatCoordinates(geoPoint: GeoPoint) = ""
        override val is24HourFormat = true
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun theRemoteVersionsDecideThePrompt() = runBlocking {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext<Context>())
        val remoteConfig: app.repository.ReviewPromptStorage = RemoteConfigService()
        // The service's own defaults go in first (its location threshold reads 52 then).
        while (remoteConfig.getPromptCount() != 52L) idle()
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("lowest_supported_version_code" to 100L, "latest_version_code" to 120L)
        )
        while (!set.isComplete) idle()

        assertEquals(AppUpdateChecker.UpdateStatus.Force, AppUpdateChecker(remoteConfig, Installed(99)).checkUpdateStatus())
        assertEquals(AppUpdateChecker.UpdateStatus.Normal, AppUpdateChecker(remoteConfig, Installed(100)).checkUpdateStatus())
        assertEquals(
            AppUpdateChecker.UpdateStatus.LatestVersionInstalled,
            AppUpdateChecker(remoteConfig, Installed(120)).checkUpdateStatus()
        )
    }
}
