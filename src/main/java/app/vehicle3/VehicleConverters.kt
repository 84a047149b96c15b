/*
 * Converts between the VehicleDomain model and the stored Vehicle2 object in both directions.
 * copyFromDto writes domain values onto a Realm vehicle, and toDto builds a domain object from a
 * stored one. Dates pass through epoch milliseconds, and supportedPIDs is held as an array. The
 * two top-level wrappers only forward to the extension functions under JVM names.
 */
package app.vehicle3

import app.vehicle2.VehicleDomain
import app.vehicle3.Vehicle2 as Vehicle
import kotlinx.datetime.Instant
import io.realm.Realm
import java.util.Date

/**
 * Updates the vehicle passed in, or creates one when it is null. vehicleId is set only on a newly
 * created vehicle, so an existing vehicle keeps its own id. Every other listed field is
 * overwritten, so a null in the domain clears the stored value.
 */
fun VehicleDomain.copyFromDto(realm: Realm, vehicle: Vehicle?): Vehicle =
    (vehicle ?: Vehicle().apply { this.vehicleId = this@copyFromDto.vehicleId }).apply {
        userId = this@copyFromDto.userId
        pin = this@copyFromDto.pin
        adapterSerialNumber = this@copyFromDto.adapterSerialNumber
        vin = this@copyFromDto.vin
        make = this@copyFromDto.make
        model = this@copyFromDto.model
        displayName = this@copyFromDto.displayName
        fuelType = this@copyFromDto.fuelType
        year = this@copyFromDto.year
        engineCapacity = this@copyFromDto.engineCapacity
        tpECUsCount = this@copyFromDto.throttlePositionECUCount
        cerECUsCount = this@copyFromDto.commandEquivalenceRatioECUCount
        mafECUsCount = this@copyFromDto.massAirFlowECUCount
        mapECUsCount = this@copyFromDto.massAirPressureECUCount
        vssECUsCount = this@copyFromDto.vehicleSpeedSensorECUCount
        rpmECUsCount = this@copyFromDto.rpmECUCount
        ecuCount = this@copyFromDto.ecuCount
        transmission = this@copyFromDto.transmission
        // The list is stored as an array here, and toDto turns it back into a list with toList.
        supportedPIDs = this@copyFromDto.supportedPIDs?.toByteArray()
        obdConnectionDetails = this@copyFromDto.obdConnectionDetails
        obdProtocol = this@copyFromDto.obdProtocol
        calculatedOdometer = this@copyFromDto.calculatedOdometer
        rego = this@copyFromDto.registrationNumber
        colour = this@copyFromDto.colour
        active = this@copyFromDto.active
        // Instant and Date are converted through epoch milliseconds, so round trips keep
        // millisecond precision.
        calculatedOdometerEndDate = this@copyFromDto.calculatedOdometerEndDate?.let { Date(it.toEpochMilliseconds()) }
        businessTrackingEnabled = this@copyFromDto.businessTrackingEnabled
        newTripsAsBusiness = this@copyFromDto.newTripsAsBusiness
        weekendTripAsPersonal = this@copyFromDto.weekendTripAsPersonal
        fuelConsumptionEstimation = this@copyFromDto.fuelConsumptionEstimation
        fuelPrice = this@copyFromDto.fuelPrice
        firmwareVersion = this@copyFromDto.firmwareVersion
        peripheralUUID = this@copyFromDto.peripheralUUID
        updateAvailable = this@copyFromDto.updateAvailable
        updateVersion = this@copyFromDto.updateVersion
        // Domain preferences are merged into the vehicle's current preferences through the given
        // realm. When the domain has none, the let yields null and the stored preferences are
        // cleared.
        vehiclePreferences = this@copyFromDto.vehiclePreferences?.let {
            it.mergeVehiclePreferences(realm, vehiclePreferences)
        }
        fuelTrimMult = this@copyFromDto.fuelTrimMultiplier
        dtcUpdateDateCopy = this@copyFromDto.dtcUpdateDate?.let { Date(it.toEpochMilliseconds()) }
    }

/**
 * Null stored values take defaults here: businessTrackingEnabled becomes true, newTripsAsBusiness,
 * weekendTripAsPersonal and updateAvailable become false, and fuelPrice becomes 2.0. A stored null
 * therefore returns from a round trip through copyFromDto as that value. displayName is read from
 * displayLabel, fuelTrimMultiplier from fuelTrimMultOrZero and active from activeOrDefault.
 */
fun Vehicle.toDto(): VehicleDomain = VehicleDomain(
    vehicleId = vehicleId,
    vin = vin,
    year = year,
    make = make,
    model = model,
    displayName = displayLabel,
    engineCapacity = engineCapacity,
    throttlePositionECUCount = tpECUsCount,
    commandEquivalenceRatioECUCount = cerECUsCount,
    massAirFlowECUCount = mafECUsCount,
    massAirPressureECUCount = mapECUsCount,
    vehicleSpeedSensorECUCount = vssECUsCount,
    rpmECUCount = rpmECUsCount,
    ecuCount = ecuCount,
    fuelTrimMultiplier = fuelTrimMultOrZero,
    fuelType = fuelType,
    obdConnectionDetails = obdConnectionDetails,
    obdProtocol = obdProtocol,
    transmission = transmission,
    supportedPIDs = supportedPIDs?.toList(),
    pin = pin,
    adapterSerialNumber = adapterSerialNumber,
    calculatedOdometer = calculatedOdometer,
    calculatedOdometerEndDate = this.calculatedOdometerEndDate?.let { Instant.fromEpochMilliseconds(it.time) },
    userId = userId,
    registrationNumber = rego,
    colour = colour,
    active = activeOrDefault,
    businessTrackingEnabled = businessTrackingEnabled ?: true,
    newTripsAsBusiness = newTripsAsBusiness ?: false,
    weekendTripAsPersonal = weekendTripAsPersonal ?: false,
    fuelConsumptionEstimation = fuelConsumptionEstimation,
    fuelPrice = fuelPrice ?: 2.0,
    peripheralUUID = peripheralUUID,
    firmwareVersion = firmwareVersion,
    updateAvailable = updateAvailable ?: false,
    updateVersion = updateVersion,
    vehiclePreferences = vehiclePreferences?.toPreferencesModel(),
    dtcUpdateDate = this.dtcUpdateDateCopy?.let { Instant.fromEpochMilliseconds(it.time) },
)

/** [VehicleDomain.copyFromDto] as the vehicle repository calls it, with every argument named. */
@JvmName("copyFromDomain")
fun copyFromDto(vehicleDomain: VehicleDomain, realm: Realm, vehicle2: Vehicle?): Vehicle =
    vehicleDomain.copyFromDto(realm, vehicle2)

/** [Vehicle.toDto] as the vehicle repository calls it, on the stored vehicle passed in. */
@JvmName("toDomain")
fun toDto(vehicle: Vehicle): VehicleDomain = vehicle.toDto()
