/*
 * Implements PushTokenRepository by packing the device details into a RegisterTokenRequestBody and
 * posting it through NotificationTokenApi for the given user.
 */
package gateway

import app.favourites.data.PushTokenRepository

class NotificationTokenRepository(
    private val cloudMessagingService: NotificationTokenApi,
) : PushTokenRepository {
    override suspend fun registerDevice(
        userId: String,
        appVersion: String,
        platform: String,
        installationId: String,
        token: String
    ) {
        // The token argument is sent as the body's id field.
        cloudMessagingService.registerToken(
            userId = userId,
            RegisterTokenRequestBody(
                id = token,
                platform = platform,
                appVersion = appVersion,
                installationId = installationId,
            )
        )
    }
}
