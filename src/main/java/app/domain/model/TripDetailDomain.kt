package app.domain.model

import kotlinx.datetime.Instant as Instant2

/**
 * One sample within a trip. tripDetailIndex is the only non-null numeric field, so any reading may
 * be absent.
 */
data class TripDetailDomain(
  val id: String,
  val tripId: String,
  val co2: Double?,
  val distance: Double?,
  val feedbackMetric: Long?,
  val litres: Double?,
  val latitude: Double?,
  val longitude: Double?,
  val rpm: Double?,
  val speed: Double?,
  val throttle: Double?,
  val timestamp: Instant2?,
  val xAxisAcceleration: Double?,
  val yAxisAcceleration: Double?,
  val zAxisGyroscope: Double?,
  val tripDetailIndex: Int,
  val massAirFlow: Int?,
  val massAirPressure: Int?,
  val calculatedEngineLoad: Int?,
  val batteryVoltageMillivolts: Double?,
  val speedLimit: Int?,
  val isPhoneConnected: Boolean?
)
