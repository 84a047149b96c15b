/*
 * Read-only value holding one trip's id, index, vehicle, start and optional end time and place,
 * and distance.
 */
package app.domain

import kotlinx.datetime.Instant
import geo.GeoLocation

data class TripDomain(
    val id: String,

    val tripIndex: Long,

    val vehicleId: String,

    val rayConnected: Boolean,

    val startedAt: Instant,

    val endedAt: Instant?,

    val startLocation: GeoLocation?,

    val endLocation: GeoLocation?,

    val distance: Double,
)
