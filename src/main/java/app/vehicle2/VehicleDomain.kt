/*
 * Holds one vehicle's record as an immutable value: its identity, OBD and ECU diagnostic details,
 * trip classification settings, firmware update status and optional preferences. As a data class,
 * it gets structural equality and copy(), so an edit yields a new instance.
 */
package app.vehicle2

import kotlinx.datetime.Instant
import vehicle.preferences.VehiclePreferencesDomain

/**
 * Every parameter without a default must be passed, even when it is null. Only the trailing fields
 * have defaults: fuelPrice is 2.0, active and businessTrackingEnabled are true, and
 * newTripsAsBusiness, weekendTripAsPersonal and updateAvailable are false.
 */
data class VehicleDomain(
    val vehicleId: String,
    val vin: String?,
    val year: Int?,
    val make: String?,
    val model: String?,
    val displayName: String,
    val engineCapacity: Int?,
    val throttlePositionECUCount: Int?,
    val commandEquivalenceRatioECUCount: Int?,
    val massAirFlowECUCount: Int?,
    val massAirPressureECUCount: Int?,
    val vehicleSpeedSensorECUCount: Int?,
    val rpmECUCount: Int?,
    val ecuCount: Int?,
    val fuelTrimMultiplier: Double?,
    val fuelType: String?,
    val obdConnectionDetails: Int?,
    val obdProtocol: Int?,
    val transmission: String?,
    val supportedPIDs: List<Byte>?,
    val pin: String?,
    val adapterSerialNumber: String?,
    val calculatedOdometer: Double? = null,
    val calculatedOdometerEndDate: Instant? = null,
    val userId: String?,
    val registrationNumber: String? = null,
    val colour: String? = null,
    val active: Boolean = true,
    val businessTrackingEnabled: Boolean = true,
    val newTripsAsBusiness: Boolean = false,
    val weekendTripAsPersonal: Boolean = false,
    val fuelConsumptionEstimation: Int? = null,
    val fuelPrice: Double = 2.0,
    val peripheralUUID: String? = null,
    val firmwareVersion: String? = null,
    val updateAvailable: Boolean = false,
    val updateVersion: String? = null,
    val vehiclePreferences: VehiclePreferencesDomain? = null,
    val dtcUpdateDate: Instant? = null
)
