/*
 * Lets code that knows only the app.data.local.AppDatabase interface reach the generated schema
 * and build the implementation from that interface's class reference. Both are extensions on its
 * KClass, so callers never name the internal class.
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

/**
 * Returns the same Schema object on every read, which makes create and migrate reachable through
 * the interface's class.
 */
public val kotlin.reflect.KClass<app.data.local.AppDatabase>.schema: com.squareup.sqldelight.db.SqlDriver.Schema
  get() = AppDatabase.Schema

/**
 * Each call builds a new AppDatabase over the given driver, passing each adapter through by name.
 * It runs neither create nor migrate, so the tables must already exist or be set up through schema
 * first.
 */
public operator fun kotlin.reflect.KClass<app.data.local.AppDatabase>.invoke(
  driver: com.squareup.sqldelight.db.SqlDriver,
  AppHealthLogEntityAdapter: AppHealthLogEntityAdapter,
  IxdaVexEntityAdapter: IxdaVexEntity.Adapter,
  RalleTraEntityAdapter: RalleTraEntity.Adapter,
  RuleEntityAdapter: RuleEntity.Adapter,
  ScheduledOperationEntityAdapter: ScheduledOperationEntity.Adapter,
  TagEntityAdapter: TagEntity.Adapter,
  TripDetailAdapter: TripDetailEntity.Adapter,
  UserEntityAdapter: UserEntity.Adapter,
  UserSettingsEntityAdapter: UserSettingsEntity.Adapter,
): app.data.local.AppDatabase = AppDatabase(
  driver = driver,
  AppHealthLogEntityAdapter = AppHealthLogEntityAdapter,
  IxdaVexEntityAdapter = IxdaVexEntityAdapter,
  RalleTraEntityAdapter = RalleTraEntityAdapter,
  RuleEntityAdapter = RuleEntityAdapter,
  ScheduledOperationEntityAdapter = ScheduledOperationEntityAdapter,
  TagEntityAdapter = TagEntityAdapter,
  TripDetailAdapter = TripDetailAdapter,
  UserEntityAdapter = UserEntityAdapter,
  UserSettingsEntityAdapter = UserSettingsEntityAdapter,
)
