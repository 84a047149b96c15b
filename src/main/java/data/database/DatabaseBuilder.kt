/*
 * Assembles the app's SQLDelight database from an SQL driver and a set of injected column
 * adapters. The import aliases rename the generated entity types, for example TagEntity as Tag, so
 * the names used in build() are these aliases. build() passes the table adapters to
 * AppDatabase.newInstance by position, and each adapter takes its column converters by position as
 * well. Swapping two converters of the same type would still compile but would map the wrong
 * columns.
 */
package data.database

import app.db.converters.InstantConverter as InstantColumnAdapter
import app.db.converters.ByteListConverter as ListOfByteColumnAdapter
import app.data.converters.AppHealthLogConverter as AppHealthLogDataColumnAdapter
import app.data.converters.ValueCodecAdapter as CountryAdapter
import app.data.converters.DoubleListConverter as ListOfFloatColumnAdapter
import app.data.converters.MaintenanceLogConverter as MaintenanceLogColumnAdapter
import app.data.converters.OdometerLogConverter as OdometerLogColumnAdapter
import app.data.converters.ScheduledOperationTypeConverter as OperationTypeAdapter
import app.data.converters.UserSettingsConverter as SettingsColumnAdapter
import app.data.converters.TripMapPointListConverter as TripMapPointColumnAdapter
import app.data.converters.UserUnitsConverter as UnitsColumnAdapter
import db.converters.ActionListConverter as ListOfActionsColumnAdapter
import db.converters.FilterListConverter as ListOfFiltersColumnAdapter
import app.data.local.AppDatabase
import app.data.local.AppHealthLogEntityAdapter as AppHealthLogAdapter
import app.data.local.RuleEntity as Automation
import app.data.local.ScheduledOperationEntity as ScheduledOperation
import app.data.local.TripDetailEntity as SyncInfo
import app.data.local.TagEntity as Tag
import app.data.local.IxdaVexEntity as Trip
import app.data.local.UserEntity as UserLocale
import app.data.local.UserSettingsEntity as UserSettings
import app.data.local.RalleTraEntity as Vehicle
import app.db.adapters.SyncStatusAdapter as OperationStateColumnAdapter
import app.db.adapters.ScheduledOperationMetadataAdapter as ScheduledOperationMetadataEntityColumnAdapter
import com.squareup.sqldelight.db.SqlDriver
import co.miteno.data.sqldelight.entity.TagTypeEntity
import com.squareup.sqldelight.EnumColumnAdapter

/**
 * Holds one instance per converter, and build() reuses each across columns and tables.
 * instantColumnAdapter fills eleven slots: one in AppHealthLog, one in Vehicle, two in Automation,
 * three in ScheduledOperation, two in Tag, one in SyncInfo and one in UserSettings.
 * listOfFloatColumnAdapter fills three slots in Trip. A change to one of these converters
 * therefore affects every column it serves. Each call to build() creates a new database instance
 * over the same driver.
 */
class DatabaseBuilder(
    private val sqlDriver: SqlDriver,
    private val listOfFloatColumnAdapter: ListOfFloatColumnAdapter,
    private val tripMapPointColumnAdapter: TripMapPointColumnAdapter,
    private val appHealthLogDataColumnAdapter: AppHealthLogDataColumnAdapter,
    private val instantColumnAdapter: InstantColumnAdapter,
    private val unitsColumnAdapter: UnitsColumnAdapter,
    private val scheduledOperationMetadataEntityColumnAdapter: ScheduledOperationMetadataEntityColumnAdapter,
    private val operationStateColumnAdapter: OperationStateColumnAdapter,
    private val listOfByteColumnAdapter: ListOfByteColumnAdapter,
    private val odometerLogColumnAdapter: OdometerLogColumnAdapter,
    private val maintenanceLogColumnAdapter: MaintenanceLogColumnAdapter,
    private val operationTypeAdapter: OperationTypeAdapter,
    private val settingsColumnAdapter: SettingsColumnAdapter,
    private val countryAdapter: CountryAdapter,
    private val tagTypeColumnAdapter: EnumColumnAdapter<TagTypeEntity>,
    private val listOfFiltersColumnAdapter: ListOfFiltersColumnAdapter,
    private val listOfActionsColumnAdapter: ListOfActionsColumnAdapter,
) {
    // Wires every table's column adapters into the database instance.
    fun build(): AppDatabase = AppDatabase.newInstance(
        sqlDriver,
        AppHealthLogAdapter(instantColumnAdapter, appHealthLogDataColumnAdapter),
        Trip.Adapter(
            tripMapPointColumnAdapter,
            listOfFloatColumnAdapter,
            listOfFloatColumnAdapter,
            listOfFloatColumnAdapter,
        ),
        Vehicle.Adapter(
            listOfByteColumnAdapter,
            odometerLogColumnAdapter,
            maintenanceLogColumnAdapter,
            instantColumnAdapter,
        ),
        Automation.Adapter(
            instantColumnAdapter,
            instantColumnAdapter,
            listOfFiltersColumnAdapter,
            listOfActionsColumnAdapter,
        ),
        ScheduledOperation.Adapter(
            operationTypeAdapter,
            operationStateColumnAdapter,
            instantColumnAdapter,
            instantColumnAdapter,
            instantColumnAdapter,
            scheduledOperationMetadataEntityColumnAdapter,
        ),
        Tag.Adapter(tagTypeColumnAdapter, instantColumnAdapter, instantColumnAdapter),
        SyncInfo.Adapter(instantColumnAdapter),
        UserLocale.Adapter(countryAdapter, unitsColumnAdapter),
        UserSettings.Adapter(settingsColumnAdapter, instantColumnAdapter),
    )
}
