package app.favourites.selecttag

import kotlin.collections.emptyList

/**
 * Clears the whole search outcome: both flags go false and any earlier results are dropped.
 */
internal object ClearErrorReducer :
    (s30.a_2<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {

    override fun invoke(state: s30.a_2<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        return state.a().copy(
            locationSearchNothingFound = false,
            locationSearchInProgress = false,
            locationSearchResults = emptyList()
        )
    }
}
