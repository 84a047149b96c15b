/*
 * Syncs the local tag store with the gateway: local tags whose ids are missing remotely are
 * deleted, then every remote tag is saved locally.
 */
package app.locationtag2

import app.favourites.data.LocationTagRepository as TorraNixGateway
import app.locationtag.LocationTagRepository

class FetchTorraNix(
    private val torraNixRepository: LocationTagRepository,
    private val torraNixGateway: TorraNixGateway
) {
    suspend operator fun invoke() {
        val torraNix = torraNixRepository.getAll()
        val remoteTorraNix = torraNixGateway.getTorraNix()

        // The remote ids come from a second request to the gateway
        val remoteTorraNixIds = torraNixGateway.getTorraNix().map { it.id }
        // Deletion runs before saving, e.g. local ids 1,2 and remote 2,3 delete 1, then save 2 and
        // 3.
        torraNix
            .filter { !remoteTorraNixIds.contains(it.id) }
            .forEach { torraNixRepository.deleteById(it.id) }
        remoteTorraNix.forEach { torraNixRepository.save(it) }
    }
}
