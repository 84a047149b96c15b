/*
 * Holds the session in memory, starting signed out; after emitting a session that differs from the
 * old one, it reinitialises FeatureSettings.
 */
package app.repository

import app.domain.model.UserSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UserSessionRepositoryImpl : UserSessionRepository {

    private val session = MutableStateFlow<UserSession>(UserSession.SignedOut)

    override fun observeSession(): Flow<UserSession> = session

    override fun getSession(): UserSession = session.value

    override suspend fun saveSession(userSessionDomain: UserSession) {
        // Compared before emit, since afterwards value already equals the new session and the
        // check would always be false.
        val changed = session.value != userSessionDomain
        session.emit(userSessionDomain)
        // Another account (or none): its feature flags, not the last one's.
        if (changed) app.concurrent.FeatureSettings.init()
    }
}
