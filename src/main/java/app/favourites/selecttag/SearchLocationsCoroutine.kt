package app.favourites.selecttag

import app.location.model.LocationSearchResultUiModel

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.simple.intent

/**
 * Waits one second, shows the searching state, then looks the query up
 * and publishes the mapped results.
 */
internal suspend fun CoroutineScope.searchLocations(viewModel: SelectLocationTagOnMapViewModel, search: String) {
    // If this coroutine is cancelled during the delay, the searching state is never shown and no
    // lookup runs.
    delay(1.seconds)
    viewModel.intent { showSearching() }
    val repo = viewModel.locationSearchRepository
    val response = repo.searchPlaces(search)

    // Only latitude, longitude and humanReadableName are carried into the UI model.
    val results = response.map {
        LocationSearchResultUiModel(
            latitude = it.latitude,
            longitude = it.longitude,
            humanReadableName = it.humanReadableName
        )
    }
    // An empty response still goes through setResults, which shows nothing-found.
    viewModel.intent { setResults(results) }
}
