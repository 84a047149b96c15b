/*
 * Returns a copy of the state whose status is null, while all other fields keep their current
 * values.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object HideStatusDialogReducer : (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(scope: SimpleContext<SelectLocationTagOnMapViewModel.State>) = scope.state.copy(
        status = null
    )
}
