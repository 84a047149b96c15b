/*
 * Stores string, boolean and long values in a Jetpack DataStore file named by preferencesName,
 * turning raw key names into typed keys. Every read and observation maps the store's single data
 * flow, and every write goes through edit, so each put or clear is one atomic transaction.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStorePreferences(
    preferencesName: String,
    context: Context
) : PreferencesStorage {
    /**
     * The delegate belongs to each instance and binds the store to a file named preferencesName;
     * the next line reads it once through the given context.
     */
    val Context.dataStore by preferencesDataStore(preferencesName)

    private val dataStore = context.dataStore
    private val dataFlow = dataStore.data

    /**
     * Emits the key's value from each new snapshot of the store, or null while the key is absent.
     */
    private fun <T> observeValue(key: Preferences.Key<T>): Flow<T?> {
        return dataFlow.map { preferences ->
            preferences[key]
        }
    }

    /**
     * Takes only the first snapshot, so it returns the current value and stops collecting.
     */
    private suspend fun <T> readOnce(key: Preferences.Key<T>): T? {
        return observeValue(key).first()
    }

    override fun observeBoolean(key: String): Flow<Boolean?> {
        return observeValue(booleanPreferencesKey(key))
    }

    /**
     * edit suspends until the change is written, so a readOnce that follows sees the new value.
     */
    private suspend fun <T> writeValue(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    override suspend fun putString(key: String, value: String) {
        writeValue(stringPreferencesKey(key), value)
    }

    override suspend fun getString(key: String): String? {
        return readOnce(stringPreferencesKey(key))
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        writeValue(booleanPreferencesKey(key), value)
    }

    override suspend fun getBoolean(key: String): Boolean? {
        return readOnce(booleanPreferencesKey(key))
    }

    override suspend fun putLong(key: String, value: Long) {
        writeValue(longPreferencesKey(key), value)
    }

    override suspend fun getLong(key: String): Long? {
        return readOnce(longPreferencesKey(key))
    }

    /**
     * Removes every key in this store in one transaction, after which observeBoolean flows emit
     * null.
     */
    override suspend fun clear() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
