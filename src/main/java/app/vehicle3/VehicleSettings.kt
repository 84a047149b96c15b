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

    /*
     * The fields by the names the Java code uses: getters and setters for each, and the ray settings
     * that VehiclePreferencesMapper pairs with them (brightness as retryCount, colour scheme as
     * maxRetries, speed threshold as pendingCount).
     */
    fun getPendingCount(): Int? = pendingCount
    fun setPendingCount(value: Int?) {
        pendingCount = value
    }

    fun getMaxRetries(): Int? = maxRetries
    fun setMaxRetries(value: Int?) {
        maxRetries = value
    }

    fun getRetryCount(): Int? = retryCount
    fun setRetryCount(value: Int?) {
        retryCount = value
    }

    fun getPollIntervalSeconds(): Int? = pollIntervalSeconds
    fun setPollIntervalSeconds(value: Int?) {
        pollIntervalSeconds = value
    }

    fun setRayBrightness(value: Int?) {
        retryCount = value
    }

    fun setRayColourScheme(value: Int?) {
        maxRetries = value
    }

    fun setSpeedThreshold(value: Int?) {
        pendingCount = value
    }
}
