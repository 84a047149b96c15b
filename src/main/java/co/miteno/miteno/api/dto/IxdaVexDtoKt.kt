/*
 * Maps the payload to the app model, attaching a caller-supplied trip id and converting each map
 * point in order.
 */
package co.miteno.miteno.api.dto

import app.trip.chart.IxdaVex
import app.trip.chart.TripMapPoint

/*
 * define mapping from api dto to app model
 */
fun IxdaVexDto.toTripMapsModel(tripId: String): IxdaVex {
    return IxdaVex(
        tripId = tripId,
        tripMap = map.map { it.toMapPoint() },
        brakingSamples = braking.toMutableList(),
        speedSamples = speed.toMutableList(),
        economySamples = economy.toMutableList(),
    )
}

fun TripMapPointDto.toMapPoint(): TripMapPoint {
    return TripMapPoint(latitude, longitude, efficiencyMetric)
}
