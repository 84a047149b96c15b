/*
 * Answers OkHttp authentication challenges by signing in again with the stored email and password,
 * saving the new token and retrying the original request with that token in both headers. It gives
 * up after three responses in the chain, or when no credentials are stored. Every sign-in failure
 * is logged. An Unauthorized failure also clears the credentials and opens settings. Any failure
 * returns null, so OkHttp stops retrying.
 */
package app.network2

import app.concurrent.ErrorLogger
import app.credentials.UserCredentialsRepository
import app.favourites.data.AuthRepository
import app.galderix.SettingsNavigator
import co.miteno.domain.exceptions.MitenoApiExceptions
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class OkHttpClientAuthenticator(
    private val userCredentialsRepository: UserCredentialsRepository,
    private val authGateway: AuthRepository,
    private val pushNotifications: SettingsNavigator
) : Authenticator {
    /**
     * Counts this response plus all its prior ones. For example, a first 401 counts 1, and the 401
     * on its retry counts 2.
     */
    private fun Response.responseCount() = generateSequence(this) { it.priorResponse }.count()

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.responseCount() >= 3) {
            return null // If we've failed 3 times it's too much.
        }

        val credentials = runBlocking { userCredentialsRepository.loadCredentials() } ?: return null

        return runBlocking {
            runCatching {
                val token = authGateway.signIn(credentials.email, credentials.password).token
                userCredentialsRepository.saveCredentials(credentials.copy(token = token))
                token
            }.onFailure {
                ErrorLogger.logError("AuthenticationFailed", Exception(it))
                if (it is MitenoApiExceptions.Unauthorized) {
                    userCredentialsRepository.clearCredentials()
                    pushNotifications.openSettings()
                    ErrorLogger.logError("AuthenticationFailedDueToWrongCredentials", it)
                }
            }.map {
                response.request.newBuilder()
                    .header("x-access-token", it)
                    .header("Authorization", it)
                .build()
            }.getOrNull()
        }
    }
}
