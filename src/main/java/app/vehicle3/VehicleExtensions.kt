/*
 * Helpers for finding the current user's vehicle, querying vehicles in Realm, setting a vehicle's
 * active flag and sorting vehicles by it. switchToVehicle rebonds the dongle to a vehicle and then
 * pushes the user profile and syncs odometer logs.
 */
package app.vehicle3

import app.datastore2.RealmRepository
import app.datastore2.VehicleConnectionManager
import app.repository2.OdometerLogRepository
import app.user.usecase.PushUserProfileToRemoteOrQueue
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sync.SwitchBondedVehicle
import user.current.CurrentUserResolver
import app.vehicle3.Vehicle2 as Vehicle

/**
 * Looks up the vehicle the resolved user's dongle is bonded to, which is null when no user
 * resolves or no vehicle is bonded.
 */
fun getCurrentUserVehicle(getCurrentUserDomainLegacy: CurrentUserResolver): Vehicle? {
    return RealmRepository.getInstance().findVehicleById(getCurrentUserDomainLegacy.resolveUser()?.bondedVehicleId)
}

fun getCurrentUserDomainId(getCurrentUserDomainLegacy: CurrentUserResolver): String? {
    return getCurrentUserDomainLegacy.resolveUser()?.id
}

/**
 * Matches on the vehicleId field and returns the first hit, or null when no vehicle has that id.
 */
fun Realm.findVehicle(vehicleId: String): Vehicle? =
    where(Vehicle::class.java)
        .equalTo("vehicleId", vehicleId)
        .findFirst()

fun List<Vehicle>.toVehicleIds(): List<String?> {
    return map { it.vehicleId }
}

fun setVehicleFlag(flag: Boolean, vehicleId: String) {
    // use closes the Realm when done. The write happens inside a transaction, and the transaction
    // is still committed, with no change, when no vehicle matches the id.
    Realm.getDefaultInstance().use { realm ->
        realm.beginTransaction()
        realm.findVehicle(vehicleId)?.apply {
            this.activeOrDefault = flag
        }
        realm.commitTransaction()
    }
}

// Active vehicles come first.
fun List<Vehicle>.sortVehiclesByFlag(): List<Vehicle> =
    sortedWith { first, second ->
        compareValues(!first.activeOrDefault, !second.activeOrDefault)
    }

fun switchToVehicle(
    vehicle: Vehicle,
    switchBondedVehicle: SwitchBondedVehicle,
    pushUserProfileToRemoteOrQueue: PushUserProfileToRemoteOrQueue,
    odometerLogRepository: OdometerLogRepository,
    onSuccess: () -> Unit
): Job {
    // The job runs on the main dispatcher and is returned to the caller. A vehicle with no pin
    // ends it at once, without switching and without calling onSuccess.
    return CoroutineScope(Dispatchers.Main).launch {
        if (vehicle.pin == null) {
            return@launch
        }

        // Both the switch and the local bonded-vehicle update must succeed before the follow-up
        // steps run. Any exception from them is rethrown inside the coroutine.
        runCatching {
            switchBondedVehicle.switchTo(vehicle.vehicleId)
            VehicleConnectionManager.getInstance().setBondedVehicle(vehicle, "Vehicle.switchToVehicle")
        }.onSuccess {
            // The profile push runs on the IO dispatcher and finishes before the odometer sync
            // starts. onSuccess is called only after both steps.
            withContext(Dispatchers.IO) { pushUserProfileToRemoteOrQueue() }
            odometerLogRepository.syncOdometerLogs(vehicle.vehicleId)
            onSuccess()
        }.onFailure { throwable ->
            throw throwable
        }
    }
}
