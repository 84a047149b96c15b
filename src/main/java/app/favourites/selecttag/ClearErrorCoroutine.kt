package app.favourites.selecttag

/**
 * Runs ClearErrorReducer, so the nothing-found flag and old results are dropped.
 */
internal suspend fun s30.b_2<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.clearError() {
    s30.c_2.d(this, ClearErrorReducer)
}
