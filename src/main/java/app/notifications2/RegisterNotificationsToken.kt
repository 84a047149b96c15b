/*
 * Registers this device for push messages under the current user's id. Each call reads the
 * session. Inside the block that isSignedInOld runs with the user, it fetches the notifications
 * token and installation id from AuthTokenProvider. It then passes them, with the platform name
 * and app version, to PushTokenRepository.registerDevice.
 */
package app.notifications2

import app.favourites.data.PushTokenRepository
import app.domain.model.isSignedInOld
import app.repository.UserSessionRepository
import auth.tokens.AuthTokenProvider
import app.resources.ResourcesProvider

class RegisterNotificationsToken(
    private val cloudMessagingGateway: PushTokenRepository,
    private val userSessionRepository: UserSessionRepository,
    private val resourcesProvider: ResourcesProvider,
    private val cloudMessagingRepository: AuthTokenProvider
) {
    /**
     * Must be called from a coroutine; nothing is cached, so each call fetches the token afresh.
     */
    suspend operator fun invoke() {
        userSessionRepository.getSession().isSignedInOld { user ->
            val notificationsToken = cloudMessagingRepository.getNotificationsToken()

            val installationId = cloudMessagingRepository.getInstallationId()

            // The notifications token is sent as token, with the installation id, the platform and
            // the app version.
            cloudMessagingGateway.registerDevice(
                userId = user.userId,
                platform = resourcesProvider.platformName,
                appVersion = resourcesProvider.appVersion,
                installationId = installationId,
                token = notificationsToken
            )
        }
    }
}
