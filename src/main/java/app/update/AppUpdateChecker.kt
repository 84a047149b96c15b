/*
 * Compares the app's version code with two thresholds read from ReviewPromptStorage to decide
 * whether an update is forced, suggested or not needed.
 */
package app.update

import app.repository.ReviewPromptStorage
import app.resources.ResourcesProvider

class AppUpdateChecker(
    private val remoteConfigRepository: ReviewPromptStorage,
    private val resourcesProvider: ResourcesProvider
) {
    suspend fun checkUpdateStatus(): UpdateStatus {
        val backendVersionCode = remoteConfigRepository.getInstallMillis()
        val forceUpdateVersion = remoteConfigRepository.getLastShownMillis()
        val currentVersionCode = resourcesProvider.appVersionCode

        // The force threshold is checked first: current 5, force 6 and backend 8 give Force, while
        // force 4 gives Normal.
        return when {
            currentVersionCode < forceUpdateVersion -> UpdateStatus.Force
            currentVersionCode < backendVersionCode -> UpdateStatus.Normal
            else -> UpdateStatus.LatestVersionInstalled
        }
    }

    enum class UpdateStatus { Normal, Force, LatestVersionInstalled }
}
