/*
 * Supplies the Firebase installation ID and installation auth token to AuthTokenProvider callers,
 * running each lookup on the IO dispatcher and suspending until its Firebase task finishes.
 */
package gateway

import auth.tokens.AuthTokenProvider

import com.google.firebase.installations.FirebaseInstallations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class FirebaseCloudMessagingRepository : AuthTokenProvider {
    /**
     * await() resumes with the task result or rethrows the task's exception.
     */
    override suspend fun getInstallationId(): String = withContext(Dispatchers.IO) {
        FirebaseInstallations.getInstance().id.await()
    }

    // Reads the cached installation auth token without forcing a refresh.
    override suspend fun getNotificationsToken(): String = withContext(Dispatchers.IO) {
        FirebaseInstallations.getInstance().getToken(false).await().token
    }

}
