package app.favourites.selecttag

/**
 * Hides a stale nothing-found message while searching; earlier results stay in place.
 */
internal object ShowSearchingReducer :
    (s30.a_2<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: s30.a_2<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        return state.a().copy(
            locationSearchNothingFound = false,
            locationSearchInProgress = true
        )
    }
}
