package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * Response type from backend for vehicles
 */
@Serializable
data class VehicleDto(
    val id: String,
    @SerialName("VIN") val vin: String?,
    val year: Int?,
    val make: String?,
    val model: String?,
    val displayName: String?,
    val registrationNumber: String?,
    val colour: String?,
    val engineCapacity: Double?,
    val throttlePositionECUCount: Int?,
    val commandEquivalenceRatioECUCount: Int?,
    val massAirFlowECUCount: Int?,
    val massAirPressureECUCount: Int?,
    val vehicleSpeedSensorECUCount: Int?,
    val rpmECUCount: Int?,
    @SerialName("ECUCount") val ecuCount: Int?,
    val fuelTrimMultiplier: Double?,
    val fuelType: String?,
    val obdConnectionDetails: Int?,
    val obdProtocol: Int?,
    val transmission: String?,
    @SerialName("supportedPIDs") val supportedPids: List<Int>?,
    val pin: String?,
    val adapterSerialNumber: String?,
    val calculatedOdometer: Double?,
    val calculatedOdometerEndDate: Instant?,
    val userId: String?,
    val active: Boolean?,
    val tagTripAsBusiness: Boolean?,
    val tagWeekendTripsAsPersonal: Boolean?,
    @SerialName("isBusinessTrackingEnabled") val businessTrackingEnabled: Boolean?,
)
