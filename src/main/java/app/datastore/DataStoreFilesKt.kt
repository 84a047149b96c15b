/*
 * Maps a preferences name to its DataStore file by appending the ".preferences_pb" suffix to it.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

private const val PREFERENCES_FILE_SUFFIX = ".preferences_pb"

fun Context.preferencesFile(name: String): File {
    return this.dataStoreFile(
        fileName = name + PREFERENCES_FILE_SUFFIX
    )
}
