/*
 * Gives the current user session synchronously or as a Flow, and saves a new one in a coroutine.
 */
package app.repository

import app.domain.model.UserSession
import kotlinx.coroutines.flow.Flow

interface UserSessionRepository {

    fun observeSession(): Flow<UserSession>

    fun getSession(): UserSession

    suspend fun saveSession(userSessionDomain: UserSession)

}
