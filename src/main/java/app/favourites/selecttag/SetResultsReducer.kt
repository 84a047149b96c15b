/*
 * Stores one search result list and writes it into the state, ending the in-progress flag in the
 * same step.
 */
package app.favourites.selecttag

import app.location.model.LocationSearchResultUiModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetResultsReducer(private val results: List<LocationSearchResultUiModel>) :
    (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: SimpleContext<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        // An empty list sets locationSearchNothingFound to true: zero places gives nothing-found
        // true with an empty list.
        return state.state.copy(
            locationSearchNothingFound = results.isEmpty(),
            locationSearchInProgress = false,
            locationSearchResults = results
        )
    }
}
