package app.vehicle3

import io.realm.RealmObject

open class VehicleSettings : RealmObject() {
    @JvmField
    var pendingCount: Int? = null
    @JvmField
    var maxRetries: Int? = null
    @JvmField
    var retryCount: Int? = null
    @JvmField
    var pollIntervalSeconds: Int? = 3
}
