package app.favourites.selecttag

/**
 * Runs SetSearchBarActiveReducer with active, touching only the search bar flag.
 */
internal suspend fun s30.b_2<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>.setSearchBarActive(active: Boolean) {
    s30.c_2.d(this, SetSearchBarActiveReducer(active))
}
