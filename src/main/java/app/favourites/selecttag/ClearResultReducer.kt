/*
 * Reducer that turns searchBarActive off; locationSearchResults and both search flags are carried
 * over unchanged by copy.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearResultReducer : (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: SimpleContext<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State =
        state.state.copy(searchBarActive = false)
}
