/*
 * Applies ClearUserLocationReducer in the caller's scope, so the only state change is
 * locationSearchInProgress becoming false.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SelectLocationTagOnMapViewModel.FindUserLocationSuspend(scope: SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>) {
    scope.reduce(ClearUserLocationReducer)
}
