package app.favourites.selecttag

/**
 * Runs ResetSearchStateReducer, which only turns off the in-progress flag.
 */
internal suspend fun s30.b_2<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.resetSearchState() {
    s30.c_2.d(this, ResetSearchStateReducer)
}
