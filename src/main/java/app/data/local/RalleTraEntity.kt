/*
 * Row for one vehicle record owned by a user, holding identity fields, ECU counts, OBD settings,
 * service logs and fuel data. Only vehicleId, userId and fuelPrice are non-null. Four columns
 * whose types SQLite cannot store directly go through the nested Adapter as strings: the PID byte
 * list, two log objects and an Instant. toString prints each field on its own line.
 */
package app.data.local

import co.miteno.data.sqldelight.entity.MaintenanceLogEntity
import co.miteno.data.sqldelight.entity.OdometerLogEntity
import kotlinx.datetime.Instant

data class RalleTraEntity(
    val vehicleId: String,
    val userId: String,
    val peripheralUUID: String?,
    val vin: String?,
    val year: Int?,
    val make: String?,
    val model: String?,
    val displayName: String?,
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
    val odometerLog: OdometerLogEntity?,
    val nextService: MaintenanceLogEntity?,
    val firmwareVersion: String?,
    val fuelPrice: Double,
    val fuelConsumptionEstimation: Int?,
    val dtcUpdateDate: Instant?,
) {
    /**
     * trimMargin drops everything up to each leading '|', keeping the two-space indent after it,
     * and null fields print as "null". The labels VIN and ECUCount differ in case from the
     * property names, so a search of the output by property name misses them.
     */
    override fun toString(): String {
        return """
  |RalleTraEntity [
  |  vehicleId: $vehicleId
  |  userId: $userId
  |  peripheralUUID: $peripheralUUID
  |  VIN: $vin
  |  year: $year
  |  make: $make
  |  model: $model
  |  displayName: $displayName
  |  engineCapacity: $engineCapacity
  |  throttlePositionECUCount: $throttlePositionECUCount
  |  commandEquivalenceRatioECUCount: $commandEquivalenceRatioECUCount
  |  massAirFlowECUCount: $massAirFlowECUCount
  |  massAirPressureECUCount: $massAirPressureECUCount
  |  vehicleSpeedSensorECUCount: $vehicleSpeedSensorECUCount
  |  rpmECUCount: $rpmECUCount
  |  ECUCount: $ecuCount
  |  fuelTrimMultiplier: $fuelTrimMultiplier
  |  fuelType: $fuelType
  |  obdConnectionDetails: $obdConnectionDetails
  |  obdProtocol: $obdProtocol
  |  transmission: $transmission
  |  supportedPIDs: $supportedPIDs
  |  pin: $pin
  |  adapterSerialNumber: $adapterSerialNumber
  |  odometerLog: $odometerLog
  |  nextService: $nextService
  |  firmwareVersion: $firmwareVersion
  |  fuelPrice: $fuelPrice
  |  fuelConsumptionEstimation: $fuelConsumptionEstimation
  |  dtcUpdateDate: $dtcUpdateDate
  |]
  """.trimMargin()
    }

    /**
     * Only these four columns need conversion, while the other nullable Ints, Doubles and Strings
     * map to SQLite types directly. Each adapter must turn its value into a String and back
     * without loss, or a saved row reads back different.
     */
    class Adapter(
        val supportedPIDsAdapter: com.squareup.sqldelight.ColumnAdapter<List<Byte>, String>,
        val odometerLogAdapter: com.squareup.sqldelight.ColumnAdapter<OdometerLogEntity, String>,
        val nextServiceAdapter: com.squareup.sqldelight.ColumnAdapter<MaintenanceLogEntity, String>,
        val dtcUpdateDateAdapter: com.squareup.sqldelight.ColumnAdapter<Instant, String>,
    ) {
        /* Each column's adapter, under the column's name as the queries use it. */
        val supportedPIDs get() = supportedPIDsAdapter
        val odometerLog get() = odometerLogAdapter
        val nextService get() = nextServiceAdapter
        val dtcUpdateDate get() = dtcUpdateDateAdapter
    }
}
