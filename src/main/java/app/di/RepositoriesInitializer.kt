package app.di

import app.data.local.AppDatabase
import app.domain.model.UserSession
import app.repository.RalleTraRepository
import app.repository.UserSessionRepository
import app.rule.RuleStore
import app.user.repository.UserRepository
import kotlinx.coroutines.runBlocking
import startup.AppInitializer
import user.settings.UserSettingsRepository

/**
 * Opens the app's stores when the application starts, so that the first screens find them ready:
 * the SQLDelight database is created or migrated to the current schema on first use, and for a
 * user still signed in from an earlier run, the profile, the settings (the defaults are stored
 * for a user who has none), the rules and the pending vehicle are read once.
 */
class RepositoriesInitializer(
    private val database: AppDatabase,
    private val userSessionRepository: UserSessionRepository,
    private val userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val ruleStore: RuleStore,
    private val ralleTraRepository: RalleTraRepository,
) : AppInitializer {

    override fun initialize() {
        val session = userSessionRepository.getSession() as? UserSession.SignedIn
        // The first query opens the database, which creates or upgrades its tables.
        database.userQueries.selectByUserId(session?.userId ?: "").executeAsOneOrNull()
        val userId = session?.userId ?: return
        runBlocking {
            userRepository.getUser(userId)
            userSettingsRepository.getUserSettings(userId)
            ruleStore.countRules(userId)
            ralleTraRepository.getRalleTra(userId)
        }
    }
}
