/*
 * Sets locationSearchInProgress and clears nothing-found but keeps locationSearchResults, so
 * earlier results stay until SetResultsReducer replaces them.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ShowSearchingReducer :
    (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: SimpleContext<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        return state.state.copy(
            locationSearchNothingFound = false,
            locationSearchInProgress = true
        )
    }
}
