/*
 * Counts the PendingOperation records in the default Realm and posts that count to the shared
 * LogReporter as an info entry tagged AppHealth, each time WorkManager runs this worker.
 */
package co.miteno.miteno.system.health

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.sync.PendingOperation
import io.realm.Realm

class AppHealthLogWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams)
{
    override fun doWork(): Result {
        logQueuedRequests()
        return Result.success()
    }

    private fun logQueuedRequests() {
        var count: Long
        // use closes the Realm before the log entry is posted, so only the plain count leaves the
        // block.
        Realm.getDefaultInstance().use { realm ->
            count = realm.where(PendingOperation::class.java).count()
        }
        LogReporter.getInstance().post(LogEntry.forAndroid("Requests queued: $count", "info", "AppHealth"))
    }
}
