/*
 * Creates an Android SQLite driver for the generated AppDatabase schema, stored in the file
 * "appdata.db" under the given context.
 */
package data.database

import android.content.Context
import app.data.local.AppDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class DatabaseDriverFactory(private val context: Context) {
    fun createDriver(): SqlDriver = AndroidSqliteDriver(AppDatabase.schema, context, "appdata.db")
}
