package app.favourites.selecttag

/**
 * Only locationSearchInProgress changes; results and the nothing-found flag keep their values.
 */
internal object ResetSearchStateReducer :
    (s30.a_2<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {

    override fun invoke(state: s30.a_2<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        return state.a().copy(locationSearchInProgress = false)
    }
}
