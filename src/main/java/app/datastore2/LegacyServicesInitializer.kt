/*
 * When a user session starts, this sets up the legacy services for that user on the IO dispatcher.
 * It initializes the app container with the user's id, tags the log reporter with the id and
 * email, then starts the sync queue and its timer for that id. Last, it lets the business-tag
 * resend migration act. tearDown clears the container and stops the queue timer.
 */
package app.datastore2

import app.concurrent.LogReporter
import app.di.ServiceLocator
import app.migrations.BusinessTagsResendMigration
import app.sync.SyncQueueManager
import co.miteno.miteno.MiteNoApplication
import app.datastore2.SessionManager as AppContainer
import app.session.UserSessionInitializer
import app.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegacyServicesInitializer : UserSessionInitializer {

    override suspend fun initialize(user: User) {
        withContext(Dispatchers.IO) {
            val appContainer = AppContainer.getInstance()
            appContainer.initialize(user.id)
            LogReporter.getInstance().setTrip(user.id, user.email)
            // The legacy operation queue (trips, tags, odometer logs) sends this user's operations,
            // and the one-time business-tag resend runs if a data migration asked for it.
            SyncQueueManager.getInstance().initialize(MiteNoApplication.getInstance())
            // The queue is given the application before its timer is started for this user id.
            SyncQueueManager.getInstance().startTimer(user.id)
            ServiceLocator.getService(BusinessTagsResendMigration::class.java).resendIfNeeded(MiteNoApplication.getInstance(), user.id)
        }
    }

    override suspend fun tearDown() {
        withContext(Dispatchers.IO) {
            val appContainer = AppContainer.getInstance()
            appContainer.clear()
            SyncQueueManager.getInstance().stopTimer()
        }
    }
}
