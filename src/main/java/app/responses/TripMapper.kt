/*
 * Converts a TripDetails sample, plus context the caller supplies, into the TripDetailDomain
 * record for a trip.
 */
package app.responses

import app.domain.model.TripDetailDomain
import kotlinx.datetime.Instant

/**
 * The latitude and longitude parameters fill deviceLatitude and deviceLongitude, while the
 * receiver's own coordinates fill latitude and longitude; sequence is always null, and
 * timestampUtc comes from startTime's epoch milliseconds.
 */
fun TripDetails.toTripEntity(
    id: String,
    tripId: String,
    latitude: Double?,
    longitude: Double?,
    speedLimit: Int?,
    isPhoneConnected: Boolean
) = TripDetailDomain(
    id = id,
    tripId = tripId,
    sequence = null,
    accelX = accelX,
    ambientTemp = ambientTemp,
    tripUtcTimeMs = timeOffset,
    satelliteCount = satelliteCount,
    fuelLevel = fuelLevel,
    longitude = this.longitude,
    latitude = this.latitude,
    batteryInMilliVolts = batteryMillivolts,
    deviceLatitude = latitude,
    deviceLongitude = longitude,
    accelY = accelY,
    pitch = pitch,
    engineRPM = engineRpm,
    engineLoad = load,
    throttlePosition = throttle,
    speedLimit = speedLimit,
    timestampUtc = Instant.fromEpochMilliseconds(startTime.time),
    gyroZ = gyroZ,
    isPhoneConnected = isPhoneConnected
)
