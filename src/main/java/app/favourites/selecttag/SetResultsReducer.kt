package app.favourites.selecttag

import app.location.model.LocationSearchResultUiModel

/**
 * Nothing-found follows from the list itself: an empty list sets it true, while three results set
 * it false.
 */
internal class SetResultsReducer(private val results: List<LocationSearchResultUiModel>) :
    (s30.a_2<SelectLocationTagOnMapViewModel.State>) -> SelectLocationTagOnMapViewModel.State {
    override fun invoke(state: s30.a_2<SelectLocationTagOnMapViewModel.State>): SelectLocationTagOnMapViewModel.State {
        return state.a().copy(
            locationSearchNothingFound = results.isEmpty(),
            locationSearchInProgress = false,
            locationSearchResults = results
        )
    }
}
