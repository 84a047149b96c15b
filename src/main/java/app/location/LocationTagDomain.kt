/*
 * Holds a named location tag with its address, GeoPoint, geoHash string, radius, and creation and
 * update instants.
 */
package app.location

import geo.GeoPoint
import kotlin.Double
import kotlinx.datetime.Instant

data class LocationTagDomain(
        val id: String, val name: String, val address: String,
        val geoPoint: GeoPoint,
        val geoHash: String,
        val radius: Double,
        val createdAt: Instant,
        val updatedAt: Instant
)
