/*
 * Contract for a suspending action called with a vehicle id string.
 */
package app.user.usecase

interface DeleteVehicleAction {
    suspend operator fun invoke(vehicleId: String)
}
