package app.vehicle3

import app.datastore2.RealmRepository
import java.util.Date

/**
 * When the adapter last recorded in this vehicle: the start of its latest trip, or null while it
 * has recorded none (the car details screen offers "use this car" only after that).
 */
fun Vehicle2.lastConnectionTime(): Date? =
    RealmRepository.getInstance().findLatestTrip(vehicleId)?.timestampStart
