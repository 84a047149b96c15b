/*
 * Applies ShowTagNameDialogReducer in the caller's scope; it only reduces state and posts no side
 * effect.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SelectLocationTagOnMapViewModel.ShowTagNameDialogSuspend(scope: SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>) {
    scope.reduce(ShowTagNameDialogReducer)
}
