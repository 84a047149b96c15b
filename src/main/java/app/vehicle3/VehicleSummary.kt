package app.vehicle3

import geo.GeoLocation

fun SyncInfo.toVehicleSummary(): GeoLocation = GeoLocation(
    id = title.orEmpty(),
    tag = label.orEmpty(),
    latitude = minValue!!,
    longitude = maxValue!!,
)
