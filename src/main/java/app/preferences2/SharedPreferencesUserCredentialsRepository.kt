/*
 * Persists a user's credentials as five separate string entries in preferences storage and
 * rebuilds them into one UserCredentials object on load. saveCredentials writes each field under
 * its own key, loadCredentials reads them back in the same order, and clearCredentials empties the
 * storage.
 */
package app.preferences2

import app.credentials.UserCredentials
import app.credentials.UserCredentialsRepository
import app.preferences.PreferencesStorage

class SharedPreferencesUserCredentialsRepository(private val preferencesStorage: PreferencesStorage) : UserCredentialsRepository {
    override suspend fun loadCredentials(): UserCredentials? {
        // If any one key is missing, the whole load returns null, so a partly written set never
        // produces a UserCredentials. For example, a stored token with no installation ID reads as
        // no credentials.
        val userId = preferencesStorage.getString(USER_ID_KEY) ?: return null
        val email = preferencesStorage.getString(EMAIL_KEY) ?: return null
        val password = preferencesStorage.getString(PASSWORD_KEY) ?: return null
        val token = preferencesStorage.getString(TOKEN_KEY) ?: return null
        val installationId = preferencesStorage.getString(INSTALLATION_ID_KEY) ?: return null

        return UserCredentials(
            userId = userId,
            email = email,
            password = password,
            token = token,
            installationId = installationId,
        )
    }

    override suspend fun saveCredentials(userCredentials: UserCredentials) {
        preferencesStorage.putString(USER_ID_KEY, userCredentials.userId)
        preferencesStorage.putString(EMAIL_KEY, userCredentials.email)
        preferencesStorage.putString(PASSWORD_KEY, userCredentials.password)
        preferencesStorage.putString(TOKEN_KEY, userCredentials.token)
        preferencesStorage.putString(INSTALLATION_ID_KEY, userCredentials.installationId)
    }

    override suspend fun clearCredentials() {
        // Calls clear() on the storage itself instead of removing the five keys one by one.
        preferencesStorage.clear()
    }

    private companion object {
        const val USER_ID_KEY = "userId"
        const val EMAIL_KEY = "email"
        const val PASSWORD_KEY = "password"
        const val TOKEN_KEY = "token"
        const val INSTALLATION_ID_KEY = "installationId"
    }
}
