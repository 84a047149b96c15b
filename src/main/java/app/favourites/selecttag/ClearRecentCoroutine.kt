package app.favourites.selecttag

/**
 * Runs ClearRecentReducer, which only deactivates the search bar.
 */
internal suspend fun s30.b_2<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.clearRecent() {
    s30.c_2.d(this, ClearRecentReducer)
}
