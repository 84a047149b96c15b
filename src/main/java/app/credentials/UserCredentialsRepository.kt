/*
 * Suspending store for one UserCredentials record: save, nullable load, and clear.
 */
package app.credentials

interface UserCredentialsRepository {

    suspend fun saveCredentials(userCredentials: UserCredentials)

    suspend fun loadCredentials(): UserCredentials?

    suspend fun clearCredentials()
}
