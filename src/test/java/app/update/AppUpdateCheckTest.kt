package app.update

import app.resources.ResourcesProvider
import co.miteno.miteno.InstallProviders
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.SignedInStart

/**
 * The update prompt's rule, with the app's own Remote Config fetch and checker: the installed
 * version below the lowest supported one forces the update, below the latest one offers it, else
 * nothing is shown; a version equal to a threshold passes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class AppUpdateCheckTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    private fun statusWith(lowest: Long, latest: Long): AppUpdateChecker.UpdateStatus = runBlocking {
        start.backend.setRemoteConfig("lowest_supported_version_code", lowest)
        start.backend.setRemoteConfig("latest_version_code", latest)
        start.di.instance<RemoteConfigFetcher>().fetchConfig()
        start.di.instance<AppUpdateChecker>().checkUpdateStatus()
    }

    @Test
    fun theRemoteVersionsDecideThePrompt() {
        val installed = start.di.instance<ResourcesProvider>().appVersionCode
        assertEquals(AppUpdateChecker.UpdateStatus.Force, statusWith(installed + 1, installed + 2))
        assertEquals(AppUpdateChecker.UpdateStatus.Normal, statusWith(installed, installed + 1))
        assertEquals(AppUpdateChecker.UpdateStatus.LatestVersionInstalled, statusWith(installed, installed))
    }
}
