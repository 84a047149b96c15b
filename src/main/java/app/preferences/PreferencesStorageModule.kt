/*
 * Builds one Kodein module that binds five repository interfaces to preference-backed
 * implementations, each wrapping a DataStorePreferences opened on a file name of its own. The
 * module is built once, when the object is first used, and getPreferencesModule returns that same
 * instance on every call.
 */
package app.preferences

import app.credentials.UserCredentialsRepository
import app.preferences2.SharedPreferencesAppLifeInfoRepository
import app.preferences2.SharedPreferencesDemoUserDataRepository
import app.preferences2.SharedPreferencesUserCredentialsRepository
import app.repository.UserCountryRepository
import co.miteno.domain.repository.AppLifeInfoRepository
import app.preferences2.SharedPreferencesReminderRepository
import app.preferences2.SharedPreferencesUserAppSettingsRepository
import app.repository.ExpandableStateStore
import app.repository.ReminderRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * The repositories kept in the app's preference files, each in a file of its own (a DataStore
 * file may have only one store per process, so each is a singleton).
 */
object PreferencesStorageModule {

    private val preferencesModule = DI.Module("Preferences Storage Module") {
        bind<UserCredentialsRepository>() with singleton {
            // Kodein creates a singleton on its first lookup, so instance() resolves
            // DataStorePreferences' second argument from the enclosing container only at that
            // point.
            SharedPreferencesUserCredentialsRepository(DataStorePreferences("user_credentials", instance()))
        }
        bind<AppLifeInfoRepository>() with singleton {
            SharedPreferencesAppLifeInfoRepository(DataStorePreferences("app_life_info", instance()))
        }
        bind<ReminderRepository>() with singleton {
            SharedPreferencesReminderRepository(DataStorePreferences("reminders", instance()))
        }
        bind<ExpandableStateStore>() with singleton {
            // Only ExpandableStateStore can be looked up through this binding; the
            // implementation's other types are not bound here.
            SharedPreferencesUserAppSettingsRepository(DataStorePreferences("user_app_settings", instance()))
        }
        bind<UserCountryRepository>() with singleton {
            // UserCountryRepository is served by the demo user data implementation and its own
            // file.
            SharedPreferencesDemoUserDataRepository(DataStorePreferences("demo_user_data", instance()))
        }
    }

    fun getPreferencesModule(): DI.Module = preferencesModule
}
