/*
 * Converts between the stored Trip record and TripDetailDomain, pairing each Trip field with one
 * domain field. The two functions use the same pairings in opposite directions, so a Trip sent
 * through toTripModel and back keeps its values. The exceptions are that a null tripName or
 * tripCode returns as an empty string and a null sequenceNumber returns as -1. The owning Vehicle
 * is not part of the domain model and must be passed to toTripEntity.
 */
package app.vehicle3

import app.domain.model.TripDetailDomain
import kotlinx.datetime.Instant
import java.util.Date

fun Trip.toTripModel(): TripDetailDomain =
    TripDetailDomain(
        id = tripName.orEmpty(),
        tripId = tripCode.orEmpty(),
        co2 = distance,
        distance = fuelUsed,
        feedbackMetric = durationSeconds,
        litres = speedAverage,
        latitude = idleRatio,
        longitude = brakeRatio,
        rpm = accelScore,
        speed = corneringScore,
        throttle = fuelEconomy,
        timestamp = startDate?.let { Instant.fromEpochMilliseconds(it.time) },
        xAxisAcceleration = rpmAverage,
        yAxisAcceleration = altitudeGain,
        zAxisGyroscope = temperatureAverage,
        tripDetailIndex = sequenceNumber ?: -1,
        massAirFlow = gearShifts,
        massAirPressure = hardBrakes,
        calculatedEngineLoad = hardAccels,
        batteryVoltageMillivolts = batteryUsage,
        speedLimit = eventCount,
        isPhoneConnected = completed
    )

fun TripDetailDomain.toTripEntity(trip: Vehicle): Trip =
    Trip().apply {
        tripName = id
        tripCode = tripId
        this.vehicle = trip
        distance = co2
        // Qualified because inside apply a bare distance would name the Trip field set on the line
        // above.
        fuelUsed = this@toTripEntity.distance
        durationSeconds = feedbackMetric
        speedAverage = litres
        idleRatio = latitude
        brakeRatio = longitude
        accelScore = rpm
        corneringScore = speed
        fuelEconomy = throttle
        startDate = timestamp?.toEpochMilliseconds()?.let { Date(it) }
        rpmAverage = xAxisAcceleration
        altitudeGain = yAxisAcceleration
        temperatureAverage = zAxisGyroscope
        sequenceNumber = tripDetailIndex
        gearShifts = massAirFlow
        hardBrakes = massAirPressure
        hardAccels = calculatedEngineLoad
        batteryUsage = batteryVoltageMillivolts
        eventCount = speedLimit
        completed = isPhoneConnected
    }
