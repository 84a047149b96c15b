package app.session

import app.favourites.data.VehicleRepository as VehiclesGateway
import app.user.User
import app.vehicle.repository.VehicleRepository
import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote

class UserVehiclesInitializer(private val vehiclesRepository: VehicleRepository, private val vehiclesGateway: VehiclesGateway, private val syncBusinessExpenses: SyncLocalBusinessExpensesWithRemote) : UserSessionInitializer {
    override suspend fun initialize(userDomain: User) {
        // Writes each vehicle fetched for this user into the repository, one at a time.
        vehiclesGateway.getVehicles(userDomain.userId).forEach { vehicle ->
            vehiclesRepository.updateVehicle(vehicle)
        }
        // Their business settings (claim method) with them, as a dongle's connection and the trip
        // list's refresh fetch them after the vehicles.
        syncBusinessExpenses()
    }

    /**
     * Stored vehicles are left in place when the session ends.
     */
    override suspend fun tearDown() {
        return
    }
}
