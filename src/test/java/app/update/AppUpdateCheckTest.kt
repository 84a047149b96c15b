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
 * The update prompt's rule, with the app's own Remote Config fetch and checker: an installed
 * version equal to the latest one asks for nothing (UpdatePromptTest shows the forced and the
 * offered update).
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
        assertEquals(AppUpdateChecker.UpdateStatus.LatestVersionInstalled, statusWith(installed, installed))
    }
}
