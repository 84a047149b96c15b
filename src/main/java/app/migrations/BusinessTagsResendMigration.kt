/*
 * Runs a one-off resend of business tags only while a boolean flag in shared preferences is true.
 * resendIfNeeded reads the flag and, if it is set, logs a start event and enqueues a WorkManager
 * job with the user id and a fixed start timestamp as input. The flag defaults to false and is
 * written only through setMigrationNeeded, so nothing runs until a caller sets it. Nothing here
 * clears the flag after enqueueing.
 */
package app.migrations

import android.content.Context
import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import co.miteno.miteno.migrations.ResendBusinessTagsToServerWorker
import logging.Logger2

class BusinessTagsResendMigration(private val sharedPreferences: SharedPreferences) {

    /**
     * Read from preferences on every access, so the next resendIfNeeded sees a change made through
     * setMigrationNeeded.
     */
    private val isMigrationNeeded: Boolean
        get() {
            return sharedPreferences.getBoolean(
                "RESEND_BUSINESS_TAGS_TO_SERVER_MIGRATION_NEEDED",
                false
            )
        }

    fun resendIfNeeded(context: Context, userId: String) {
        if (!isMigrationNeeded) {
            Logger2.instance.log("OneTimeResendBusinessTagsToServerMigration not needed")
            return
        }

        enqueueResendWorker(context, userId)
    }

    private fun enqueueResendWorker(context: Context, userId: String) {
        val timestampSince = 1623286800000 // 2021-06-10 01:00:00 UTC

        LogReporter.getInstance().post(
            LogEntry.forAndroid(
                "startWorker",
                "info",
                "ResendBusinessTagsToServer",
            )
        )

        val data = Data.Builder()
            .putLong("INPUT_DATA_TIMESTAMP_SINCE", timestampSince)
            .putString("INPUT_DATA_USER_ID", userId)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(ResendBusinessTagsToServerWorker::class.java).run {
            setInputData(data)
            build()
        }

        val workManager = WorkManager.getInstance(context)

        val workName = "RESEND_BUSINESS_TAGS_TO_SERVER_MIGRATION"
        // With KEEP, a call made while an unfinished job of this name exists adds nothing, so
        // repeated resendIfNeeded calls do not stack jobs.
        workManager.enqueueUniqueWork(
            workName,
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }

    /**
     * apply() writes to disk in the background, but the in-memory value is updated at once, so the
     * next isMigrationNeeded read already sees it.
     */
    fun setMigrationNeeded(needed: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean("RESEND_BUSINESS_TAGS_TO_SERVER_MIGRATION_NEEDED", needed)
            .apply()
    }
}
