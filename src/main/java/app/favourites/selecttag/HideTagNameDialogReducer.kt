/*
 * Returns a copy of the state with showSetLocationTagNameDialog set to false;
 * ShowTagNameDialogReducer is the counterpart that sets it true.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object HideTagNameDialogReducer : (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(scope: SimpleContext<SelectLocationTagOnMapViewModel.State>) = scope.state.copy(
        showSetLocationTagNameDialog = false
    )
}
