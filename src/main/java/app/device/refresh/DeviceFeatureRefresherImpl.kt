/*
 * Implements refresh by delegating straight to the repository's refreshStatus call, adding no
 * logic of its own.
 */
package app.device.refresh

import app.galderix.SystemFeatureRepository

class DeviceFeatureRefresherImpl(
    private val deviceFeaturesRepository: SystemFeatureRepository
) : DeviceFeatureRefresher {

    override suspend fun refresh() {
        deviceFeaturesRepository.refreshStatus()
    }
}
