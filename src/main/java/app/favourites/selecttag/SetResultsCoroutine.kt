/*
 * Orbit intent step that publishes a finished search; searchLocations calls it with results mapped
 * from the repository.
 */
package app.favourites.selecttag

import app.location.model.LocationSearchResultUiModel
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.setResults(results: List<LocationSearchResultUiModel>) =
    reduce(SetResultsReducer(results))
