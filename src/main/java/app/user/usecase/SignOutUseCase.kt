/*
 * Signs the user out after requireLoggedIn passes. A normal user's account is deleted remotely
 * first. Then every session initializer is torn down, the credentials are cleared and the session
 * is saved as signed out.
 */
package app.user.usecase

import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import app.domain.model.requireLoggedIn
import app.favourites.data.UserRepository as UserGateway
import app.repository.UserSessionRepository
import app.session.UserSessionInitializer

class SignOutUseCase(
    private val userCredentialsRepository: UserCredentialsRepository,
    private val userSessionRepository: UserSessionRepository,
    private val userGateway: UserGateway,
    private val userSessionInitializers: Set<UserSessionInitializer>,
) {

    suspend fun signOut(){
        userSessionRepository.getSession().requireLoggedIn()

        // A failed remote call aborts the sign-out before any local state is cleared
        val result = runCatching {
            // The session is read again, and only NormalUser triggers deleteAccount; other session
            // kinds skip it.
            when(val session = userSessionRepository.getSession()){
                is UserSession.SignedIn.NormalUser -> {
                    userGateway.deleteAccount(session.installationId)
                }
                else -> null
            }
        }

        // Rethrows whatever runCatching captured, including cancellation.
        result.exceptionOrNull()?.let { throw it }

        userSessionInitializers
            .forEach { it.tearDown() }

        userCredentialsRepository.clearCredentials()

        // This is saved last, so the session still reads as signed in while teardown and clearing
        // run.
        userSessionRepository.saveSession(UserSession.SignedOut)
    }
}
