/*
 * Reads the bound vehicle's current preferences once and saves a copy with only the ray brightness
 * replaced.
 */
package app.vehicle4

import app.repository.VehiclePreferencesRepository
import kotlinx.coroutines.flow.first
import sync.Database

class SetRayBrightness(private val observeBoundedVehicle: Database, private val vehiclePreferencesRepository: VehiclePreferencesRepository) {
    suspend operator fun invoke(brightness: Int) {
        // Returns without saving if there is no vehicle, no vehicle id or no stored preferences.
        val vehicle = observeBoundedVehicle().first() ?: return
        val vehicleId = vehicle.vehicleId ?: return
        val vehiclePreferences = vehiclePreferencesRepository.observePreferences(vehicleId).first() ?: return
        vehiclePreferencesRepository.savePreferences(vehiclePreferences.copy(rayBrightness = brightness))
    }
}
