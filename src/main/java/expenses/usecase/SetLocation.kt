/*
 * Passes the chosen location, null included, straight to the location source's save.
 */
package expenses.usecase

import app.receipt.LocationSource
import geo.GeoLocation

class SetLocation(
    private val selectedLocationRepository: LocationSource,
) {
    suspend operator fun invoke(params: GeoLocation?) {
        selectedLocationRepository.save(params)
    }
}
