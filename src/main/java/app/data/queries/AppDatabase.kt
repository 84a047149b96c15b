/*
 * Builds the app's SQLDelight database on one SqlDriver and declares the SQL tables it reads and
 * writes. The constructor takes a column adapter per table. Each table's query object is created
 * with this database and the same driver, so query code reaches adapters and sibling queries back
 * through this instance. Schema sets up storage: create lays out all nine tables of version 8 at
 * once, while migrate brings an older store to the same shape by running numbered steps in
 * ascending order. The tables must exist, through create or migrate, before any query object runs
 * a statement against them.
 */
package app.data.queries

import app.data.local.AppHealthLogEntityAdapter
import app.data.local.IxdaVexEntity
import app.data.local.RalleTraEntity
import app.data.local.RuleEntity
import app.data.local.ScheduledOperationEntity
import app.data.local.TagEntity
import app.data.local.TripDetailEntity
import app.data.local.UserEntity
import app.data.local.UserSettingsEntity
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Implements app.data.local.AppDatabase and inherits transaction handling from TransacterImpl on
 * the given driver. Adapters are stored exactly as passed, with no checks.
 */
internal class AppDatabase(
  driver: SqlDriver,
  private val AppHealthLogEntityAdapter: AppHealthLogEntityAdapter,
  public val IxdaVexEntityAdapter: IxdaVexEntity.Adapter,
  public val RalleTraEntityAdapter: RalleTraEntity.Adapter,
  public val RuleEntityAdapter: RuleEntity.Adapter,
  public val ScheduledOperationEntityAdapter: ScheduledOperationEntity.Adapter,
  public val TagEntityAdapter: TagEntity.Adapter,
  public val TripDetailAdapter: TripDetailEntity.Adapter,
  public val UserEntityAdapter: UserEntity.Adapter,
  public val UserSettingsEntityAdapter: UserSettingsEntity.Adapter,
) :
    TransacterImpl(driver), app.data.local.AppDatabase {
  /**
   * Built first, with this partly constructed instance. That is enough because its own
   * initializers only create two empty lists. Its getters read database.scheduledOperationQueries
   * on each call, so they work once construction has finished, even though that property is
   * declared further down.
   */
  internal val databaseQueries: DatabaseQueries = DatabaseQueries(this, driver)

  /**
   * Each query object below gets this instance and the same driver, so all of them send statements
   * through one driver. Property initializers run top to bottom, so a query object that read a
   * sibling during its own construction would find any sibling declared after it still unset.
   */
  override val ixdaVexQueries: IxdaVexQueriesImpl = IxdaVexQueriesImpl(this,
      driver)

  override val ralleTraQueries: RalleTraQueriesImpl = RalleTraQueriesImpl(this,
      driver)

  override val ruleQueries: RuleQueriesImpl = RuleQueriesImpl(this, driver)

  override val scheduledOperationQueries: ScheduledOperationQueriesImpl =
      ScheduledOperationQueriesImpl(this, driver)

  override val tagQueries: TagQueriesImpl = TagQueriesImpl(this, driver)

  override val tripDetailQueries: TripDetailQueriesImpl = TripDetailQueriesImpl(this, driver)

  override val userQueries: UserEntityQueriesImpl = UserEntityQueriesImpl(this, driver)

  override val userSettingsQueries: UserSettingsQueriesImpl = UserSettingsQueriesImpl(this, driver)

  /* The tables' adapters and the rule queries, under the names the query classes read them by. */
  internal val ixdaVexAdapter: IxdaVexEntity.Adapter
    get() = IxdaVexEntityAdapter

  internal val ralleTraAdapter: RalleTraEntity.Adapter
    get() = RalleTraEntityAdapter

  internal val scheduledOperationAdapter: ScheduledOperationEntity.Adapter
    get() = ScheduledOperationEntityAdapter

  internal val tagAdapter: TagEntity.Adapter
    get() = TagEntityAdapter

  internal val tripDetailAdapter: TripDetailEntity.Adapter
    get() = TripDetailAdapter

  /**
   * A function rather than a property, returning the constructor's RuleEntityAdapter unchanged.
   */
  internal fun getRuleAdapter(): RuleEntity.Adapter = RuleEntityAdapter

  /**
   * Returns the ruleQueries instance built above rather than a new one, so every caller shares
   * that one object and its state.
   */
  internal fun getRuleQueries(): RuleQueriesImpl = ruleQueries

  /**
   * A new database gets create and an existing one gets migrate with its stored version. Both paths
   * must end with the same tables. Raising version needs a new guarded step in migrate and the
   * matching table shape in create.
   */
  public object Schema : SqlDriver.Schema {
    // Current schema version
    override val version: Int = 8

    // Creates every table of the current schema
    override fun create(
      driver: SqlDriver,
    ) {
      // Each statement runs with no statement identifier and zero bound parameters. trimMargin
      // strips every line up to and including its leading '|', so the SQL reaches the driver
      // without the Kotlin indentation.
      driver.execute(null,
              """
          |CREATE TABLE TagEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    userId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    FOREIGN KEY (userId) REFERENCES UserEntity(id)
          |)
          """.trimMargin(), 0)
      // filters and actions are single TEXT columns, so any structure in them is serialized by the
      // code that writes them. The same table is created again in step 7 of migrate.
      driver.execute(null,
              """
          |CREATE TABLE RuleEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    userId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    filters TEXT NOT NULL,
          |    actions TEXT NOT NULL,
          |    FOREIGN KEY (userId) REFERENCES UserEntity(id)
          |)
          """.trimMargin(), 0)
      // Matches the copy rebuilt in migrate step 2. Only phone, plan, bondedVehicleId and
      // ralleTraId may be null; every other column needs a value on insert.
      driver.execute(null,
              """
          |CREATE TABLE UserEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    firstname TEXT NOT NULL,
          |    lastname TEXT NOT NULL,
          |    email TEXT NOT NULL,
          |    phone TEXT,
          |    country TEXT NOT NULL,
          |    plan TEXT,
          |    publicVisibility INTEGER NOT NULL,
          |    units TEXT NOT NULL,
          |    bondedVehicleId TEXT,
          |    userSettings TEXT NOT NULL,
          |    ralleTraId TEXT,
          |    businessSoundEnabled INTEGER NOT NULL,
          |    clientTagsEnabled INTEGER NOT NULL,
          |    purposeTagsEnabled INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // No step in migrate touches TripDetail, so changing its columns here reaches only new databases.
      // Existing ones would need their own upgrade step.
      driver.execute(null,
              """
          |CREATE TABLE TripDetail (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    tripId TEXT NOT NULL,
          |    --REAL as Float could work too
          |    co2 REAL,
          |    distance REAL,
          |    feedbackMetric INTEGER,
          |    litres REAL,
          |    latitude REAL,
          |    longitude REAL,
          |    rpm REAL,
          |    speed REAL,
          |    throttle REAL,
          |    timestamp TEXT,
          |    xAxisAcceleration REAL,
          |    yAxisAcceleration REAL,
          |    zAxisGyroscope REAL,
          |    tripDetailIndex INTEGER,-- jdoe: should be NOT NULL
          |    massAirFlow INTEGER,
          |    massAirPressure INTEGER,
          |    calculatedEngineLoad INTEGER,
          |    batteryVoltageMillivolts REAL,
          |    speedLimit INTEGER,
          |    isPhoneConnected INTEGER
          |)
          """.trimMargin(), 0)
      // Also created in migrate step 1. userId has no foreign key here, so log rows are not tied
      // to UserEntity rows and stay when a user row goes.
      driver.execute(null,
              """
          |CREATE TABLE AppHealthLogEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    timestamp TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    healthLogData TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by tripId alone, so a trip has at most one row here, and every column is NOT NULL.
      // The same shape is created in migrate step 1.
      driver.execute(null,
              """
          |CREATE TABLE IxdaVexEntity (
          |    tripId TEXT NOT NULL PRIMARY KEY,
          |    map TEXT NOT NULL,
          |    braking TEXT NOT NULL,
          |    speed TEXT NOT NULL,
          |    economy TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by vehicleId. Besides that key, only userId and fuelPrice are NOT NULL, so a row can
      // be saved while every other vehicle detail is still unknown. userId carries no foreign key
      // here.
      driver.execute(null,
              """
          |CREATE TABLE RalleTraEntity (
          |    vehicleId TEXT NOT NULL PRIMARY KEY,
          |    userId TEXT NOT NULL,
          |    peripheralUUID TEXT,
          |    VIN TEXT,
          |    year INTEGER,
          |    make TEXT,
          |    model TEXT,
          |    displayName TEXT,
          |    engineCapacity INTEGER,
          |    throttlePositionECUCount INTEGER,
          |    commandEquivalenceRatioECUCount INTEGER,
          |    massAirFlowECUCount INTEGER,
          |    massAirPressureECUCount INTEGER,
          |    vehicleSpeedSensorECUCount INTEGER,
          |    rpmECUCount INTEGER,
          |    ECUCount INTEGER,
          |    fuelTrimMultiplier REAL,
          |    fuelType TEXT,
          |    obdConnectionDetails  INTEGER,
          |    obdProtocol  INTEGER,
          |    transmission TEXT,
          |    supportedPIDs TEXT,
          |    pin TEXT,
          |    adapterSerialNumber  TEXT,
          |    odometerLog TEXT,
          |    nextService TEXT,
          |    firmwareVersion TEXT,
          |    fuelPrice REAL NOT NULL,
          |    fuelConsumptionEstimation INTEGER,
          |    dtcUpdateDate TEXT
          |)
          """.trimMargin(), 0)
      // recordId is the only nullable column. Every insert must therefore give operationType,
      // state, priority, attempts, metadata and the three TEXT columns addedAt, modifiedAt and
      // executeAfter.
      driver.execute(null,
              """
          |CREATE TABLE ScheduledOperationEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    userId TEXT NOT NULL,
          |    recordId TEXT,
          |    operationType TEXT NOT NULL,
          |    state TEXT NOT NULL ,
          |    priority INTEGER NOT NULL,
          |    attempts INTEGER NOT NULL,
          |    addedAt TEXT NOT NULL,
          |    modifiedAt TEXT NOT NULL,
          |    executeAfter TEXT NOT NULL,
          |    metadata TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // userId is both the primary key and a reference to UserEntity, so there is at most one
      // settings row per user.
      driver.execute(null,
              """
          |CREATE TABLE UserSettingsEntity (
          |    userId TEXT NOT NULL PRIMARY KEY,
          |    settings TEXT NOT NULL,
          |    editedAt TEXT,
          |    FOREIGN KEY (userId) REFERENCES UserEntity(id)
          |)
          """.trimMargin(), 0)
    }

    // Applies every schema step between the old and the new version
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ) {
      // Step k runs when oldVersion <= k < newVersion, and steps run in ascending order. For
      // example, upgrading 3 to 8 runs steps 3 to 7: RalleTraEntity,
      // ScheduledOperationEntity, UserSettingsEntity, the OperationEntity drop, then TagEntity and
      // RuleEntity. These CREATE TABLE statements have no IF NOT EXISTS, so their version ranges
      // must never overlap.
      if (oldVersion <= 1 && newVersion > 1) {
        // Step 1 runs for any upgrade starting at version 1 or lower, 0 included; for example, 1
        // to 2 runs only this block. It adds IxdaVexEntity and AppHealthLogEntity with the columns
        // create gives them.
        driver.execute(null,
                """
            |CREATE TABLE IxdaVexEntity (
            |    tripId TEXT NOT NULL PRIMARY KEY,
            |    map TEXT NOT NULL,
            |    braking TEXT NOT NULL,
            |    speed TEXT NOT NULL,
            |    economy TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
                """
            |CREATE TABLE AppHealthLogEntity (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    timestamp TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    healthLogData TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Step 2. For example, 2 to 8 runs this block and every later step.
      if (oldVersion <= 2 && newVersion > 2) {
        // The drop must come first because the CREATE below has no IF NOT EXISTS. Any user rows
        // stored before this step are discarded, and the table comes back empty in its current
        // shape. IF EXISTS keeps the drop from failing where the table is absent.
        driver.execute(null, "DROP TABLE IF EXISTS UserEntity", 0)
        driver.execute(null,
                """
            |CREATE TABLE UserEntity (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    firstname TEXT NOT NULL,
            |    lastname TEXT NOT NULL,
            |    email TEXT NOT NULL,
            |    phone TEXT,
            |    country TEXT NOT NULL,
            |    plan TEXT,
            |    publicVisibility INTEGER NOT NULL,
            |    units TEXT NOT NULL,
            |    bondedVehicleId TEXT,
            |    userSettings TEXT NOT NULL,
            |    ralleTraId TEXT,
            |    businessSoundEnabled INTEGER NOT NULL,
            |    clientTagsEnabled INTEGER NOT NULL,
            |    purposeTagsEnabled INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Keep these columns identical to RalleTraEntity in create.
      if (oldVersion <= 3 && newVersion > 3) {
        // Step 3. For example, 3 to 4 runs only this block, which adds RalleTraEntity.
        driver.execute(null,
                """
            |CREATE TABLE RalleTraEntity (
            |    vehicleId TEXT NOT NULL PRIMARY KEY,
            |    userId TEXT NOT NULL,
            |    peripheralUUID TEXT,
            |    VIN TEXT,
            |    year INTEGER,
            |    make TEXT,
            |    model TEXT,
            |    displayName TEXT,
            |    engineCapacity INTEGER,
            |    throttlePositionECUCount INTEGER,
            |    commandEquivalenceRatioECUCount INTEGER,
            |    massAirFlowECUCount INTEGER,
            |    massAirPressureECUCount INTEGER,
            |    vehicleSpeedSensorECUCount INTEGER,
            |    rpmECUCount INTEGER,
            |    ECUCount INTEGER,
            |    fuelTrimMultiplier REAL,
            |    fuelType TEXT,
            |    obdConnectionDetails  INTEGER,
            |    obdProtocol  INTEGER,
            |    transmission TEXT,
            |    supportedPIDs TEXT,
            |    pin TEXT,
            |    adapterSerialNumber  TEXT,
            |    odometerLog TEXT,
            |    nextService TEXT,
            |    firmwareVersion TEXT,
            |    fuelPrice REAL NOT NULL,
            |    fuelConsumptionEstimation INTEGER,
            |    dtcUpdateDate TEXT
            |)
            """.trimMargin(), 0)
      }
      // Keep these columns identical to ScheduledOperationEntity in create.
      if (oldVersion <= 4 && newVersion > 4) {
        // Step 4. For example, 4 to 5 runs only this block, which adds ScheduledOperationEntity.
        driver.execute(null,
                """
            |CREATE TABLE ScheduledOperationEntity (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    userId TEXT NOT NULL,
            |    recordId TEXT,
            |    operationType TEXT NOT NULL,
            |    state TEXT NOT NULL ,
            |    priority INTEGER NOT NULL,
            |    attempts INTEGER NOT NULL,
            |    addedAt TEXT NOT NULL,
            |    modifiedAt TEXT NOT NULL,
            |    executeAfter TEXT NOT NULL,
            |    metadata TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // This table references UserEntity, which exists by now on any upgrade path. Keep it
      // identical to the copy in create.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null,
                """
            |CREATE TABLE UserSettingsEntity (
            |    userId TEXT NOT NULL PRIMARY KEY,
            |    settings TEXT NOT NULL,
            |    editedAt TEXT,
            |    FOREIGN KEY (userId) REFERENCES UserEntity(id)
            |)
            """.trimMargin(), 0)
      }
      // Step 6 only removes a table. create never makes OperationEntity, so a freshly created
      // database never has it, and IF EXISTS turns the drop into a no-op wherever it is missing.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, "DROP TABLE IF EXISTS OperationEntity", 0)
      }
      // Step 7 is the last while version is 8, so 7 to 8 runs only this block. With oldVersion 8
      // and newVersion 8, no guard is true and migrate changes nothing.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null,
                """
            |CREATE TABLE TagEntity (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    userId TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    createdAt TEXT NOT NULL,
            |    updatedAt TEXT NOT NULL,
            |    FOREIGN KEY (userId) REFERENCES UserEntity(id)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
                """
            |CREATE TABLE RuleEntity (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    userId TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    createdAt TEXT NOT NULL,
            |    updatedAt TEXT NOT NULL,
            |    isActive INTEGER NOT NULL,
            |    filters TEXT NOT NULL,
            |    actions TEXT NOT NULL,
            |    FOREIGN KEY (userId) REFERENCES UserEntity(id)
            |)
            """.trimMargin(), 0)
      }
    }
  }
}
