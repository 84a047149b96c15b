package geo

/**
 * A named place found by address search or stored with a refuel: its name, its address line and
 * its coordinates.
 */
data class GeoLocation(
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
)
