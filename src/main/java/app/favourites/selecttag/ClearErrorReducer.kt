/*
 * Builds the next state with the result list emptied and both the in-progress and nothing-found
 * flags turned off.
 */
package app.favourites.selecttag

import kotlin.collections.emptyList
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearErrorReducer :
    (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {

    override fun invoke(state: SimpleContext<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        // copy keeps every other field, including searchBarActive, as it was.
        return state.state.copy(
            locationSearchNothingFound = false,
            locationSearchInProgress = false,
            locationSearchResults = emptyList()
        )
    }
}
