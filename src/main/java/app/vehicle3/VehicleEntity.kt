package app.vehicle3

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * A user's business-expense settings for one vehicle (mileage method, rate per km, maximum
 * distance), stored under the field names its repository queries (userId, vehicleId). The
 * repository stores a new record first and gives it the standard-rate settings next, so those may
 * be null.
 */
open class VehicleEntity : RealmObject() {
    @PrimaryKey
    var id: String? = null

    @Required
    var userId: String? = null

    @Required
    var vehicleId: String? = null

    var method: String? = null

    var maxDistanceKms: Double? = null
    var rateKm: Double? = null

    var maximumEnabled: Boolean? = null
}
