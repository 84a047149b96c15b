package app.favourites.selecttag

/**
 * Runs ShowSearchingReducer, turning the in-progress flag on before the lookup.
 */
internal suspend fun s30.b_2<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.showSearching() {
    s30.c_2.d(this, ShowSearchingReducer)
}
