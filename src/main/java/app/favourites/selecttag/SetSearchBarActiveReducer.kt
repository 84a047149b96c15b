package app.favourites.selecttag

/**
 * Sets searchBarActive to the given value, leaving the search fields unchanged.
 */
internal class SetSearchBarActiveReducer(private val active: Boolean) : (s30.a_2<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: s30.a_2<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State =
        state.a().copy(searchBarActive = active)
}
