package app.domain.model

import kotlinx.datetime.Instant
import kotlin.math.roundToInt

/**
 * Only vehicleId and userId are required. fuelPrice defaults to 1.0, never null. fuelPriceCents is
 * declared in the body, so it is left out of equals, hashCode and copy and is recomputed on each
 * read, e.g. 1.0 becomes 100.0 before roundToInt.
 */
data class RalleTra(
    val vehicleId: String,
    val userId: String,

    val peripheralUUID: String? = null,
    val vin: String? = null,
    val year: Int? = null,
    val make: String? = null,
    val model: String? = null,
    val displayName: String? = null,
    val engineCapacity: Int? = null,
    val throttlePositionECUCount: Int? = null,
    val commandEquivalenceRatioECUCount: Int? = null,
    val massAirFlowECUCount: Int? = null,
    val massAirPressureECUCount: Int? = null,
    val vehicleSpeedSensorECUCount: Int? = null,
    val rpmECUCount: Int? = null,
    val ecuCount: Int? = null,
    val fuelTrimMultiplier: Double? = null,

    // Fuel
    val fuelType: String? = null,

    val obdConnectionDetails: Int? = null,
    val obdProtocol: Int? = null,
    val transmission: String? = null,

    val supportedPIDs: List<Byte>? = null,

    // Adapter Details
    val pin: String? = null,
    val adapterSerialNumber: String? = null,
    val firmwareVersion: String? = null,

    // Fuel Details
    val fuelPrice: Double = 1.0,
    val fuelConsumptionEstimation: Int? = null,
    val dtcUpdateDate: Instant? = null,

    val nextService: MaintenanceLogDomain? = null,
    val odometerLog: OdometerLogDomain? = null
) {
    // Helper property to get fuel price in cents
    val fuelPriceCents: Int
        get() = (fuelPrice * 100).roundToInt()
}
