/*
 * Holds per-user status flags keyed by userId, where the two checks are plain calls and every
 * setter suspends.
 */
package user.settings

interface UserStatusStore {

    fun isUserSignedIn(userId: String): Boolean

    suspend fun setOnboardingCompleted(userId: String, completed: Boolean)

    suspend fun setConnectionRestore(userId: String, shouldRestoreConnection: Boolean)

    fun hasPendingSync(userId: String): Boolean

    suspend fun setSyncCompleted(userId: String, completed: Boolean)
}
