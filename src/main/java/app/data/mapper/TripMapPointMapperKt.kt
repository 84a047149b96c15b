package app.data.mapper

import app.trip.chart.TripMapPoint
import co.miteno.data.sqldelight.entity.TripMapPointEntity

/**
 * Only the names change: the *Value properties map to latitude, longitude and efficiencyMetric,
 * with no conversion of the values.
 */
fun TripMapPoint.toTripMapPointEntity(): TripMapPointEntity {
    return TripMapPointEntity(
        latitude = this.latitudeValue,
        longitude = this.longitudeValue,
        efficiencyMetric = this.efficiencyMetricValue
    )
}

fun TripMapPointEntity.toTripMapPoint(): TripMapPoint {
    return TripMapPoint(
        latitudeValue = this.latitude,
        longitudeValue = this.longitude,
        efficiencyMetricValue = this.efficiencyMetric
    )
}
