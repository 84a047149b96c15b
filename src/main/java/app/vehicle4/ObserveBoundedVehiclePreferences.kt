/*
 * Streams the bound vehicle's preferences. When the vehicle changes, it drops the previous
 * subscription and follows the new one.
 */
package app.vehicle4

import app.repository.VehiclePreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import sync.Database
import vehicle.preferences.VehiclePreferencesDomain

class ObserveBoundedVehiclePreferences(private val observeBoundedVehicle: Database, private val vehiclePreferencesRepository: VehiclePreferencesRepository) {
    operator fun invoke(): Flow<VehiclePreferencesDomain?> {
        return observeBoundedVehicle().flatMapLatest {
            // When there is no vehicle, it emits null. A repository error also becomes a single
            // null that ends this inner stream instead of failing the outer flow.
            if (it == null) flowOf(null) else vehiclePreferencesRepository.observePreferences(it.vehicleId).catch<VehiclePreferencesDomain?> { emit(null) }
        }
    }
}
