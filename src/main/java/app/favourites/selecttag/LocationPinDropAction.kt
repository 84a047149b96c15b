/*
 * Searches near the given coordinates through the view model's repository and passes the first
 * result, wrapped as an Address2, to selectedLocationState.a.
 */
package app.favourites.selecttag

import app.location.model.LocationTarget
import kotlinx.coroutines.CoroutineScope as k0_2

private class LocationPinDropAction(
    private val viewModel: SelectLocationTagOnMapViewModel,
    private val latitude: Double,
    private val longitude: Double,
) {
    /**
     * An extension on CoroutineScope, imported as k0_2, so callers need a scope as receiver.
     */
    suspend operator fun k0_2.invoke() {
        val results = viewModel.locationSearchRepository.searchNearby(latitude, longitude)
        // Nothing found near the dropped pin: keep the current selection
        val firstOne = results.firstOrNull() ?: return
        viewModel.selectedLocationState.a(
            LocationTarget.Address2(
                firstOne.a(),
                firstOne.b(),
                firstOne.c(),
            )
        )
    }
}
