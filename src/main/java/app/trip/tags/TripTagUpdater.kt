/*
 * Declares a suspending contract that applies a list of tags to the trip with the given id.
 */
package app.trip.tags

import app.tags.TagDomain

interface TripTagUpdater {
    suspend fun updateTripTags(tripId: String, tagsDomain: List<TagDomain>)
}
