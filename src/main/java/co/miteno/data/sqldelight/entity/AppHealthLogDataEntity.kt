/*
 * Holds one snapshot of app health: device and app versions, permission states, connectivity and
 * background flags, recent activity timestamps, local and sync-queue counts, and storage figures.
 * It only carries data, with value equality and copy from being a data class.
 */
package co.miteno.data.sqldelight.entity

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * With a default Json configuration, every property lacks a default, so each key must be present
 * when decoding, even for nullable ones. Renaming a property changes its encoded key, so data
 * encoded under the old name no longer decodes.
 */
@Serializable
data class AppHealthLogDataEntity(
    val bondedVehicleId: String?,
    val bondedAdapterSerialNumber: String?,
    val installationId: String,
    val mobileHWVersion: String,
    val mobileOSVersion: String,
    val mobileAppVersion: String,
    val bluetoothPermission: String,
    val locationPermission: String,
    val motionPermission: String,
    val notificationPermission: String,
    val restrictedInBackground: Boolean,
    val bluetoothAccess: Boolean,
    val gpsAccess: Boolean,
    val internetAccess: Boolean,
    val inBackground: Boolean,
    val adapterConnected: Boolean,
    val tripRunning: Boolean,
    val lastAppStartTimestamp: Instant?,
    val lastAppOpenTimestamp: Instant?,
    val lastUserTripTaggingTimestamp: Instant?,
    val lastTripStartTimestamp: Instant?,
    val lastDataExportTimestamp: Instant?,
    val localBusinessTripsCount: Long,
    val localTripsCount: Long,
    val localTripDetailsCount: Long,
    val tripsInSyncQueue: Long,
    val tripDetailsInSyncQueue: Long,
    val tagsInSyncQueue: Long,
    val otherObjectsInSyncQueue: Long,
    val filesInSyncQueue: Long,
    val freeStorage: Float,
    val appSize: Float,
    val mobileDataFilesUpload: Boolean,
)
