package co.miteno.miteno.gateway

import app.concurrent.ErrorLogger
import app.di.AppModule
import app.domain.model.isSignedInOld as ifSignedIn
import app.notifications2.RegisterNotificationsToken
import app.repository.InfoPopupRepository
import app.repository.PopupMessage
import app.repository.UserSessionRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.kodein.di.instance

class MitenoFirebaseMessagingService : FirebaseMessagingService() {

    private val registerNotificationsToken: RegisterNotificationsToken by AppModule.dependencies.instance()
    private val infoPopupRepository: InfoPopupRepository by AppModule.dependencies.instance()
    private val userSessionRepository: UserSessionRepository by AppModule.dependencies.instance()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later messages and token
     * updates still run.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
        }

        // Only messages carrying a notification body raise a popup; data-only messages show
        // nothing.
        remoteMessage.notification?.body?.let {
            scope.launch {
                // The url is null when the data payload has no "url" key.
                val url = remoteMessage.data["url"]
                infoPopupRepository.showPopup(PopupMessage(it, url))
            }
        }

    }

    override fun onNewToken(token: String) {
        scope.launch {
            // The token is registered only while signed in; failures are logged rather than
            // rethrown.
            userSessionRepository.getSession().ifSignedIn {
                runCatching {
                    registerNotificationsToken()
                }.onFailure { e ->
                    ErrorLogger.logError(TAG, Exception(e))
                }
            }
        }
    }

    private companion object {

        private const val TAG = "MitenoFirebaseMessagingService"
    }

}
