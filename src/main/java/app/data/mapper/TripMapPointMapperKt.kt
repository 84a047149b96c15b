package app.data.mapper

import app.trip.chart.TripMapPoint
import co.miteno.data.sqldelight.entity.TripMapPointEntity

/**
 * Latitude, longitude and efficiencyMetric are copied with no conversion of the values.
 */
fun TripMapPoint.toTripMapPointEntity(): TripMapPointEntity {
    return TripMapPointEntity(
        latitude = this.latitude,
        longitude = this.longitude,
        efficiencyMetric = this.efficiencyMetric
    )
}

fun TripMapPointEntity.toTripMapPoint(): TripMapPoint {
    return TripMapPoint(
        latitude = this.latitude,
        longitude = this.longitude,
        efficiencyMetric = this.efficiencyMetric
    )
}
