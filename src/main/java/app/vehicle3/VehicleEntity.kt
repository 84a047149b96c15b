package app.vehicle3

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class VehicleEntity : RealmObject() {
    /**
     * Private, so read and write it only through setId and getId.
     */
    @PrimaryKey
    private var vehicleId: String? = null

    @Required
    var name: String? = null

    @Required
    var model: String? = null

    @Required
    var vehicleType: String? = null

    var annualDistance: Double? = null
    var fuelDensity: Double? = null

    @Required
    var electric: Boolean? = null

    fun setId(id: String?) {
        this.vehicleId = id
    }

    fun getId(): String? = vehicleId
}
