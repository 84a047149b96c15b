/*
 * Converts trip samples between the API DTO and the domain model in both directions. Several
 * fields are renamed on the way: co2LogInterval to co2, efficiencyMetric to feedbackMetric,
 * distanceLogInterval to distance, litresLogInterval to litres, and index to tripDetailIndex. The
 * timestamp string is parsed into a kotlinx-datetime Instant, which throws if the text is not an
 * ISO-8601 instant, and is written back with Instant.toString.
 */
package co.miteno.miteno.api.dto

import app.domain.model.TripDetailDomain
import kotlinx.datetime.toInstant

/**
 * A null location gives null for both the domain's latitude and its longitude.
 */
fun TripDetailDto.toTripRecord(): TripDetailDomain =
  TripDetailDomain(
    id = id,
    co2 = co2LogInterval,
    feedbackMetric = efficiencyMetric,
    distance = distanceLogInterval,
    litres = litresLogInterval,
    latitude = location?.latitude,
    longitude = location?.longitude,
    rpm = rpm,
    speed = speed,
    throttle = throttle,
    timestamp = timestamp.toInstant(),
    xAxisAcceleration = xAxisAcceleration,
    yAxisAcceleration = yAxisAcceleration,
    zAxisGyroscope = zAxisGyroscope,
    tripDetailIndex = index,
    tripId = tripId,
    calculatedEngineLoad = calculatedEngineLoad,
    massAirFlow = massAirFlow,
    massAirPressure = massAirPressure,
    batteryVoltageMillivolts = batteryVoltageMillivolts,
    isPhoneConnected = isPhoneConnected,
    speedLimit = speedLimit
  )

/**
 * Always builds a TripDetailLocationDto, even when latitude and longitude are both null. A DTO
 * whose location was null therefore comes back with a location whose two coordinates are null.
 */
fun TripDetailDomain.toTripDetailDto(): TripDetailDto =
  TripDetailDto(
    id = id,
    co2LogInterval = co2,
    efficiencyMetric = feedbackMetric,
    distanceLogInterval = distance,
    litresLogInterval = litres,
    location = TripDetailLocationDto(latitude = latitude, longitude = longitude),
    rpm = rpm,
    speed = speed,
    throttle = throttle,
    timestamp = timestamp.toString(),
    xAxisAcceleration = xAxisAcceleration,
    yAxisAcceleration = yAxisAcceleration,
    zAxisGyroscope = zAxisGyroscope,
    tripId = tripId,
    index = tripDetailIndex,
    calculatedEngineLoad = calculatedEngineLoad,
    massAirFlow = massAirFlow,
    massAirPressure = massAirPressure,
    batteryVoltageMillivolts = batteryVoltageMillivolts,
    isPhoneConnected = isPhoneConnected,
    speedLimit = speedLimit
  )
