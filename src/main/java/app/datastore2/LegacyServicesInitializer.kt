package app.datastore2

import app.concurrent.LogReporter
import app.datastore2.SessionManager as AppContainer
import app.session.UserSessionInitializer
import app.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegacyServicesInitializer : UserSessionInitializer {

    override suspend fun initialize(user: User) {
        // Runs on the IO dispatcher, so the suspending caller's thread is never blocked by this
        // setup.
        withContext(Dispatchers.IO) {
            val appContainer = AppContainer.getInstance()
            appContainer.initialize(user.id)
            // Set only after the container has been initialized for this user.
            LogReporter.getInstance().setTrip(user.id, user.email)
        }
    }

    override suspend fun tearDown() {
        withContext(Dispatchers.IO) {
            val appContainer = AppContainer.getInstance()
            appContainer.clear()
        }
    }
}
