/*
 * Hides key-value storage of booleans, longs and strings behind suspend getters and setters, a
 * boolean change stream and a full clear.
 */
package app.preferences

import kotlinx.coroutines.flow.Flow

interface PreferencesStorage {
    fun observeBoolean(key: String): Flow<Boolean?>

    suspend fun putBoolean(key: String, value: Boolean)
    suspend fun putLong(key: String, value: Long)
    suspend fun putString(key: String, value: String)

    suspend fun getBoolean(key: String): Boolean?
    suspend fun getLong(key: String): Long?
    suspend fun getString(key: String): String?

    suspend fun clear()
}
