/*
 * Declares one Kodein module that maps each repository interface the app asks for to a
 * SQLDelight-backed implementation. Each instance() argument is filled, by its declared parameter
 * type, from bindings that other modules make. The module value is built once, when the object is
 * first used, and getModule hands out that same value every time, so any container that imports it
 * gets these bindings exactly as written here.
 */
package data

import app.operationqueue.OperationsRepository
import app.repository.RalleTraRepository
import app.repository.TripRepository
import app.rule.RuleStore
import app.session.repository.SessionRepository
import app.sqldelight.repository.SqlDelightRalleTraRepository
import app.sqldelight.repository.SqlDelightScheduledOperationRepository
import app.sqldelight.repository.SqlDelightSessionRepository
import app.sqldelight.repository.SqlDelightTagsRepository
import app.sqldelight.repository.SqlDelightTripDetailRepository
import app.sqldelight.repository.SqlDelightTripMapsRepository
import app.sqldelight.repository.SqlDelightUserRepository
import app.sqldelight.repository.SqlDelightUserSettingsRepository
import app.tags2.TagRepository
import app.trip4.TripMapsRepository
import app.user.repository.UserRepository
import app.health.repository.AppHealthRepository
import app.health.repository.LocalAppHealthRepository
import app.operationqueue.OperationQueueStatsRepository
import app.repository2.RealmOperationQueueStatsRepository
import app.sqldelight.repository.SqlDelightOperationQueueStatsRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import rules.tagging.SqlDelightRulesRepository
import user.settings.UserSettingsRepository

/**
 * The repositories kept in the app's SQLDelight database (the AppDatabase that DatabaseModule2
 * binds), each bound to the interface it implements (the operation queue figures over the
 * Realm ones), and the app health store. Singletons, so every caller shares one.
 */
object DataModule {
    /**
     * Each singleton block runs when its type is first retrieved, not when the module is imported.
     * A needed dependency that no container binds therefore fails only when that repository is
     * first asked for.
     */
    private val module = DI.Module(name = "Data Module") {
        bind<RalleTraRepository>() with singleton { SqlDelightRalleTraRepository(instance()) }
        bind<OperationsRepository>() with singleton { SqlDelightScheduledOperationRepository(instance()) }
        bind<SessionRepository>() with singleton { SqlDelightSessionRepository(instance()) }
        // Two arguments, each resolved by the parameter type that the constructor declares.
        bind<TagRepository>() with singleton { SqlDelightTagsRepository(instance(), instance()) }
        bind<TripRepository>() with singleton { SqlDelightTripDetailRepository(instance()) }
        bind<TripMapsRepository>() with singleton { SqlDelightTripMapsRepository(instance()) }
        bind<UserRepository>() with singleton { SqlDelightUserRepository(instance()) }
        bind<UserSettingsRepository>() with singleton { SqlDelightUserSettingsRepository(instance()) }
        bind<RuleStore>() with singleton { SqlDelightRulesRepository(instance()) }
        bind<AppHealthRepository>() with singleton { LocalAppHealthRepository() }
        bind<OperationQueueStatsRepository>() with singleton {
            // The Realm-side figures are built here directly rather than taken from the container,
            // so this singleton owns its own instance and no other binding can replace it.
            SqlDelightOperationQueueStatsRepository(instance(), RealmOperationQueueStatsRepository())
        }
    }

    fun getModule(): DI.Module = module
}
