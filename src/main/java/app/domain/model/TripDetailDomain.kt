package app.domain.model

import kotlinx.datetime.Instant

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
  val timestamp: Instant?,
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
) {
  /**
   * A sample as the dongle's trip packets report it (TripDetails.toTripEntity): the vehicle's
   * coordinates where it has them, else the phone's; the engine figures and the accelerometer; the
   * time offset into the trip as the feedback metric and the fuel level as litres; the unsigned
   * byte the parser names ambientTemp is the speed (km/h) and its quarter units named pitch the
   * distance so far (km). A sample that has no sequence number yet gets index -1. The satellite
   * count is not kept.
   */
  constructor(
    id: String,
    tripId: String,
    sequence: Int?,
    accelX: Double?,
    ambientTemp: Double?,
    tripUtcTimeMs: Long?,
    satelliteCount: Int?,
    fuelLevel: Double?,
    longitude: Double?,
    latitude: Double?,
    batteryInMilliVolts: Double?,
    deviceLatitude: Double?,
    deviceLongitude: Double?,
    accelY: Double?,
    pitch: Double?,
    engineRPM: Int?,
    engineLoad: Int?,
    throttlePosition: Int?,
    speedLimit: Int?,
    timestampUtc: Instant?,
    gyroZ: Double?,
    isPhoneConnected: Boolean?,
  ) : this(
    id = id,
    tripId = tripId,
    co2 = null,
    distance = pitch,
    feedbackMetric = tripUtcTimeMs,
    litres = fuelLevel,
    latitude = latitude ?: deviceLatitude,
    longitude = longitude ?: deviceLongitude,
    rpm = engineRPM?.toDouble(),
    speed = ambientTemp,
    throttle = throttlePosition?.toDouble(),
    timestamp = timestampUtc,
    xAxisAcceleration = accelX,
    yAxisAcceleration = accelY,
    zAxisGyroscope = gyroZ,
    tripDetailIndex = sequence ?: -1,
    massAirFlow = null,
    massAirPressure = null,
    calculatedEngineLoad = engineLoad,
    batteryVoltageMillivolts = batteryInMilliVolts,
    speedLimit = speedLimit,
    isPhoneConnected = isPhoneConnected,
  )
}
