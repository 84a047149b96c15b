/*
 * Clears only locationSearchInProgress, so the last result list and the nothing-found flag remain
 * in the state unchanged.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ResetSearchStateReducer :
    (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {

    override fun invoke(state: SimpleContext<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        return state.state.copy(locationSearchInProgress = false)
    }
}
