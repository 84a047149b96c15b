package app.session

import app.user.User

/**
 * Allows for initializing services that depend on the current user's ID or need to be associated
 * with the current user, and for tearing them down again.
 */
interface UserSessionInitializer {
    /**
     * Called with the user the session belongs to; sets up that user's services.
     */
    suspend fun initialize(userDomain: User)
    suspend fun tearDown()
}
