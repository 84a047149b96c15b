package app.vehicle3

import io.realm.RealmObject
import java.util.Date

open class SyncInfo : RealmObject() {
    open var label: String? = null
    open var code: String? = null
    open var title: String? = null
    open var subtitle: String? = null
    open var summary: String? = null
    open var latitude: Double? = null
    open var longitude: Double? = null
    open var note: String? = ""
    open var tag: String? = null
    /**
     * Each instance gets its own creation time; note starts empty rather than null.
     */
    open var createdAt: Date? = Date()
    open var updatedAt: Date? = Date()

    /** The id of this trip location, and the user it belongs to. */
    open var locationId: String? = null
    open var ownerId: String? = null

    /** The trip this is the start, or the end, location of. */
    open var startTripId: String? = null
    open var endTripId: String? = null

    /** The tag of the place the location is at, if any. */
    open var locationTagId: String? = null

    /** The location's id and its user's id, as the location sync names them. */
    var id: String?
        get() = locationId
        set(value) {
            locationId = value
        }

    var userId: String?
        get() = ownerId
        set(value) {
            ownerId = value
        }

    /** The coordinates, as the location sync names them. */
    var lat: Double?
        get() = latitude
        set(value) {
            latitude = value
        }

    var lng: Double?
        get() = longitude
        set(value) {
            longitude = value
        }

    /** The place's name, as geocoding or the trip code names it: the title. */
    var name: String?
        get() = title
        set(value) {
            title = value
        }

    /** The place's address: the label. */
    var address: String?
        get() = label
        set(value) {
            label = value
        }

    companion object
}
