/*
 * One sample of a trip, linked by tripId, holds position, speed, engine and fuel readings, motion
 * sensor values, an index and a timestamp. Every field except id and tripId is nullable, so a row
 * can hold any subset of readings. Only timestamp has an adapter, which encodes the Instant as a
 * String. The Double, Int, Long and Boolean columns need no conversion.
 */
package app.data.local

import kotlinx.datetime.Instant
import com.squareup.sqldelight.ColumnAdapter

data class TripDetailEntity (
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
	val timestamp: Instant?,
	val xAxisAcceleration: Double?,
	val yAxisAcceleration: Double?,
	val zAxisGyroscope: Double?,
	val tripDetailIndex: Int?,
	val massAirFlow: Int?,
	val massAirPressure: Int?,
	val calculatedEngineLoad: Int?,
	val batteryVoltageMillivolts: Double?,
	val speedLimit: Int?,
	val isPhoneConnected: Boolean?
) {
	/**
	 * Each missing reading prints as the literal null.
	 */
	override fun toString(): String = """
  |TripDetail [
  |  id: $id
  |  tripId: $tripId
  |  co2: $co2
  |  distance: $distance
  |  feedbackMetric: $feedbackMetric
  |  litres: $litres
  |  latitude: $latitude
  |  longitude: $longitude
  |  rpm: $rpm
  |  speed: $speed
  |  throttle: $throttle
  |  timestamp: $timestamp
  |  xAxisAcceleration: $xAxisAcceleration
  |  yAxisAcceleration: $yAxisAcceleration
  |  zAxisGyroscope: $zAxisGyroscope
  |  tripDetailIndex: $tripDetailIndex
  |  massAirFlow: $massAirFlow
  |  massAirPressure: $massAirPressure
  |  calculatedEngineLoad: $calculatedEngineLoad
  |  batteryVoltageMillivolts: $batteryVoltageMillivolts
  |  speedLimit: $speedLimit
  |  isPhoneConnected: $isPhoneConnected
  |]
  """.trimMargin()

	class Adapter(
		val timestampAdapter: ColumnAdapter<Instant, String>
	)
}
