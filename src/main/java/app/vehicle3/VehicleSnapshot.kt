package app.vehicle3

import kotlinx.datetime.Instant as Instant2
import geo.GeoPoint
import location.Location2

fun SyncInfo.toSnapshot(): Location2? {
    // Missing coordinates, timestamps, code, or note/subtitle make the whole result null rather
    // than partial.
    val lat = minValue ?: return null
    val lon = maxValue ?: return null

    // A non-null note picks WithNote; otherwise subtitle is required. updatedBy is the only field
    // allowed to be null.
    return if (note != null) {
        Location2.WithNote(
            id = title.orEmpty(),
            name = label.orEmpty(),
            point = GeoPoint(lat, lon),
            createdAt = Instant2.fromEpochMilliseconds(createdAt?.time ?: return null),
            updatedAt = Instant2.fromEpochMilliseconds(updatedAt?.time ?: return null),
            updatedBy = tag,
            err = code ?: return null,
            note = note ?: return null,
        )
    } else {
        Location2.WithSubtitle(
            id = title.orEmpty(),
            name = label.orEmpty(),
            point = GeoPoint(lat, lon),
            createdAt = Instant2.fromEpochMilliseconds(createdAt?.time ?: return null),
            updatedAt = Instant2.fromEpochMilliseconds(updatedAt?.time ?: return null),
            updatedBy = tag,
            err = code ?: return null,
            value = subtitle ?: return null,
        )
    }
}
