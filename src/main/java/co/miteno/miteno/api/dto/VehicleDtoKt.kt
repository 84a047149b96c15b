/*
 * Converts vehicle data between the API's VehicleDto and the app's VehicleDomain in both
 * directions. applyVehicleDto builds a domain object from a DTO, and toVehicleDto maps a domain
 * object back. Some fields change name across the boundary: id pairs with vehicleId,
 * tagTripAsBusiness with newTripsAsBusiness, and tagWeekendTripsAsPersonal with
 * weekendTripAsPersonal. Engine capacity is a Double in the DTO and an Int in the domain.
 * Supported PIDs are Ints in the DTO and Bytes in the domain. The JvmName annotation makes Java
 * callers see these functions on a class named VehicleDtoKt.
 */
@file:JvmName("VehicleDtoKt")

package co.miteno.miteno.api.dto

import app.vehicle2.VehicleDomain

/**
 * Both branches set the same fields from the same expressions. They differ only in domain fields
 * not listed here: copy keeps those from existingVehicle, while the constructor leaves them at
 * whatever it assigns by default. A null DTO field overwrites the existing value with null, with a
 * few exceptions. A null displayName becomes an empty string, a null active or
 * businessTrackingEnabled becomes true, and a null tagging flag becomes false.
 */
fun VehicleDto.applyVehicleDto(existingVehicle: VehicleDomain?): VehicleDomain =
    if (existingVehicle != null) {
        // Double.toInt truncates toward zero, so an engineCapacity of 1.6 is stored as 1.
        // toVehicleDto then returns it as 1.0, which means the fractional part is lost in a round
        // trip.
        existingVehicle.copy(
            vehicleId = id,
            vin = vin,
            year = year,
            make = make,
            model = model,
            colour = colour,
            displayName = displayName ?: "",
            registrationNumber = registrationNumber,
            engineCapacity = engineCapacity?.toInt(),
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
            supportedPIDs = supportedPids?.map { it.toByte() }?.toMutableList(),
            pin = pin,
            adapterSerialNumber = adapterSerialNumber,
            calculatedOdometer = calculatedOdometer,
            calculatedOdometerEndDate = calculatedOdometerEndDate,
            userId = userId,
            active = active ?: true,
            businessTrackingEnabled = businessTrackingEnabled ?: true,
            newTripsAsBusiness = tagTripAsBusiness ?: false,
            weekendTripAsPersonal = tagWeekendTripsAsPersonal ?: false,
        )
    } else {
        // Each element of supportedPids is narrowed with toByte, which keeps only the low 8 bits.
        // A value of 200 is stored as -56, and toVehicleDto reads it back unsigned as 200.
        VehicleDomain(
            vehicleId = id,
            vin = vin,
            year = year,
            make = make,
            model = model,
            colour = colour,
            displayName = displayName ?: "",
            registrationNumber = registrationNumber,
            engineCapacity = engineCapacity?.toInt(),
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
            supportedPIDs = supportedPids?.map { it.toByte() }?.toMutableList(),
            pin = pin,
            adapterSerialNumber = adapterSerialNumber,
            calculatedOdometer = calculatedOdometer,
            calculatedOdometerEndDate = calculatedOdometerEndDate,
            userId = userId,
            active = active ?: true,
            businessTrackingEnabled = businessTrackingEnabled ?: true,
            newTripsAsBusiness = tagTripAsBusiness ?: false,
            weekendTripAsPersonal = tagWeekendTripsAsPersonal ?: false,
        )
    }

/**
 * Each domain field is passed through without null defaults. The flags keep whatever the domain
 * holds. Each PID byte is masked with 0xFF, so every returned PID lies in 0 to 255. Engine
 * capacity is widened to Double with no loss.
 */
fun VehicleDomain.toVehicleDto(): VehicleDto {
    return VehicleDto(
        id = vehicleId,
        vin = vin,
        year = year,
        make = make,
        model = model,
        displayName = displayName,
        registrationNumber = registrationNumber,
        colour = colour,
        engineCapacity = engineCapacity?.toDouble(),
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
        supportedPids = supportedPIDs?.map { it.toInt() and 0xFF }?.toMutableList(),
        pin = pin,
        adapterSerialNumber = adapterSerialNumber,
        calculatedOdometer = calculatedOdometer,
        calculatedOdometerEndDate = calculatedOdometerEndDate,
        userId = userId,
        active = active,
        tagTripAsBusiness = newTripsAsBusiness,
        tagWeekendTripsAsPersonal = weekendTripAsPersonal,
        businessTrackingEnabled = businessTrackingEnabled,
    )
}
