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

    companion object
}
