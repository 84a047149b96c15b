/*
 * Declares suspend accessors that yield an installation id and a notifications token as strings.
 */
package auth.tokens

interface AuthTokenProvider {
    suspend fun getInstallationId(): String
    suspend fun getNotificationsToken(): String
}
