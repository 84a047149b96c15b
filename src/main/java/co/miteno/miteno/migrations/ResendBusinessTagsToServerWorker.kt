/*
 * Re-adds the "business" tag to a user's recent trips in a WorkManager job. The user id and a
 * start time come from the worker's input data. Realm is queried for the user's vehicles, then for
 * each vehicle's trips that start at or after that time and already have a business tag.
 * `addTripTag` runs on each of those trips, and the count is posted as a log entry. Only when this
 * whole path finishes is the one-time migration marked as no longer needed.
 */
package co.miteno.miteno.migrations

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import co.miteno.miteno.MiteNoApplication
import io.realm.Realm
import logging.Logger2
import app.migrations.BusinessTagsResendMigration as OneTimeResendBusinessTagsToServerMigration
import app.vehicle3.Vehicle as Trip
import app.vehicle3.Vehicle2 as Vehicle
import app.vehicle3.hasBusinessTag
import org.kodein.di.instance
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.datastore2.RealmRepository as DataStore
import app.datastore2.addTripTag
import app.tags.TagType
import java.util.Date

/**
 * Resends the "business" tags of the user's trips since a given timestamp to the server.
 */
class ResendBusinessTagsToServerWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Resolved lazily from the application's Kodein container, so it is only looked up when the
     * migration flag is cleared at the end.
     */
    private val oneTimeResendBusinessTagsToServerMigration: OneTimeResendBusinessTagsToServerMigration by MiteNoApplication.getApplication().di.instance()
    private val dataStore: DataStore by MiteNoApplication.getApplication().di.instance()

    private fun doMigration() {
        Logger2.log("ResendBusinessTagsToServer doMigration")
        // A missing user id, or a timestamp of 0 (also what `getLong` returns when the key is
        // absent), ends the run early. The migration flag is then not cleared, and `doWork` still
        // reports success.
        val userId = inputData.getString(INPUT_DATA_USER_ID) ?: return
        val timestampSince = inputData.getLong(INPUT_DATA_TIMESTAMP_SINCE, 0)
        if (timestampSince == 0L) return

        val sinceDate = Date(timestampSince)
        var tagsResentCount = 0

        // `use` closes the Realm instance when the block ends, including when it ends by an
        // exception.
        Realm.getDefaultInstance().use { realm ->
            val vehicles = realm.where(Vehicle::class.java)
                .equalTo("userId", userId)
                .findAll()

            // The trip query includes trips starting exactly at `sinceDate`. The business-tag
            // check is done in memory after fetching, not in the Realm query.
            vehicles.toList().forEach { vehicle ->
                // Prepare trips
                val trips = realm.where(Trip::class.java)
                    .equalTo("vehicleId", vehicle.vehicleId)
                    .greaterThanOrEqualTo("timestampStart", sinceDate)
                    .findAll()
                    .toList()
                    .filter { it.hasBusinessTag() }

                // The same `realm` is passed on, so tags are written through the instance opened
                // above. Every trip gets the key "business" with `TagType.General`.
                trips.forEach { trip ->
                    // Add the business tag to the trip again
                    dataStore.addTripTag(
                        userId = userId,
                        realm = realm,
                        key = "business",
                        tripId = trip.id,
                        tagType = TagType.General
                    )

                    // This is a running total across all vehicles, while the per-vehicle log line
                    // uses `trips.size`.
                    tagsResentCount++
                }

                Logger2.log("ResendBusinessTagsToServer vehicle: ${vehicle.vin}, resends count: ${trips.size}")
            }
        }

        LogReporter.getInstance().post(
            LogEntry.forAndroid(
                "migration finished, tags resend: $tagsResentCount",
                "info",
                TAG
            )
        )

        oneTimeResendBusinessTagsToServerMigration.setMigrationNeeded(false)
    }

    /**
     * Success is returned whenever `doMigration` returns, including its early exits. An exception
     * from it propagates out of `doWork` instead.
     */
    override fun doWork(): Result {
        doMigration()
        return Result.success()
    }

    companion object {
        /**
         * Keys under which the enqueuing code must put the user id and the epoch-millisecond start
         * time.
         */
        const val INPUT_DATA_USER_ID = "INPUT_DATA_USER_ID"
        const val INPUT_DATA_TIMESTAMP_SINCE = "INPUT_DATA_TIMESTAMP_SINCE"
        private const val TAG = "ResendBusinessTagsToServer"
    }
}
