package geo

/**
 * A point on the map in WGS84 degrees: where a location tag, a parked vehicle or a trip end lies.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
)
