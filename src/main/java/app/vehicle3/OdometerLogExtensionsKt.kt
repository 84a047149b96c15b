/*
 * Converts odometer readings between Realm DeviceReading rows and OdometerLogDomain, and counts
 * readings per vehicle. It also gives Java callers a blocking way to save a reading through the
 * UpsertOdometerLog use case, which it fetches from ServiceLocator.
 */
@file:JvmName("OdometerLogExtensionsKt")

package app.vehicle3

import app.di.ServiceLocator
import app.domain.model.OdometerLogDomain
import app.odometer.usecase.UpsertOdometerLog
import kotlinx.datetime.Instant
import io.realm.Realm
import java.util.Date
import kotlinx.coroutines.runBlocking

/**
 * The count runs in the query, so no rows are loaded.
 */
internal fun Realm.countOdometerLogsForVehicle(vehicleId: String): Long = where(DeviceReading::class.java)
    .equalTo("vehicleId", vehicleId).count()

/** The same as [Realm.countOdometerLogsForVehicle], with the Realm passed first. */
@JvmName("countOdometerLogsOfVehicle")
internal fun countOdometerLogsForVehicle(realm: Realm, vehicleId: String): Long = realm.countOdometerLogsForVehicle(vehicleId)

/**
 * Builds a new DeviceReading each time, with the timestamp stored as a Date in epoch milliseconds.
 */
internal fun OdometerLogDomain.toRealmOdometerLog() = DeviceReading().also {
    it.odometerId = id
    it.odometerKms = odometerReading
    it.recordedAt = Date(timestamp.toEpochMilliseconds())
    it.vehicleId = vehicleId
}

internal fun DeviceReading.toOdometerLogModel(): OdometerLogDomain = OdometerLogDomain(
    id = odometerId,
    odometerReading = odometerKms,
    timestamp = Instant.fromEpochMilliseconds(recordedAt.time),
    vehicleId = vehicleId,
)

/**
 * Blocks the calling thread until the use case finishes. Only the reading and the vehicle id are
 * set, so the other fields take OdometerLogDomain's defaults.
 */
internal fun upsertOdometerLogJava(
    odometerKms: Double,
    vehicleId: String,
): OdometerLogDomain = runBlocking {
    val upsertOdometerLog = ServiceLocator.getService(UpsertOdometerLog::class.java)
    val odometerLog = OdometerLogDomain(
        odometerReading = odometerKms,
        vehicleId = vehicleId,
    )
    upsertOdometerLog.invoke(odometerLog)
    // The log that was passed in is returned, not the use case's result
    odometerLog
}
