package app.favourites.selecttag

/**
 * Runs ClearResultReducer, which only deactivates the search bar.
 */
internal suspend fun s30.b_2<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.clearResult() {
    s30.c_2.d(this, ClearResultReducer)
}
