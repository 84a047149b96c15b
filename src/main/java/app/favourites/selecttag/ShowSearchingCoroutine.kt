/*
 * Orbit intent step marking a search as running; searchLocations runs it after its one-second
 * delay.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.showSearching() {
    reduce(ShowSearchingReducer)
}
