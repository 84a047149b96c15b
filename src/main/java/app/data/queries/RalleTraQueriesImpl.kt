/*
 * Stores vehicle rows for a user in RalleTraEntity: an upsert of all 30 columns, a delete of a
 * user's rows, and a live select of one row by user id. Nullable integers are stored as SQL
 * integers, and lists, log objects and the Instant are stored as strings through the database's
 * adapter. Both writes notify pendingQueries, which is the list every SelectByUserIdQuery
 * registers in, so a live select re-runs after an insert or delete. The column order in the insert
 * bindings and in the select mapper must match the table's column order, because both use
 * positions.
 */
package app.data.queries

import app.data.local.RalleTraEntity
import app.data.local.RalleTraQueries
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import co.miteno.data.sqldelight.entity.MaintenanceLogEntity
import co.miteno.data.sqldelight.entity.OdometerLogEntity
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl

/**
 * Queries for RalleTraEntity. Inserts and deletes notify pendingQueries, which holds the
 * live select queries.
 */
internal class RalleTraQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver,
) : TransacterImpl(driver), RalleTraQueries {
    /**
     * Maps cursor columns 0 to 29 by position. Only columns 0, 1 and 27 are asserted non-null; the
     * rest pass null through. Integer columns are read as Long and narrowed with toInt, and
     * encoded columns are decoded only when present.
     */
    fun <T : Any> selectMapped(userId: String, mapper: (
        vehicleId: String,
        userId: String,
        peripheralUUID: String?,
        vin: String?,
        year: Int?,
        make: String?,
        model: String?,
        displayName: String?,
        engineCapacity: Int?,
        throttlePositionECUCount: Int?,
        commandEquivalenceRatioECUCount: Int?,
        massAirFlowECUCount: Int?,
        massAirPressureECUCount: Int?,
        vehicleSpeedSensorECUCount: Int?,
        rpmECUCount: Int?,
        ecuCount: Int?,
        fuelTrimMultiplier: Double?,
        fuelType: String?,
        obdConnectionDetails: Int?,
        obdProtocol: Int?,
        transmission: String?,
        supportedPIDs: List<Byte>?,
        pin: String?,
        adapterSerialNumber: String?,
        odometerLog: OdometerLogEntity?,
        nextService: MaintenanceLogEntity?,
        firmwareVersion: String?,
        fuelPrice: Double,
        fuelConsumptionEstimation: Int?,
        dtcUpdateDate: Instant?,
    ) -> T): Query<T> = SelectByUserIdQuery(userId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getLong(4)?.toInt(),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getLong(8)?.toInt(),
            cursor.getLong(9)?.toInt(),
            cursor.getLong(10)?.toInt(),
            cursor.getLong(11)?.toInt(),
            cursor.getLong(12)?.toInt(),
            cursor.getLong(13)?.toInt(),
            cursor.getLong(14)?.toInt(),
            cursor.getLong(15)?.toInt(),
            cursor.getDouble(16),
            cursor.getString(17),
            cursor.getLong(18)?.toInt(),
            cursor.getLong(19)?.toInt(),
            cursor.getString(20),
            cursor.getString(21)?.let { database.ralleTraAdapter.supportedPIDs.decode(it) },
            cursor.getString(22),
            cursor.getString(23),
            cursor.getString(24)?.let { database.ralleTraAdapter.odometerLog.decode(it) },
            cursor.getString(25)?.let { database.ralleTraAdapter.nextService.decode(it) },
            cursor.getString(26),
            cursor.getDouble(27)!!,
            cursor.getLong(28)?.toInt(),
            cursor.getString(29)?.let { database.ralleTraAdapter.dtcUpdateDate.decode(it) }
        )
    }

    /**
     * Passes each mapped value by name into the entity constructor, so the constructor's own
     * parameter order does not matter here.
     */
    override fun selectByUserId(userId: String): Query<RalleTraEntity> = selectMapped(userId) { vehicleId, userId_,
            peripheralUUID, vin, year, make, model, displayName, engineCapacity, throttlePositionECUCount,
            commandEquivalenceRatioECUCount, massAirFlowECUCount, massAirPressureECUCount, vehicleSpeedSensorECUCount,
            rpmECUCount, ecuCount, fuelTrimMultiplier, fuelType, obdConnectionDetails, obdProtocol, transmission,
            supportedPIDs, pin, adapterSerialNumber, odometerLog, nextService, firmwareVersion, fuelPrice,
            fuelConsumptionEstimation, dtcUpdateDate ->
        app.data.local.RalleTraEntity(
            vehicleId = vehicleId,
            userId = userId_,
            peripheralUUID = peripheralUUID,
            vin = vin,
            year = year,
            make = make,
            model = model,
            displayName = displayName,
            engineCapacity = engineCapacity,
            throttlePositionECUCount = throttlePositionECUCount,
            commandEquivalenceRatioECUCount = commandEquivalenceRatioECUCount,
            massAirFlowECUCount = massAirFlowECUCount,
            massAirPressureECUCount = massAirPressureECUCount,
            vehicleSpeedSensorECUCount = vehicleSpeedSensorECUCount,
            rpmECUCount = rpmECUCount,
            ecuCount = ecuCount,
            fuelTrimMultiplier = fuelTrimMultiplier,
            fuelType = fuelType,
            obdConnectionDetails = obdConnectionDetails,
            obdProtocol = obdProtocol,
            transmission = transmission,
            supportedPIDs = supportedPIDs,
            pin = pin,
            adapterSerialNumber = adapterSerialNumber,
            odometerLog = odometerLog,
            nextService = nextService,
            firmwareVersion = firmwareVersion,
            fuelPrice = fuelPrice,
            fuelConsumptionEstimation = fuelConsumptionEstimation,
            dtcUpdateDate = dtcUpdateDate
        )
    }

    /**
     * Writes every column in one statement, so a replaced row takes all values from the new
     * entity, including nulls.
     */
    override fun insertRalleTra(ralleTraEntity: RalleTraEntity) {
        // There are 30 placeholders, one for each column, and they are bound positionally from 1.
        // Adding a column means changing the SQL, the count, the bindings and the mapper together.
        driver.execute(-150500360, """INSERT OR REPLACE INTO RalleTraEntity VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 30) {
            bindString(1, ralleTraEntity.vehicleId)
            bindString(2, ralleTraEntity.userId)
            bindString(3, ralleTraEntity.peripheralUUID)
            bindString(4, ralleTraEntity.vin)
            // Int fields widen to Long for binding. For example, year 2015 is stored as 2015 and
            // read back as 2015L.toInt(), which is 2015. A null year binds NULL and reads back as
            // null.
            bindLong(5, ralleTraEntity.year?.toLong())
            bindString(6, ralleTraEntity.make)
            bindString(7, ralleTraEntity.model)
            bindString(8, ralleTraEntity.displayName)
            bindLong(9, ralleTraEntity.engineCapacity?.toLong())
            bindLong(10, ralleTraEntity.throttlePositionECUCount?.toLong())
            bindLong(11, ralleTraEntity.commandEquivalenceRatioECUCount?.toLong())
            bindLong(12, ralleTraEntity.massAirFlowECUCount?.toLong())
            bindLong(13, ralleTraEntity.massAirPressureECUCount?.toLong())
            bindLong(14, ralleTraEntity.vehicleSpeedSensorECUCount?.toLong())
            bindLong(15, ralleTraEntity.rpmECUCount?.toLong())
            bindLong(16, ralleTraEntity.ecuCount?.toLong())
            // Binds the double directly, null included, and the select reads it back without a
            // non-null assertion.
            bindDouble(17, ralleTraEntity.fuelTrimMultiplier)
            bindString(18, ralleTraEntity.fuelType)
            bindLong(19, ralleTraEntity.obdConnectionDetails?.toLong())
            bindLong(20, ralleTraEntity.obdProtocol?.toLong())
            bindString(21, ralleTraEntity.transmission)
            // The adapter encodes only non-null values, so a null list is stored as SQL NULL
            // rather than as an encoded empty value, and the read side skips decoding it.
            bindString(22, ralleTraEntity.supportedPIDs?.let { database.ralleTraAdapter.supportedPIDs.encode(it) })
            bindString(23, ralleTraEntity.pin)
            bindString(24, ralleTraEntity.adapterSerialNumber)
            bindString(25, ralleTraEntity.odometerLog?.let { database.ralleTraAdapter.odometerLog.encode(it) })
            bindString(26, ralleTraEntity.nextService?.let { database.ralleTraAdapter.nextService.encode(it) })
            bindString(27, ralleTraEntity.firmwareVersion)
            // Bound as is; the select asserts this column is non-null when reading it back.
            bindDouble(28, ralleTraEntity.fuelPrice)
            bindLong(29, ralleTraEntity.fuelConsumptionEstimation?.toLong())
            bindString(30, ralleTraEntity.dtcUpdateDate?.let { database.ralleTraAdapter.dtcUpdateDate.encode(it) })
        }
        // Re-runs every live select by user id, whatever its user, because all of them share this
        // list.
        notifyQueries(-150500360) { database.ralleTraQueries.pendingQueries }
    }

    /**
     * Removes every row for the user, not one vehicle.
     */
    override fun deleteRalleTra(userId: String) {
        driver.execute(-302166294, """DELETE FROM RalleTraEntity WHERE userId = ?""", 1) {
            bindString(1, userId)
        }
        notifyQueries(-302166294) { database.ralleTraQueries.pendingQueries }
    }

    /**
     * Copy-on-write lets listeners be added or removed while a notification is walking the list.
     */
    internal val pendingQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Registers in pendingQueries, which is the list both writes notify.
     */
    private inner class SelectByUserIdQuery<out T : Any>(
        val userId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(pendingQueries, mapper) {
        // LIMIT 1 returns at most one row even if the user has several vehicles. Without ORDER BY,
        // the SQL itself does not say which row that is.
        override fun execute(): SqlCursor = driver.executeQuery(127270459, """SELECT * FROM RalleTraEntity WHERE userId = ? LIMIT 1""", 1) {
            bindString(1, userId)
        }

        override fun toString(): String = "RalleTraEntity.sq:select"
    }
}
