package data.database

import android.content.Context
import app.data.local.AppDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver as d_2
import com.squareup.sqldelight.db.SqlDriver as c_2

class DatabaseDriverFactory(private val context: Context) {
    /**
     * Every call opens the same file, appdata.db, with the same schema.
     */
    fun createDriver(): c_2 = d_2(AppDatabase.schema, context, "appdata.db")
}
