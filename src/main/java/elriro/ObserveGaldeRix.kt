/*
 * Merges four device feature status flows into one list in the fixed order hibernation, location,
 * notifications, bluetooth. combine waits until each source has emitted once, then emits a new
 * list whenever any of them changes.
 */
package elriro

import app.galderix.SystemFeature
import app.galderix.SystemFeatureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ObserveGaldeRix(
    private val deviceFeaturesRepository: SystemFeatureRepository
) {
    fun observe(): Flow<List<SystemFeature>> {
        return combine(
            deviceFeaturesRepository.hibernationStatus(),
            deviceFeaturesRepository.locationStatus(),
            deviceFeaturesRepository.notificationsStatus(),
            deviceFeaturesRepository.bluetoothStatus(),
        ) { hibernationFeature, locationFeature, notificationsFeature, bluetoothFeature ->
            listOf(hibernationFeature, locationFeature, notificationsFeature, bluetoothFeature)
        }
    }
}
