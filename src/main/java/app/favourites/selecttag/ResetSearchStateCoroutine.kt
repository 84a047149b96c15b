/*
 * Orbit intent step that ends the in-progress search indicator through ResetSearchStateReducer,
 * keeping any results.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.resetSearchState() {
    reduce(ResetSearchStateReducer)
}
