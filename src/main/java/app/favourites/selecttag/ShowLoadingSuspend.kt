/*
 * Applies ShowLoadingReducer in the supplied scope, so locationSearchInProgress stays true until a
 * later reducer sets it false.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SelectLocationTagOnMapViewModel.ShowLoadingSuspend(scope: SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>) {
    scope.reduce(ShowLoadingReducer)
}
