/*
 * Declares the database handle, which runs transactions through SQLDelight's Transacter and
 * exposes one query object per table group. The companion object forwards both the schema and the
 * construction to the imported KClass extensions `schema` and `invoke`. Callers therefore get a
 * database from a driver plus one column adapter per entity.
 */
package app.data.local

import app.data.queries.invoke as newInstance
import app.data.queries.schema

interface AppDatabase : com.squareup.sqldelight.Transacter {
    val scheduledOperationQueries: ScheduledOperationQueries

    val tripDetailQueries: TripDetailQueries

    val tagQueries: TagQueries

    val userQueries: UserRepository

    val userSettingsQueries: UserSettingsRepository

    val ralleTraQueries: RalleTraQueries

    val ruleQueries: RuleQueries

    val ixdaVexQueries: IxdaVexQueries

    companion object {
        /**
         * This getter is re-read on each access and returns the schema object that a driver is
         * given to create or migrate the tables.
         */
        val schema: com.squareup.sqldelight.db.SqlDriver.Schema
            get() = AppDatabase::class.schema

        /**
         * Every argument is forwarded unchanged, in the same order, to the imported `invoke`
         * extension, which builds the instance. Each entity with columns that need conversion must
         * supply its adapter here.
         */
        fun newInstance(
            driver: com.squareup.sqldelight.db.SqlDriver,
            AppHealthLogEntityAdapter: AppHealthLogEntityAdapter,
            IxdaVexEntityAdapter: IxdaVexEntity.Adapter,
            RalleTraEntityAdapter: RalleTraEntity.Adapter,
            RuleEntityAdapter: RuleEntity.Adapter,
            ScheduledOperationEntityAdapter: ScheduledOperationEntity.Adapter,
            TagEntityAdapter: TagEntity.Adapter,
            TripDetailAdapter: TripDetailEntity.Adapter,
            UserEntityAdapter: UserEntity.Adapter,
            UserSettingsEntityAdapter: UserSettingsEntity.Adapter
        ): AppDatabase = AppDatabase::class.newInstance(
            driver,
            AppHealthLogEntityAdapter,
            IxdaVexEntityAdapter,
            RalleTraEntityAdapter,
            RuleEntityAdapter,
            ScheduledOperationEntityAdapter,
            TagEntityAdapter,
            TripDetailAdapter,
            UserEntityAdapter,
            UserSettingsEntityAdapter
        )
    }
}
