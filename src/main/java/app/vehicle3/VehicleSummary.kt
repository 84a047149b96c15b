/*
 * Maps SyncInfo to GeoLocation, and throws when latitude or longitude is null.
 */
package app.vehicle3

import geo.GeoLocation

fun SyncInfo.toVehicleSummary(): GeoLocation = GeoLocation(
    name = title.orEmpty(),
    address = label.orEmpty(),
    latitude = latitude!!,
    longitude = longitude!!,
)
