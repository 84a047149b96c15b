/*
 * Orbit intent step that sets whether the search bar is active through SetSearchBarActiveReducer.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.setSearchBarActive(active: Boolean) {
    reduce(SetSearchBarActiveReducer(active))
}
