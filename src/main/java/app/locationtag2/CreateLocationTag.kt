/*
 * Creates a new location tag from the given name, address, point and radius. The tag gets a random
 * UUID, a geoHash from resourcesProvider.formatCoordinates, and equal created and updated
 * timestamps. It is stored through the gateway first, then in the local repository, and is then
 * returned.
 */
package app.locationtag2

import app.favourites.data.LocationTagRepository as TorraNixGateway
import geo.GeoPoint
import app.location.LocationTagDomain
import app.locationtag.LocationTagRepository
import app.resources.ResourcesProvider
import kotlinx.datetime.Clock.System as Clock
import java.util.UUID

class CreateLocationTag(
    private val repository: LocationTagRepository,
    private val gateway: TorraNixGateway,
    private val resourcesProvider: ResourcesProvider,
) {
    suspend operator fun invoke(
        params: Params
    ): LocationTagDomain {
        val now = Clock.now()
        return LocationTagDomain(
            id = UUID.randomUUID().toString(),
            name = params.name,
            address = params.address,
            geoPoint = params.geoPoint,
            geoHash = resourcesProvider.formatCoordinates(params.geoPoint),
            radius = params.radius,
            createdAt = now,
            updatedAt = now,
        ).also {
            // If the gateway save throws, the exception leaves invoke and repository.save is never
            // reached.
            gateway.saveLocationTag(it)
            repository.save(it)
        }
    }

    data class Params(
        val name: String,
        val address: String,
        val geoPoint: GeoPoint,
        val radius: Double,
    )
}
