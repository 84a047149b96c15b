/*
 * Streams one vehicle's preferences as a Flow of possibly null values, and saves preferences in a
 * coroutine.
 */
package app.repository

import vehicle.preferences.VehiclePreferencesDomain
import kotlinx.coroutines.flow.Flow

interface VehiclePreferencesRepository {
    fun observePreferences(vehicleId: String): Flow<VehiclePreferencesDomain?>
    suspend fun savePreferences(vehiclePreferencesDomain: VehiclePreferencesDomain)
}
