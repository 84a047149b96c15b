/*
 * Connects vehicle preferences to the live service connector from VehicleConnectionManager instead
 * of to stored rows. Saving forwards only the brightness, and observing maps the connector's
 * current record, as a Realm flow, into VehiclePreferencesDomain.
 */
package app.repository2

import app.datastore2.VehicleConnectionManager
import app.repository.VehiclePreferencesRepository
import app.vehicle3.toPreferencesModel
import io.realm.kotlin.asFlow
import co.miteno.domain.exceptions.NotFoundException
import io.realm.kotlin.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import vehicle.preferences.VehiclePreferencesDomain

internal class RealmVehiclePreferencesRepository : VehiclePreferencesRepository {

    override suspend fun savePreferences(vehiclePreferencesDomain: VehiclePreferencesDomain) {
        // A null rayBrightness sends nothing, and no other preference field is written.
        vehiclePreferencesDomain.rayBrightness?.let {
            VehicleConnectionManager.getInstance().serviceConnector.setBrightness(
                it.toInt()
            )
        }
    }

    override fun observePreferences(vehicleId: String): Flow<VehiclePreferencesDomain> {

        // With no current record, flowOf(null) makes collection fail at once with
        // NotFoundException.
        val preferencesFlow = VehicleConnectionManager.getInstance().serviceConnector.getCurrentRecord()?.asFlow() ?: flowOf(null)

        return preferencesFlow.map {
            it?.toPreferencesModel() ?: throw NotFoundException()
        }.flowOn(Dispatchers.IO)
    }
}
