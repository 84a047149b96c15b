/*
 * Runs HideLoadingReducer in the caller's scope, turning off locationSearchInProgress; it starts
 * no intent of its own.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SelectLocationTagOnMapViewModel.HideLoadingSuspend(scope: SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>) {
    scope.reduce(HideLoadingReducer)
}
