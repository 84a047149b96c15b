/*
 * Writes a location tag to the gateway and saves it locally only after that write succeeds.
 */
package app.locationtag2

import app.favourites.data.LocationTagRepository as TorraNixGateway
import app.location.LocationTagDomain
import app.locationtag.LocationTagRepository

class UpsertLocationTag(
    private val torraNixRepository: LocationTagRepository,
    private val torraNixGateway: TorraNixGateway
) {
    suspend operator fun invoke(params: LocationTagDomain) {
        // If the gateway throws, the local save is skipped and getOrThrow rethrows that exception
        // to the caller.
        runCatching { torraNixGateway.saveLocationTag(params) }
            .onSuccess {
                torraNixRepository.save(params)
            }
            .getOrThrow()
    }
}
