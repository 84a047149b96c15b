package app.database.di

import app.data.converters.AppHealthLogConverter
import app.data.converters.DoubleListConverter
import app.data.converters.MaintenanceLogConverter
import app.data.converters.OdometerLogConverter
import app.data.converters.ScheduledOperationTypeConverter
import app.data.converters.TripMapPointListConverter
import app.data.converters.UserSettingsConverter
import app.data.converters.UserUnitsConverter
import app.data.converters.ValueCodecAdapter
import app.data.local.AppDatabase
import app.db.adapters.ScheduledOperationMetadataAdapter
import app.db.adapters.SyncStatusAdapter
import app.db.converters.ByteListConverter
import app.db.converters.InstantConverter
import co.miteno.data.sqldelight.entity.TagTypeEntity
import com.squareup.sqldelight.EnumColumnAdapter
import data.database.DatabaseBuilder
import db.converters.ActionListConverter
import db.converters.FilterListConverter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * The app's SQLDelight database, built once over the driver that [DatabaseModule] binds, with the
 * column adapters of its tables (each bound once and shared by every table that has such a column).
 */
object DatabaseModule2 {
    private val module = DI.Module(name = "Database Module") {
        bind<DoubleListConverter>() with singleton { DoubleListConverter() }
        bind<TripMapPointListConverter>() with singleton { TripMapPointListConverter() }
        bind<AppHealthLogConverter>() with singleton { AppHealthLogConverter() }
        bind<InstantConverter>() with singleton { InstantConverter() }
        bind<UserUnitsConverter>() with singleton { UserUnitsConverter() }
        bind<ScheduledOperationMetadataAdapter>() with singleton { ScheduledOperationMetadataAdapter() }
        bind<SyncStatusAdapter>() with singleton { SyncStatusAdapter() }
        bind<ByteListConverter>() with singleton { ByteListConverter() }
        bind<OdometerLogConverter>() with singleton { OdometerLogConverter() }
        bind<MaintenanceLogConverter>() with singleton { MaintenanceLogConverter() }
        bind<ScheduledOperationTypeConverter>() with singleton { ScheduledOperationTypeConverter() }
        bind<UserSettingsConverter>() with singleton { UserSettingsConverter() }
        bind<ValueCodecAdapter>() with singleton { ValueCodecAdapter() }
        bind<EnumColumnAdapter<TagTypeEntity>>() with singleton { EnumColumnAdapter<TagTypeEntity>() }
        bind<FilterListConverter>() with singleton { FilterListConverter() }
        bind<ActionListConverter>() with singleton { ActionListConverter() }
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
