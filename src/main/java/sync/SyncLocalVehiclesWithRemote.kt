/*
 * Fetches the signed-in user's vehicles from the remote gateway and writes each one into the local
 * vehicle repository. Demo and signed-out sessions are rejected with exceptions.
 */
package sync

import app.domain.model.UserSession
import app.repository.UserSessionRepository
import app.favourites.data.VehicleRepository as VehiclesGateway
import app.vehicle.repository.VehicleRepository
import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.domain.exceptions.OperationNotAllowedForDemoUserException

class SyncLocalVehiclesWithRemote(
    private val vehiclesGateway: VehiclesGateway,
    private val userSessionRepository: UserSessionRepository,
    private val vehiclesRepository: VehicleRepository
) {

    suspend operator fun invoke() {

        val session = userSessionRepository.getSession()

        // Only a normal signed-in user reaches the gateway. The other two session cases throw
        // before any remote request is made.
        when (session) {
            is UserSession.SignedIn.NormalUser -> {
                vehiclesGateway.getVehicles(session.userId).forEach {
                    // Vehicles are written one at a time, so if an update throws partway, the
                    // earlier vehicles stay updated and the rest are skipped.
                    vehiclesRepository.updateVehicle(it)
                }
            }

            is UserSession.SignedIn.DemoUser -> {
                throw OperationNotAllowedForDemoUserException()
            }

            UserSession.SignedOut -> {
                throw NotLoggedInException()
            }
        }
    }

}
