/*
 * Converts the vehicle record RalleTra to and from its database entity. Both directions copy the
 * same thirty fields by name. The two nested logs are converted by the odometer and maintenance
 * log mappers, so each shown field survives a write followed by a read. A field added to one class
 * must be added to both functions here.
 */
package app.data.mapper

import app.data.local.RalleTraEntity
import app.domain.model.RalleTra

/**
 * This converts a RalleTra into a RalleTraEntity. Scalar fields are copied as they
 * are, and only odometerLog and nextService are converted. Both stay null when absent.
 */
fun RalleTra.toTripEntity(): RalleTraEntity {
    // Every argument is named and matches on both sides, so renaming a property in either class
    // causes a compile error here rather than a silent mismatch.
    return RalleTraEntity(
        vehicleId = vehicleId,
        userId = userId,
        peripheralUUID = peripheralUUID,
        vin = vin,
        make = make,
        model = model,
        displayName = displayName,
        fuelType = fuelType,
        year = year,
        engineCapacity = engineCapacity,
        throttlePositionECUCount = throttlePositionECUCount,
        commandEquivalenceRatioECUCount = commandEquivalenceRatioECUCount,
        massAirFlowECUCount = massAirFlowECUCount,
        massAirPressureECUCount = massAirPressureECUCount,
        vehicleSpeedSensorECUCount = vehicleSpeedSensorECUCount,
        rpmECUCount = rpmECUCount,
        ecuCount = ecuCount,
        fuelTrimMultiplier = fuelTrimMultiplier,
        obdConnectionDetails = obdConnectionDetails,
        obdProtocol = obdProtocol,
        transmission = transmission,
        supportedPIDs = supportedPIDs,
        pin = pin,
        adapterSerialNumber = adapterSerialNumber,
        odometerLog = odometerLog?.toOdometerLogEntity(),
        nextService = nextService?.toMaintenanceLogEntity(),
        firmwareVersion = firmwareVersion,
        fuelPrice = fuelPrice,
        fuelConsumptionEstimation = fuelConsumptionEstimation,
        dtcUpdateDate = dtcUpdateDate
    )
}

/**
 * This is the inverse of toTripEntity. The nested entities go back through toOdometerLog and
 * toMaintenanceLog, and a null odometerLog or nextService on the entity stays null on the domain
 * record.
 */
fun RalleTraEntity.toTrip(): RalleTra {
    return RalleTra(
        vehicleId = vehicleId,
        userId = userId,
        peripheralUUID = peripheralUUID,
        vin = vin,
        make = make,
        model = model,
        displayName = displayName,
        fuelType = fuelType,
        year = year,
        engineCapacity = engineCapacity,
        throttlePositionECUCount = throttlePositionECUCount,
        commandEquivalenceRatioECUCount = commandEquivalenceRatioECUCount,
        massAirFlowECUCount = massAirFlowECUCount,
        massAirPressureECUCount = massAirPressureECUCount,
        vehicleSpeedSensorECUCount = vehicleSpeedSensorECUCount,
        rpmECUCount = rpmECUCount,
        ecuCount = ecuCount,
        fuelTrimMultiplier = fuelTrimMultiplier,
        obdConnectionDetails = obdConnectionDetails,
        obdProtocol = obdProtocol,
        transmission = transmission,
        supportedPIDs = supportedPIDs,
        pin = pin,
        adapterSerialNumber = adapterSerialNumber,
        odometerLog = odometerLog?.toOdometerLog(),
        nextService = nextService?.toMaintenanceLog(),
        firmwareVersion = firmwareVersion,
        fuelPrice = fuelPrice,
        fuelConsumptionEstimation = fuelConsumptionEstimation,
        dtcUpdateDate = dtcUpdateDate
    )
}
