/*
 * Returns a copy of the view model state with locationSearchInProgress set to false, keeping every
 * other field.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearUserLocationReducer : (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(scope: SimpleContext<SelectLocationTagOnMapViewModel.State>) = scope.state.copy(
        locationSearchInProgress = false
    )
}
