/*
 * Passes the given string straight to the selected vehicle store and suspends until that call
 * returns.
 */
package welvaNex.usecase

import app.repository.SelectedVehicleStore

class SelectVehicle(private val selectedVehicleRepository: SelectedVehicleStore) {
    suspend fun selectVehicle(params: String) {
        selectedVehicleRepository.selectVehicle(params)
    }
}
