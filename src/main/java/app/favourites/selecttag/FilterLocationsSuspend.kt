/*
 * Turns saved location tags, minus the currently selected one, into map markers and stores them as
 * locationSearchResults in state from a new intent.
 */
package app.favourites.selecttag

import app.location.LocationTagDomain
import app.location.model.ExistingLocationTagMarker
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * When locationTag is null, every entry whose id is not null is kept.
 */
internal suspend fun SelectLocationTagOnMapViewModel.FilterLocationsSuspend(locationTag: LocationTagDomain?, locations: List<LocationTagDomain>) {
    // Leave out the tag that is currently selected
    val newLocation = locations.filter { it.id != locationTag?.id }
    // Each marker's radius is the tag radius times 1,000, so a radius of 2 becomes 2000.
    val locationTagMarkers = newLocation.map {
        ExistingLocationTagMarker(
            it.name,
            it.address,
            it.geoPoint.latitude,
            it.geoPoint.longitude,
            it.radius * 1_000
        )
    }
    intent { reduce {
        state.copy(locationSearchResults = locationTagMarkers)
    } }
}
