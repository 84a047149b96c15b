/*
 * Declares one suspending call that registers a device's push token with user and installation
 * details.
 */
package app.favourites.data

interface PushTokenRepository {
    suspend fun registerDevice(
        userId: String,
        appVersion: String,
        platform: String,
        installationId: String,
        token: String
    )
}
