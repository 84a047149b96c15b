/*
 * Holds one serializable sample of a trip's recorded data, identified by id and carrying its index
 * within the trip named by tripId. Every measurement field is nullable.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization reads and writes speedLimit under the key "speedlimit"; all other fields
 * use their property names.
 */
@Serializable
data class TripDetailDto (
  val id: String,
  val index: Int,
  val timestamp: String,
  val location: TripDetailLocationDto?,
  val speed: Double?,
  val rpm: Double?,
  val throttle: Double?,
  val distanceLogInterval: Double?,
  val litresLogInterval: Double?,
  val co2LogInterval: Double?,
  val xAxisAcceleration: Double?,
  val yAxisAcceleration: Double?,
  val zAxisGyroscope: Double?,
  val massAirFlow: Int?,
  val massAirPressure: Int?,
  val calculatedEngineLoad: Int?,
  val efficiencyMetric: Long?,
  val batteryVoltageMillivolts: Double?,
  @SerialName("speedlimit")
  val speedLimit: Int?,
  val isPhoneConnected: Boolean?,
  val tripId: String
)
