package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a [DataStore] preference delegate of a [Context].
 * A top level variable initialized with this delegate will contain a unique [DataStore] instance
 * that is associated with only one file.
 *
 * For example:
 *
 * ```
 * private val Context.dataStore: DataStore<Preferences>
 *         by preferencesDataStore(name = "settings")
 * ```
 *
 * @param name The name of the preferences. The preferences will be stored in
 * `Context.preferencesFile(name)`.
 * @param corruptionHandler Passed on to the created [DataStore], which uses it when the file cannot
 * be read.
 * @param produceMigrations produce migrations. The ApplicationContext is passed in to these
 * callbacks as a parameter.
 * @param scope The scope in which IO operations occur. It defaults to [Dispatchers.IO]
 * with a [SupervisorJob].
 * @return a [ReadOnlyProperty] that provides singleton instance of [DataStore].
 */
public fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    // Each call builds a new delegate with its own cached instance. Two properties given the same
    // name would open the same file twice.
    return PreferenceDataStoreDelegate(
        name,
        corruptionHandler,
        produceMigrations,
        scope
    )
}
