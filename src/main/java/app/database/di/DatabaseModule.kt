/*
 * Registers a SqlDriver singleton in a Kodein module, built by DatabaseDriverFactory.
 */
package app.database.di

import com.squareup.sqldelight.db.SqlDriver
import data.database.DatabaseDriverFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Android-specific database module for Kodein-DI
 */
object DatabaseModule {

    val databaseModule = DI.Module(
        name = "Android Database Module"
    ) {
        // Database Driver Factory
        bind<SqlDriver>() with singleton {
            // The factory's argument is resolved from the container by inferred type; the driver
            // is created once.
            DatabaseDriverFactory(instance()).createDriver()
        }
    }
}
