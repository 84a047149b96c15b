package location

import geo.GeoPoint
import kotlinx.datetime.Instant

/**
 * A place where a trip started ([Start]) or ended ([End]), as recorded on the phone: its id, the
 * name and address found for it, its position, when it was recorded and last changed (and by
 * whom), and the trip it belongs to.
 */
sealed class Location2 {
    abstract val id: String
    abstract val name: String
    abstract val point: GeoPoint
    abstract val createdAt: Instant
    abstract val updatedAt: Instant
    abstract val updatedBy: String?
    abstract val address: String
    abstract val tripId: String

    /** The position, as the location-tag matching reads it. */
    val geoPoint: GeoPoint get() = point

    data class Start(
        override val id: String,
        override val name: String,
        override val point: GeoPoint,
        override val createdAt: Instant,
        override val updatedAt: Instant,
        override val updatedBy: String?,
        override val address: String,
        override val tripId: String,
    ) : Location2()

    data class End(
        override val id: String,
        override val name: String,
        override val point: GeoPoint,
        override val createdAt: Instant,
        override val updatedAt: Instant,
        override val updatedBy: String?,
        override val address: String,
        override val tripId: String,
    ) : Location2()
}
