/*
 * Saves a maintenance log by finding its vehicle in the default Realm, copying the converted log
 * in as a managed object and adding it to the vehicle's maintenanceLogs, all in one transaction.
 */
package app.repository2

import app.domain.model.MaintenanceLogDomain
import app.repository.MaintenanceLogRepository
import app.vehicle3.TripSummary
import app.vehicle3.Vehicle2
import app.vehicle3.toRealmReminder
import io.realm.Realm

class RealmMaintenanceLogRepository(
    private val realmVehiclesRepository: RealmVehiclesRepository
) : MaintenanceLogRepository {

    /**
     * Opens its own transaction, so the realm must not already be in one; if maintenanceLogs is
     * null, the log is still stored but stays unlinked.
     */
    private fun attachToVehicle(
        realm: Realm,
        tripSummary: TripSummary,
        vehicle: Vehicle2
    ) {
        realm.beginTransaction()

        //Copying the unmanaged TripSummary object into Realm to get a managed one
        val validReminder = realm.copyToRealmOrUpdate(tripSummary)

        vehicle.maintenanceLogs?.add(validReminder)

        realm.commitTransaction()
    }

    override suspend fun saveMaintenanceLog(maintenanceLogDomain: MaintenanceLogDomain) {
        Realm.getDefaultInstance().use { realm ->
            val vehicleId = maintenanceLogDomain.vehicleId
            // The vehicle is found in this same realm instance, so it and the copied log share one
            // Realm; an unknown id throws before any write starts.
            val vehicle = realmVehiclesRepository
                .findVehicleByIdIn(vehicleId, realm) ?: throw IllegalArgumentException(
                "Vehicle doesn't exist"
            )

            attachToVehicle(
                realm = realm,
                tripSummary = maintenanceLogDomain.toRealmReminder(),
                vehicle = vehicle
            )
        }
    }

}
