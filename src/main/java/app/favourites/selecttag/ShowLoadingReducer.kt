/*
 * Returns a copy of the state with locationSearchInProgress set to true; HideLoadingReducer and
 * ClearUserLocationReducer set it back.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ShowLoadingReducer : (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(scope: SimpleContext<SelectLocationTagOnMapViewModel.State>) = scope.state.copy(
        locationSearchInProgress = true
    )
}
