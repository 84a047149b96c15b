/*
 * Builds the welcome screen navigation from five user and tag stores, fetched from the container
 * on every call and passed by parameter name. Keep the pairings in mind when changing either side:
 * UserStatusStore is passed as userPropertiesRepository, and UserCountryRepository as
 * demoUserDataRepository.
 */
package app.di

import app.framework.AndroidWelcomeScreenNavigation
import app.repository.UserCountryRepository
import app.repository.UserSessionRepository
import app.repository2.RealmTagsRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import user.settings.UserStatusStore
import app.user.repository.UserRepository

object WelcomeNavigationProvider : (NoArgBindingDI<*>) -> AndroidWelcomeScreenNavigation {
    override fun invoke(provider: NoArgBindingDI<*>): AndroidWelcomeScreenNavigation =
        AndroidWelcomeScreenNavigation(
            userRepository = provider.instance<UserRepository>(),
            userSessionRepository = provider.instance<UserSessionRepository>(),
            userPropertiesRepository = provider.instance<UserStatusStore>(),
            realmTagsRepository = provider.instance<RealmTagsRepository>(),
            demoUserDataRepository = provider.instance<UserCountryRepository>()
        )
}
