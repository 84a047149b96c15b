package app.favourites.selecttag

/**
 * Only searchBarActive changes; search results and both search flags stay untouched.
 */
internal object ClearRecentReducer : (s30.a_2<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: s30.a_2<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State =
        state.a().copy(searchBarActive = false)
}
