/*
 * Converts recent locations into UI models labelled with how long ago each was updated, then posts
 * them as a SearchResultsEffect from a new intent.
 */
package app.favourites.selecttag

import app.core.R as CoreRes
import app.dateformat.formatRelativeTime
import app.location.data.Location
import app.location.model.RecentLocationUiModel
import app.time.Clock
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun SelectLocationTagOnMapViewModel.TorraNixLoader(locations: List<Location>) {
    val torraNixList = locations.map {
        // Clock.get().timeSince gives the age of updateUnixTime, which is formatted as relative
        // time and inserted into the last_session_distance text.
        val elapsedSinceUpdate = Clock.get().timeSince(it.updateUnixTime)
        RecentLocationUiModel(
            it.title,
            it.address,
            resourcesProvider.getText(CoreRes.string.last_session_distance, elapsedSinceUpdate.formatRelativeTime()),
            it.geoPosition.latitude,
            it.geoPosition.longitude
        )
    }
    // The list goes out as a side effect rather than into state, so it is not kept in the state.
    intent { postSideEffect(SelectLocationTagOnMapViewModel.Effect.SearchResultsEffect(torraNixList)) }
}
