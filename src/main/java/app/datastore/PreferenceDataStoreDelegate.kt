/*
 * Lazily builds one preferences DataStore per delegate instance, using double-checked locking so
 * that concurrent first reads create it only once. The first getValue call takes the application
 * context from whichever Context it receives, produces the migrations from that context, and
 * creates the store in the given scope, backed by the file that preferencesFile names. Later calls
 * return the cached instance without taking the lock.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class PreferenceDataStoreDelegate(
    private val fileName: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    private val lock = Any()

    /**
     * This is volatile so that a store assigned inside the lock is visible to the unlocked
     * fast-path read in getValue.
     */
    @Volatile
    private var dataStore: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        dataStore ?: synchronized(lock) {
            // This is checked again under the lock because another thread may have created the
            // store while this one was waiting.
            if (dataStore == null) {
                // The application context, not thisRef, is captured by the migrations and by the
                // file lambda.
                val applicationContext = thisRef.applicationContext
                dataStore = PreferenceDataStoreFactory.create(
                    // The given corruption handler, if any, is applied.
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesFile(fileName)
                }
            }
            dataStore!!
        }
}
