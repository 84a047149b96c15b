package data.database

import app.common.adapters.InstantColumnAdapter
import app.common.adapters.ListOfByteColumnAdapter
import app.data.adapters.AppHealthLogDataColumnAdapter
import app.data.adapters.CountryAdapter
import app.data.adapters.ListOfFloatColumnAdapter
import app.data.adapters.MaintenanceLogColumnAdapter
import app.data.adapters.OdometerLogColumnAdapter
import app.data.adapters.OperationTypeAdapter
import app.data.adapters.SettingsColumnAdapter
import app.data.adapters.TripMapPointColumnAdapter
import app.data.adapters.UnitsColumnAdapter
import app.data.automation.ListOfActionsColumnAdapter
import app.data.automation.ListOfFiltersColumnAdapter
import app.data.local.AppDatabase
import app.data.local.AppHealthLogAdapter
import app.data.local.Automation
import app.data.local.ScheduledOperation
import app.data.local.SyncInfo
import app.data.local.Tag
import app.data.local.Trip
import app.data.local.UserLocale
import app.data.local.UserSettings
import app.data.local.Vehicle
import app.data.operations.OperationStateColumnAdapter
import app.data.operations.ScheduledOperationMetadataEntityColumnAdapter
import com.squareup.sqldelight.db.SqlDriver as c_2
import co.miteno.data.sqldelight.entity.TagTypeEntity
import com.squareup.sqldelight.EnumColumnAdapter as b_2

/**
 * Table adapters take their column adapters by position, in the order their constructors declare.
 * Some tables have several columns of one kind. Trip has three float-list columns, and
 * ScheduledOperation and Tag have several instant columns. For those, one shared instance fills
 * every slot. The instant adapter also serves timestamp columns in six tables. A change to a
 * shared adapter's encoding therefore alters all those columns at once, and rows already stored
 * must still decode. Adding a column to a table means inserting its adapter at the matching
 * position in that table's argument list.
 */
class DatabaseBuilder(
    private val sqlDriver: c_2,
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
    private val tagTypeColumnAdapter: b_2<TagTypeEntity>,
    private val listOfFiltersColumnAdapter: ListOfFiltersColumnAdapter,
    private val listOfActionsColumnAdapter: ListOfActionsColumnAdapter,
) {
    // Wires every table's column adapters into the database instance.
    fun build(): AppDatabase = AppDatabase(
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
