/*
 * Registers one named periodic WorkManager job that runs AppHealthLogWorker, so repeated calls to
 * scheduleHealthLog leave a single job in place.
 */
package app.health2

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import co.miteno.miteno.system.health.AppHealthLogWorker
import java.util.concurrent.TimeUnit

object HealthLogScheduler {
    fun scheduleHealthLog(context: Context) {
        // Periodic health log every 6 hours; an already scheduled job is kept
        val request = PeriodicWorkRequestBuilder<AppHealthLogWorker>(6, TimeUnit.HOURS)
            .build()
        // KEEP matches on this unique name; renaming the string would enqueue a second job
        // alongside one already registered under the old name.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "app_health_log", ExistingPeriodicWorkPolicy.KEEP, request
        )
    }
}
