package app.vehicle3

import io.realm.RealmObject

/**
 * All thresholds default to 0, and the interval starts disabled.
 */
open class ServiceIntervalRealm : RealmObject() {
    var warningKms: Int = 0
    var serviceKms: Int = 0
    var serviceDays: Int = 0
    var enabled: Boolean = false

    companion object
}
