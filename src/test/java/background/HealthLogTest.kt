package background

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.MiteNoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's start schedules the health log with WorkManager; its first run counts the
 * requests waiting in the queue and the log line reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class HealthLogTest {

    @Test
    fun theStartSchedulesTheHealthLogAndItsLineReachesTheServer() {
        val app = ApplicationProvider.getApplicationContext<MiteNoApplication>()
        // The work is looked up by its unique name, so a size of 1 means the start enqueued it
        // with no duplicate.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("app_health_log").get()
        assertEquals(1, work.size)

        // Polls the captured log lines until the work's run has written one about the queue.
        val line = AppRun.runUntil { AppRun.logLines().firstOrNull { "Requests queued" in it } }
        assertTrue(line, line!!.contains("\"msg\":\"Requests queued: 0\"") && line.contains("\"subModule\":\"AppHealth\""))
        // Still ENQUEUED after its line was logged, so the entry waits to run again rather than
        // having finished.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("app_health_log").get().single().state)
    }

    companion object {
        @JvmStatic @org.junit.BeforeClass fun startBackend() = AppRun.startBackend()
        @JvmStatic @org.junit.AfterClass fun stopBackend() = AppRun.stopBackend()
    }
}
