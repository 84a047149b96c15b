/*
 * Reducer holding one flag and copying it into searchBarActive; unlike ClearRecentReducer and
 * ClearResultReducer, it can also turn the bar on.
 */
package app.favourites.selecttag

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetSearchBarActiveReducer(private val active: Boolean) : (SimpleContext<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: SimpleContext<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State =
        state.state.copy(searchBarActive = active)
}
