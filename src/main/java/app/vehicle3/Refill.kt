package app.vehicle3

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmField
import java.util.Date

/**
 * A refill (a fuel expense) as kept in Realm: when and where the vehicle was filled, the litres,
 * the price per litre and the total cost, the odometer reading, and whether the receipt was
 * uploaded. A deleted refill is marked rather than removed, until it is synced.
 */
open class Refill : RealmObject() {
    @PrimaryKey
    open var refillId: String? = null
    open var vehicleId: String? = null
    open var timestamp: Date? = null
    open var location: String? = null
    open var latitude: Double? = null
    open var longitude: Double? = null
    open var totalCost: Double? = null
    open var isAttachmentUploaded: Boolean? = null
    open var odometer: Double? = null
    open var litres: Double? = null
    open var pricePerLitre: Double? = null

    @field:RealmField("_isDeleted")
    open var deleted: Boolean = false

    /** The refill's id (the expense id). */
    var id: String?
        get() = refillId
        set(value) {
            refillId = value
        }

    /** When the vehicle was filled. */
    val date: Date?
        get() = timestamp

    /** The name of the place of the refill. */
    val locationName: String?
        get() = location

    fun markAsDeleted() {
        deleted = true
    }
}
