/*
 * Declares suspending calls to save a location tag, delete one by id, and list location tags as
 * LocationTagDomain.
 */
package app.favourites.data

import app.location.LocationTagDomain

interface LocationTagRepository {
    suspend fun saveLocationTag(locationTagDomain: LocationTagDomain)
    suspend fun deleteLocationTag(locationTagId: String)
    suspend fun getTorraNix(): List<LocationTagDomain>
}
