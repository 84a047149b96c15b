package co.miteno.domain.repository

/**
 * Facts about the app's life on this device: how often it was launched and asked for a review,
 * when things last happened, which permission rationales were seen and which one-off migrations
 * are done.
 */
interface AppLifeInfoRepository {
    suspend fun updateAppLaunchCount()

    suspend fun updateShowReviewCount()
    suspend fun getShowReviewCount(): Long
    suspend fun setShowReviewDialogThreshold(threshold: Long)
    suspend fun getShowReviewDialogThreshold(): Long

    suspend fun saveLastAppOpenTimestamp()
    suspend fun saveLastDataExportTimestamp()
    suspend fun saveLastTripStartTimestamp()

    /** The same as [saveLastTripStartTimestamp], as the trip code names it. */
    suspend fun updateLastTripStartTimestamp() = saveLastTripStartTimestamp()
    suspend fun saveLastAppStartTimestamp()
    suspend fun saveLastUserTripTaggingTimestamp()

    suspend fun setWasNotificationPermissionRationalSeen(seen: Boolean)
    suspend fun wasNotificationPermissionRationalSeen(): Boolean
    suspend fun setWasBluetoothPermissionRationalSeen(seen: Boolean)
    suspend fun wasBluetoothPermissionRationalSeen(): Boolean
    suspend fun setWasForegroundLocationPermissionRationalSeen(seen: Boolean)
    suspend fun wasForegroundLocationPermissionRationalSeen(): Boolean
    suspend fun setWasBackgroundLocationPermissionRationalSeen(seen: Boolean)
    suspend fun wasBackgroundLocationPermissionRationalSeen(): Boolean

    suspend fun markMissingLocationMigrationDone()
    suspend fun isMissingLocationMigrationDone(): Boolean
}
