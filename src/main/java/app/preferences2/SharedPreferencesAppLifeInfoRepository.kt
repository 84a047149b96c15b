/*
 * Keeps app-lifecycle counters, timestamps and one-time flags in a key-value PreferencesStorage,
 * behind the AppLifeInfoRepository interface (imported under the alias ReminderRepository). Both
 * counters are read-modify-write: the update methods read the current value and store it plus one.
 * Timestamp savers record the current instant from Clock.System, and the boolean getters return
 * false when their key is unset. Every key string lives in the private companion object, which
 * ties the methods to the stored data.
 */
package app.preferences2

import app.preferences.PreferencesStorage
import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import kotlinx.datetime.Clock

class SharedPreferencesAppLifeInfoRepository(
    private val preferencesStorage: PreferencesStorage
) : ReminderRepository {

    /**
     * The count comes from getAppLaunchCount, so on fresh storage the missing key reads as 0 and
     * the first call stores 1. A later call then reads 1 and stores 2.
     */
    override suspend fun updateAppLaunchCount() {
        val newCount = getAppLaunchCount() + 1
        preferencesStorage.putLong(KEY_APP_LAUNCH_COUNT, newCount)
    }

    /**
     * This is not an override, so callers holding only the interface type cannot reach it. A
     * missing key yields 0 rather than null.
     */
    suspend fun getAppLaunchCount(): Long {
        return preferencesStorage.getLong(KEY_APP_LAUNCH_COUNT) ?: 0L
    }

    /**
     * Follows the same read-then-write pattern as the launch counter, with 0 as the starting point
     * when nothing is stored yet.
     */
    override suspend fun updateShowReviewCount() {
        val newCount = getShowReviewCount() + 1
        preferencesStorage.putLong(KEY_SHOW_REVIEW_COUNT, newCount)
    }

    override suspend fun getShowReviewCount(): Long {
        return preferencesStorage.getLong(KEY_SHOW_REVIEW_COUNT) ?: 0L
    }

    override suspend fun setShowReviewDialogThreshold(threshold: Long) {
        preferencesStorage.putLong(KEY_SHOW_REVIEW_DIALOG_THRESHOLD, threshold)
    }

    /**
     * Falls back to 10 when no threshold has been stored. The default is never written back, so
     * setShowReviewDialogThreshold is the only thing that changes the stored value.
     */
    override suspend fun getShowReviewDialogThreshold(): Long {
        return preferencesStorage.getLong(KEY_SHOW_REVIEW_DIALOG_THRESHOLD) ?: 10L
    }

    override suspend fun saveLastAppOpenTimestamp() {
        // Stored as the string form of Clock.System.now(), not with putLong, so any reader must fetch this
        // key as a string.
        preferencesStorage.putString(KEY_LAST_APP_OPEN_TIMESTAMP, Clock.System.now().toString())
    }

    /**
     * Uses the same string form as the app-open timestamp. Each call overwrites the previous
     * instant, so only the latest one is kept.
     */
    override suspend fun saveLastDataExportTimestamp() {
        preferencesStorage.putString(KEY_LAST_DATA_EXPORT_TIMESTAMP, Clock.System.now().toString())
    }

    override suspend fun saveLastTripStartTimestamp() {
        preferencesStorage.putString(KEY_LAST_TRIP_START_TIMESTAMP, Clock.System.now().toString())
    }

    override suspend fun saveLastAppStartTimestamp() {
        preferencesStorage.putString(KEY_LAST_APP_START_TIMESTAMP, Clock.System.now().toString())
    }

    override suspend fun saveLastUserTripTaggingTimestamp() {
        preferencesStorage.putString(KEY_LAST_USER_TRIP_TAGGING_TIMESTAMP, Clock.System.now().toString())
    }

    /**
     * Stores the given value as is, so passing false clears a flag that was set earlier. The other
     * three permission-rationale pairs work the same way, each with its own key.
     */
    override suspend fun setWasNotificationPermissionRationalSeen(seen: Boolean) {
        preferencesStorage.putBoolean(KEY_WAS_NOTIFICATION_PERMISSION_RATIONAL_SEEN, seen)
    }

    override suspend fun wasNotificationPermissionRationalSeen(): Boolean {
        return preferencesStorage.getBoolean(KEY_WAS_NOTIFICATION_PERMISSION_RATIONAL_SEEN) ?: false
    }

    override suspend fun setWasBluetoothPermissionRationalSeen(seen: Boolean) {
        preferencesStorage.putBoolean(KEY_WAS_BLUETOOTH_PERMISSION_RATIONAL_SEEN, seen)
    }

    override suspend fun wasBluetoothPermissionRationalSeen(): Boolean {
        return preferencesStorage.getBoolean(KEY_WAS_BLUETOOTH_PERMISSION_RATIONAL_SEEN) ?: false
    }

    override suspend fun setWasForegroundLocationPermissionRationalSeen(seen: Boolean) {
        preferencesStorage.putBoolean(KEY_WAS_FOREGROUND_LOCATION_PERMISSION_RATIONAL_SEEN, seen)
    }

    override suspend fun wasForegroundLocationPermissionRationalSeen(): Boolean {
        return preferencesStorage.getBoolean(KEY_WAS_FOREGROUND_LOCATION_PERMISSION_RATIONAL_SEEN) ?: false
    }

    override suspend fun setWasBackgroundLocationPermissionRationalSeen(seen: Boolean) {
        preferencesStorage.putBoolean(KEY_WAS_BACKGROUND_LOCATION_PERMISSION_RATIONAL_SEEN, seen)
    }

    override suspend fun wasBackgroundLocationPermissionRationalSeen(): Boolean {
        return preferencesStorage.getBoolean(KEY_WAS_BACKGROUND_LOCATION_PERMISSION_RATIONAL_SEEN) ?: false
    }

    /**
     * The flag can only be set to true here; no method in this class resets it.
     * isMissingLocationMigrationDone reports false until this has run once.
     */
    override suspend fun markMissingLocationMigrationDone() {
        preferencesStorage.putBoolean(KEY_IS_MISSING_LOCATION_MIGRATION_DONE, true)
    }

    override suspend fun isMissingLocationMigrationDone(): Boolean {
        return preferencesStorage.getBoolean(KEY_IS_MISSING_LOCATION_MIGRATION_DONE) ?: false
    }

    /**
     * These strings are the names under which values persist. Renaming one leaves earlier data
     * under the old name, so the matching getter returns its default again.
     */
    private companion object {
        const val KEY_APP_LAUNCH_COUNT = "appLaunchCount"
        const val KEY_SHOW_REVIEW_COUNT = "showReviewCount"
        const val KEY_SHOW_REVIEW_DIALOG_THRESHOLD = "showReviewDialogThreshold"
        const val KEY_LAST_APP_OPEN_TIMESTAMP = "lastAppOpenTimestamp"
        const val KEY_LAST_DATA_EXPORT_TIMESTAMP = "lastDataExportTimestamp"
        const val KEY_LAST_TRIP_START_TIMESTAMP = "lastTripStartTimestamp"
        const val KEY_LAST_APP_START_TIMESTAMP = "lastAppStartTimestamp"
        const val KEY_LAST_USER_TRIP_TAGGING_TIMESTAMP = "lastUserTripTaggingTimestamp"
        const val KEY_WAS_NOTIFICATION_PERMISSION_RATIONAL_SEEN = "wasNotificationPermissionRationalSeen"
        const val KEY_WAS_BLUETOOTH_PERMISSION_RATIONAL_SEEN = "wasBluetoothPermissionRationalSeen"
        const val KEY_WAS_FOREGROUND_LOCATION_PERMISSION_RATIONAL_SEEN = "wasForegroundLocationPermissionRationalSeen"
        const val KEY_WAS_BACKGROUND_LOCATION_PERMISSION_RATIONAL_SEEN = "wasBackgroundLocationPermissionRationalSeen"
        const val KEY_IS_MISSING_LOCATION_MIGRATION_DONE = "isMissingLocationMigrationDone"
    }
}
