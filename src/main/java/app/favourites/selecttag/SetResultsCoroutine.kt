package app.favourites.selecttag

import app.location.model.LocationSearchResultUiModel

/**
 * Runs SetResultsReducer with results, which also ends the in-progress state.
 */
internal suspend fun s30.b_2<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.setResults(results: List<LocationSearchResultUiModel>) =
    s30.c_2.d(this, SetResultsReducer(results))
