package app.domain.model

import app.vehicle2.VehicleDomain

/**
 * A saved vehicle as the vehicle being set up again (redo of the adapter setup): its details,
 * adapter and OBD profile carried over under the same vehicle id, for the vehicle's owner. Next
 * service and odometer entries start empty, as in a new setup.
 */
fun VehicleDomain.toVehicleDomain(): RalleTra = RalleTra(
    vehicleId = vehicleId,
    userId = userId.orEmpty(),
    peripheralUUID = peripheralUUID,
    VIN = vin,
    year = year,
    make = make,
    model = model,
    displayName = displayName,
    engineCapacity = engineCapacity,
    throttlePositionECUCount = throttlePositionECUCount,
    commandEquivalenceRatioECUCount = commandEquivalenceRatioECUCount,
    massAirFlowECUCount = massAirFlowECUCount,
    massAirPressureECUCount = massAirPressureECUCount,
    vehicleSpeedSensorECUCount = vehicleSpeedSensorECUCount,
    rpmECUCount = rpmECUCount,
    ecuCount = ecuCount,
    fuelTrimMultiplier = fuelTrimMultiplier,
    fuelType = fuelType,
    obdConnectionDetails = obdConnectionDetails,
    obdProtocol = obdProtocol,
    transmission = transmission,
    supportedPIDs = supportedPIDs,
    pin = pin,
    adapterSerialNumber = adapterSerialNumber,
    firmwareVersion = firmwareVersion,
    fuelPrice = fuelPrice,
    fuelConsumptionEstimation = fuelConsumptionEstimation,
    dtcUpdateDate = dtcUpdateDate,
)
