/*
 * Returns a copy of the state with showSetLocationTagNameDialog set to true, leaving every other
 * field unchanged.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ShowTagNameDialogReducer : (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(scope: SimpleContext<SelectLocationTagOnMapViewModel.State>) = scope.state.copy(
        showSetLocationTagNameDialog = true
    )
}
