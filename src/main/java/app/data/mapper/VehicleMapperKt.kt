/*
 * Converts trip detail samples between entity and domain form by copying every sensor, position
 * and timing field by name.
 */
package app.data.mapper

import app.data.local.TripDetailEntity
import app.domain.model.TripDetailDomain

/**
 * tripDetailIndex is the only field not copied as is: a null index on the entity becomes -1. For
 * example, a row stored without an index reads back with tripDetailIndex -1.
 */
fun TripDetailEntity.toVehicle(): TripDetailDomain {
    return TripDetailDomain(
        id = id,
        tripId = tripId,
        co2 = co2,
        distance = distance,
        feedbackMetric = feedbackMetric,
        litres = litres,
        latitude = latitude,
        longitude = longitude,
        rpm = rpm,
        speed = speed,
        throttle = throttle,
        timestamp = timestamp,
        xAxisAcceleration = xAxisAcceleration,
        yAxisAcceleration = yAxisAcceleration,
        zAxisGyroscope = zAxisGyroscope,
        tripDetailIndex = tripDetailIndex ?: -1,
        massAirFlow = massAirFlow,
        massAirPressure = massAirPressure,
        calculatedEngineLoad = calculatedEngineLoad,
        batteryVoltageMillivolts = batteryVoltageMillivolts,
        speedLimit = speedLimit,
        isPhoneConnected = isPhoneConnected
    )
}

/**
 * The index is written back unchanged. An entity read with a null index and then saved again
 * therefore stores -1 instead of null.
 */
fun TripDetailDomain.toVehicleEntity(): TripDetailEntity {
    return TripDetailEntity(
        id = id,
        tripId = tripId,
        co2 = co2,
        distance = distance,
        feedbackMetric = feedbackMetric,
        litres = litres,
        latitude = latitude,
        longitude = longitude,
        rpm = rpm,
        speed = speed,
        throttle = throttle,
        timestamp = timestamp,
        xAxisAcceleration = xAxisAcceleration,
        yAxisAcceleration = yAxisAcceleration,
        zAxisGyroscope = zAxisGyroscope,
        tripDetailIndex = tripDetailIndex,
        massAirFlow = massAirFlow,
        massAirPressure = massAirPressure,
        calculatedEngineLoad = calculatedEngineLoad,
        batteryVoltageMillivolts = batteryVoltageMillivolts,
        speedLimit = speedLimit,
        isPhoneConnected = isPhoneConnected
    )
}
