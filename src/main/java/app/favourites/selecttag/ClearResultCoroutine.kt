/*
 * Orbit intent step applying ClearResultReducer, which only closes the search bar, to the state.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.clearResult() {
    reduce(ClearResultReducer)
}
