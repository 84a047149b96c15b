/*
 * Converts vehicle data between VehicleDomain and RalleTra in both directions. toVehicleDomain
 * builds a RalleTra field by field. mergeVehicle goes back the other way: it lays the RalleTra's
 * values over a stored VehicleDomain, or builds a fresh one when none is stored. Both directions
 * repeat the same field list by hand, so a field added to either type is dropped unless it is
 * added to each mapping.
 */
package app.domain.model

import app.vehicle2.VehicleDomain

/**
 * Despite its name, this turns a VehicleDomain into a RalleTra, copying field by field.
 * businessTrackingEnabled is not passed, so it does not carry over.
 */
fun VehicleDomain.toVehicleDomain(): RalleTra{
  // The cast on userId throws if the VehicleDomain's userId is null or not a String, so only
  // vehicles that carry a user id can be converted.
  return RalleTra(
  vehicleId = vehicleId,
  userId = userId as String,
  peripheralUUID = peripheralUUID,
  vin = vin,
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
  dtcUpdateDate = dtcUpdateDate
)
}

/**
 * Fields of the stored vehicle that neither branch lists, such as businessTrackingEnabled, survive
 * a merge unchanged, while a freshly built vehicle gets the constructor default for them instead.
 */
fun RalleTra.mergeVehicle(existingVehicle: VehicleDomain?): VehicleDomain{
  return if (existingVehicle != null) {
    // Each listed field is replaced by the RalleTra's value, whatever the stored one was. Only
    // displayName has a fallback, and it falls back to empty rather than the stored name: a stored
    // "Van" with a null incoming name merges to "".
    existingVehicle.copy(
      vehicleId = vehicleId,
      displayName = displayName ?: "",
      vin = vin,
      transmission = transmission,
      ecuCount = ecuCount,
      supportedPIDs = supportedPIDs,
      engineCapacity = engineCapacity,
      fuelType = fuelType,
      obdConnectionDetails = obdConnectionDetails,
      obdProtocol = obdProtocol,
      pin = pin,
      adapterSerialNumber = adapterSerialNumber,
      year = year,
      make = make,
      model = model,
      peripheralUUID = peripheralUUID,
      massAirPressureECUCount = massAirPressureECUCount,
      commandEquivalenceRatioECUCount = commandEquivalenceRatioECUCount,
      fuelTrimMultiplier = fuelTrimMultiplier,
      throttlePositionECUCount = throttlePositionECUCount,
      massAirFlowECUCount = massAirFlowECUCount,
      rpmECUCount = rpmECUCount,
      vehicleSpeedSensorECUCount = vehicleSpeedSensorECUCount,
      fuelConsumptionEstimation = fuelConsumptionEstimation,
      fuelPrice = fuelPrice,
      dtcUpdateDate = dtcUpdateDate,
      userId = userId,
      firmwareVersion = firmwareVersion
    )
  } else {
    // With no stored vehicle, one is built from the same field list, so it matches the merge
    // branch except for the unlisted fields.
    VehicleDomain(
      vehicleId = this.vehicleId,
      displayName = this.displayName ?: "",
      vin = this.vin,
      transmission = this.transmission,
      ecuCount = this.ecuCount,
      supportedPIDs = this.supportedPIDs,
      engineCapacity = this.engineCapacity,
      fuelType = this.fuelType,
      obdConnectionDetails = this.obdConnectionDetails,
      obdProtocol = this.obdProtocol,
      pin = this.pin,
      adapterSerialNumber = this.adapterSerialNumber,
      year = this.year,
      make = this.make,
      model = this.model,
      peripheralUUID = this.peripheralUUID,
      massAirPressureECUCount = this.massAirPressureECUCount,
      commandEquivalenceRatioECUCount = this.commandEquivalenceRatioECUCount,
      fuelTrimMultiplier = this.fuelTrimMultiplier,
      throttlePositionECUCount = this.throttlePositionECUCount,
      massAirFlowECUCount = this.massAirFlowECUCount,
      rpmECUCount = this.rpmECUCount,
      vehicleSpeedSensorECUCount = this.vehicleSpeedSensorECUCount,
      fuelConsumptionEstimation = this.fuelConsumptionEstimation,
      fuelPrice = this.fuelPrice,
      dtcUpdateDate = this.dtcUpdateDate,
      userId = this.userId,
      firmwareVersion = this.firmwareVersion
    )
  }
}
