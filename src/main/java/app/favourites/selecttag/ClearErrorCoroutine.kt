/*
 * Orbit intent step that clears any search outcome by applying ClearErrorReducer to the screen
 * state.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.clearError() {
    reduce(ClearErrorReducer)
}
