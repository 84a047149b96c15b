/*
 * Saves each given tag against a trip in the default Realm, then signals the trip ticker source so
 * that trip lists refresh.
 */
package tags

import app.repository2.RealmTagsRepository
import app.repository2.toTripType
import app.tags.TagDomain
import app.trip.tags.TripTagUpdater
import io.realm.Realm
import trip.TripTickerSource

class TripTagsUpdater(
    private val realmTagsRepository: RealmTagsRepository,
    private val refreshTripsListRepository: TripTickerSource
) : TripTagUpdater {

    override suspend fun updateTripTags(tripId: String, tagsDomain: List<TagDomain>) {

        for (tagDomain in tagsDomain) {
            val name = tagDomain.name
            val type = tagDomain.type.toTripType()

            // A Realm instance is opened for each tag, and use closes it even if addTagToTrip
            // throws.
            Realm.getDefaultInstance().use { realm ->
                realmTagsRepository.addTagToTrip(
                    realm,
                    name = name,
                    type = type,
                    tripId = tripId
                )
            }
        }
        // Runs once after the loop, even when the tag list is empty.
        refreshTripsListRepository.emitNow()
    }

}
