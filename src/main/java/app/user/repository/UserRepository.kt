package app.user.repository

import app.user.User
import kotlinx.coroutines.flow.Flow

/**
 * The users stored on this device (SQLDelight; the Realm copy is read only for migration).
 * saveUser inserts or replaces the whole user.
 */
interface UserRepository {
    suspend fun getUser(userId: String): User?

    /**
     * Same lookup as [getUser] without suspending, for callers outside a coroutine.
     */
    fun getUserOrNull(userId: String): User?

    suspend fun observeUser(userId: String): Flow<User?>

    suspend fun saveUser(userDomain: User)
}
