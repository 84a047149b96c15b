package app.database.di

import app.data.local.AppDatabase
import data.database.DatabaseBuilder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * The app's SQLDelight database, built once over the driver that [DatabaseModule] binds, with the
 * column adapters of its tables.
 */
object DatabaseModule2 {
    private val module = DI.Module(name = "Database Module") {
        bind<AppDatabase>() with singleton {
            DatabaseBuilder(
                sqlDriver = instance(),
                listOfFloatColumnAdapter = instance(),
                tripMapPointColumnAdapter = instance(),
                appHealthLogDataColumnAdapter = instance(),
                instantColumnAdapter = instance(),
                unitsColumnAdapter = instance(),
                scheduledOperationMetadataEntityColumnAdapter = instance(),
                operationStateColumnAdapter = instance(),
                listOfByteColumnAdapter = instance(),
                odometerLogColumnAdapter = instance(),
                maintenanceLogColumnAdapter = instance(),
                operationTypeAdapter = instance(),
                settingsColumnAdapter = instance(),
                countryAdapter = instance(),
                tagTypeColumnAdapter = instance(),
                listOfFiltersColumnAdapter = instance(),
                listOfActionsColumnAdapter = instance(),
            ).build()
        }
    }

    fun getModule(): DI.Module = module
}
