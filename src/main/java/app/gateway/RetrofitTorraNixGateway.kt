/*
 * Stores location tags through a remote API, with every operation gated on the current user
 * session. Each method reads only the first session value emitted and throws NotLoggedInException
 * unless it is a signed-in session. Fetched tags are converted to domain objects with help from
 * the place search dependency. Delete and save treat a null API response as a failure.
 */
package app.gateway

import app.api.TorraNixApi
import app.domain.model.UserSession
import app.location.LocationTagDomain
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.miteno.api.dto.fromLocationTagDomain
import co.miteno.miteno.api.dto.toLocationTagDomain
import kotlinx.coroutines.flow.first
import repository.PlaceSearch
import app.favourites.data.LocationTagRepository

class RetrofitTorraNixGateway(
    private val locationTagService: TorraNixApi,
    private val observeUserSession: ObserveUserSession,
    private val locationSearchRepository: PlaceSearch
) : LocationTagRepository {

    override suspend fun getTorraNix(): List<LocationTagDomain> {
        val signedInUser = observeUserSession.observe().first() as? UserSession.SignedIn ?: throw NotLoggedInException()
        val response = locationTagService.getTorraNix(signedInUser.userId)
        // Each DTO is converted with the injected place search, so the mapping can depend on it.
        return response.map { it.toLocationTagDomain(locationSearchRepository) }
    }

    override suspend fun deleteLocationTag(locationTagId: String): Unit {
        val signedInUser = observeUserSession.observe().first() as? UserSession.SignedIn ?: throw NotLoggedInException()
        // The delete request is scoped by both the signed-in user's id and the tag id.
        val response = locationTagService.deleteLocationTag(signedInUser.userId,locationTagId)
        // A null response is reported as NotLoggedInException.
        response ?: throw NotLoggedInException()
    }

    override suspend fun saveLocationTag(locationTagDomain: LocationTagDomain) {
        val signedInUser = observeUserSession.observe().first() as? UserSession.SignedIn ?: throw NotLoggedInException()
        val response = locationTagService.saveLocationTag(locationTagDomain.fromLocationTagDomain())
        // As with delete, a null response throws NotLoggedInException.
        response ?: throw NotLoggedInException()
    }


}
