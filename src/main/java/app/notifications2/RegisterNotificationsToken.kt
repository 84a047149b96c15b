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
    suspend operator fun invoke() {
        // Only the user passed to this block is registered; otherwise no device registration is
        // made.
        userSessionRepository.session.isSignedInOld { user ->
            val refreshToken = cloudMessagingRepository.getRefreshToken()

            val accessToken = cloudMessagingRepository.getAccessToken()

            // The access token is sent as token, with the refresh token alongside, plus the app
            // version code and name.
            cloudMessagingGateway.registerDevice(
                userId = user.userId,
                appVersionCode = resourcesProvider.appVersionCode,
                appVersionName = resourcesProvider.appVersion,
                token = accessToken,
                refreshToken = refreshToken
            )
        }
    }
}
