/*
 * Builds the vehicle record to save from the one under setup. invoke reads the stored vehicle once
 * and uses it twice: as a fallback for the display name, and as the source of the fields setup
 * leaves out. Setup's values are copied first, then the stored ones are laid over them.
 */
package app.vehicles.mapping

import app.domain.model.RalleTra
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain

/**
 * Turns the vehicle being set up (RalleTra) into the vehicle to save. What setup does not ask
 * for (registration, colour, business tracking, preferences, odometer) is kept from the stored
 * vehicle of the same id, if there is one.
 */
class RalleTraToVehicleMapper(
    private val vehicleRepository: VehicleRepository,
) {
    suspend operator fun invoke(ralleTra: RalleTra): VehicleDomain {
        // Null when no vehicle with this id is stored; then only setup's values are used.
        val stored = vehicleRepository.getVehicle(ralleTra.vehicleId)
        // Name order: setup's name, then the stored name, then make and model joined by a space.
        // For example, make "Ford" with a null model gives "Ford".
        val displayName = ralleTra.displayName
            ?: stored?.displayName
            ?: listOfNotNull(ralleTra.make, ralleTra.model).joinToString(" ")
        // Every field here comes from setup even when it is null, so a null vin from setup
        // replaces a stored vin.
        val mapped = VehicleDomain(
            vehicleId = ralleTra.vehicleId,
            vin = ralleTra.vin,
            year = ralleTra.year,
            make = ralleTra.make,
            model = ralleTra.model,
            displayName = displayName,
            engineCapacity = ralleTra.engineCapacity,
            throttlePositionECUCount = ralleTra.throttlePositionECUCount,
            commandEquivalenceRatioECUCount = ralleTra.commandEquivalenceRatioECUCount,
            massAirFlowECUCount = ralleTra.massAirFlowECUCount,
            massAirPressureECUCount = ralleTra.massAirPressureECUCount,
            vehicleSpeedSensorECUCount = ralleTra.vehicleSpeedSensorECUCount,
            rpmECUCount = ralleTra.rpmECUCount,
            ecuCount = ralleTra.ecuCount,
            fuelTrimMultiplier = ralleTra.fuelTrimMultiplier,
            fuelType = ralleTra.fuelType,
            obdConnectionDetails = ralleTra.obdConnectionDetails,
            obdProtocol = ralleTra.obdProtocol,
            transmission = ralleTra.transmission,
            supportedPIDs = ralleTra.supportedPIDs,
            pin = ralleTra.pin,
            adapterSerialNumber = ralleTra.adapterSerialNumber,
            userId = ralleTra.userId,
            fuelConsumptionEstimation = ralleTra.fuelConsumptionEstimation,
            fuelPrice = ralleTra.fuelPrice,
            peripheralUUID = ralleTra.peripheralUUID,
            firmwareVersion = ralleTra.firmwareVersion,
            dtcUpdateDate = ralleTra.dtcUpdateDate,
        )
        // Without this overlay, running setup again on a known vehicle would drop its
        // registration, colour, preferences and odometer. The stored active flag and update state
        // are kept as well.
        return stored?.let {
            mapped.copy(
                calculatedOdometer = it.calculatedOdometer,
                calculatedOdometerEndDate = it.calculatedOdometerEndDate,
                registrationNumber = it.registrationNumber,
                colour = it.colour,
                active = it.active,
                businessTrackingEnabled = it.businessTrackingEnabled,
                newTripsAsBusiness = it.newTripsAsBusiness,
                weekendTripAsPersonal = it.weekendTripAsPersonal,
                updateAvailable = it.updateAvailable,
                updateVersion = it.updateVersion,
                vehiclePreferences = it.vehiclePreferences,
            )
        } ?: mapped
    }
}
