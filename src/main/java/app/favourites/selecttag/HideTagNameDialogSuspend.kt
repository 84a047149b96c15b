/*
 * Applies HideTagNameDialogReducer in the caller's intent scope, clearing
 * showSetLocationTagNameDialog without touching any other state field.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SelectLocationTagOnMapViewModel.HideTagNameDialogSuspend(scope: SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>) {
    scope.reduce(HideTagNameDialogReducer)
}
