/*
 * Maps a SyncInfo to a Location2 snapshot, giving null when a required field is missing. Null
 * title and label become empty strings.
 */
package app.vehicle3

import kotlinx.datetime.Instant
import geo.GeoPoint
import location.Location2

fun SyncInfo.toSnapshot(): Location2? {
    // Without both coordinates no snapshot is built. A missing createdAt, updatedAt or code also
    // returns null from either branch.
    val lat = latitude ?: return null
    val lon = longitude ?: return null

    // A non-null note (start trip) picks Start; otherwise subtitle (end trip) is required. updatedBy is the only field
    // allowed to be null.
    return if (note != null) {
        Location2.Start(
            id = title.orEmpty(),
            name = label.orEmpty(),
            point = GeoPoint(lat, lon),
            createdAt = Instant.fromEpochMilliseconds(createdAt?.time ?: return null),
            updatedAt = Instant.fromEpochMilliseconds(updatedAt?.time ?: return null),
            updatedBy = tag,
            address = code ?: return null,
            tripId = note ?: return null,
        )
    } else {
        Location2.End(
            id = title.orEmpty(),
            name = label.orEmpty(),
            point = GeoPoint(lat, lon),
            createdAt = Instant.fromEpochMilliseconds(createdAt?.time ?: return null),
            updatedAt = Instant.fromEpochMilliseconds(updatedAt?.time ?: return null),
            updatedBy = tag,
            address = code ?: return null,
            tripId = subtitle ?: return null,
        )
    }
}
