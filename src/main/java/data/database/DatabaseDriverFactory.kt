package data.database

import android.content.Context
import app.data.local.AppDatabase
import av.d_2
import bv.c_2

class DatabaseDriverFactory(private val context: Context) {
    /**
     * Every call opens the same file, appdata.db, with the same schema.
     */
    fun createDriver(): c_2 = d_2(AppDatabase.schema, context, "appdata.db")
}
