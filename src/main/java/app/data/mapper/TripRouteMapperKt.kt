/*
 * Converts a trip route between domain and entity form. Only the map points are converted one by
 * one; the braking, speed and economy sample lists are passed through under renamed fields.
 */
package app.data.mapper

import app.data.local.IxdaVexEntity
import app.trip.chart.IxdaVex

fun IxdaVex.toTripRouteEntity(): IxdaVexEntity {
    return IxdaVexEntity(
        tripId = tripId,
        map = tripMap.map { it.toTripMapPointEntity() },
        braking = brakingSamples,
        speed = speedSamples,
        economy = economySamples
    )
}

fun IxdaVexEntity.toTripRoute(): IxdaVex {
    return IxdaVex(
        tripId = tripId,
        tripMap = map.map { it.toTripMapPoint() },
        brakingSamples = braking,
        speedSamples = speed,
        economySamples = economy
    )
}
