/*
 * Applies HideStatusDialogReducer in the supplied scope, making the state's status null; it needs
 * a running intent's scope.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SelectLocationTagOnMapViewModel.HideStatusDialogSuspend(scope: SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>) {
    scope.reduce(HideStatusDialogReducer)
}
