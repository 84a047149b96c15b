/*
 * Handles the welcome screen's actions: initialize sets up a demo user with its session, default
 * tags, settings and demo data, and the three context callbacks open the main tabs, sign-in or
 * account details.
 */
package app.framework

import android.content.Context
import android.content.Intent
import app.auth2.DataMockup
import app.auth2.getOrCreateDemoUser
import app.datastore2.SessionManager
import app.datastore2.RealmRepository as UserSettingsRepository
import app.datastore2.startDemoSession
import app.di.ServiceLocator
import country.Country
import app.repository.UserCountryRepository
import app.repository.UserSessionRepository
import app.repository2.RealmTagsRepository
import app.usecase.tags.CreateTag
import app.usecase.tags.ObserveTags
import app.user.repository.UserRepository
import app.welcome.WelcomeActions
import co.miteno.miteno.ui.AccountDetailsActivity
import co.miteno.miteno.ui.main.MainTabActivity
import co.miteno.ui.signInScreen.SignInScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.settings.UserStatusStore

class AndroidWelcomeScreenNavigation(
    private val userRepository: UserRepository,
    private val userSessionRepository: UserSessionRepository,
    private val userPropertiesRepository: UserStatusStore,
    private val realmTagsRepository: RealmTagsRepository,
    private val demoUserDataRepository : UserCountryRepository
) : WelcomeActions {

    override suspend fun initialize() {
        // When getUserCountry returns null, the demo user falls back to Country.Australia, and the
        // same country is passed to both user creation and demo data seeding.
        val country =
            demoUserDataRepository.getUserCountry()?.second ?: Country.Australia
        val user = getOrCreateDemoUser(
            userRepository = userRepository,
            userPropertiesRepository = userPropertiesRepository,
            country = country
        )
        // Runs before the tag and settings steps, all of which use the same user object.
        startDemoSession(user, userSessionRepository)

        // Set default tags for a demo user on initialization
        val createTag = ServiceLocator.getService(CreateTag::class.java)
        // Both use cases come from ServiceLocator at call time rather than from the constructor.
        val observeTags = ServiceLocator.getService(ObserveTags::class.java)
        DataMockup.defaultTag(createTag, observeTags)
        // The settings lookup and demo data seeding run on the main dispatcher after the default
        // tags are in place, and the settings are found or created by user.id.
        withContext(Dispatchers.Main) {
            SessionManager.getInstance().setUserSettings(
                UserSettingsRepository.getInstance().findOrCreateUserSettings(user.id)
            )
            DataMockup.demoUser(
                realmTagsRepository = realmTagsRepository,
                userDomain = user,
                demoUserCountry = country
            )
        }
    }

    override fun onAttach(context: Context) {
        // onAttach, onStart and onStop start their screens without intent flags, so each one opens
        // on top of the caller's task.
        context.startActivity(Intent(context, MainTabActivity::class.java))
    }

    override fun onStart(context: Context) {
        context.startActivity(Intent(context, SignInScreenActivity::class.java))
    }

    override fun onStop(context: Context) {
        context.startActivity(Intent(context, AccountDetailsActivity::class.java))
    }
}
