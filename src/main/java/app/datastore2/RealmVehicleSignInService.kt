/*
 * Serves as the delete-vehicle action by looking up the vehicle and handing it to the shared
 * connection manager.
 */
package app.datastore2

import app.repository2.RealmVehiclesRepository
import app.user.usecase.DeleteVehicleAction

class RealmVehicleSignInService(
    private val realmVehiclesRepository: RealmVehiclesRepository
) : DeleteVehicleAction {

    override suspend fun invoke(vehicleId: String) {
        val vehicle = realmVehiclesRepository.findVehicle(vehicleId)
        // Passes the lookup result through unchecked, tagged "signIn".
        VehicleConnectionManager.getInstance().setBondedVehicle(
            vehicle,
            "signIn"
        )
    }
}
