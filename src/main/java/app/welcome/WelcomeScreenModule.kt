/*
 * Declares a Kodein module that builds a WelcomeScreenViewModel from a caller-supplied
 * SavedStateHandle, pulling its other dependencies, including a WelcomeActions implementation,
 * from bindings the surrounding container must provide.
 */
package app.welcome

import app.demo.SaveDemoAccount
import app.repository.UserCountryRepository
import app.resources.ResourcesProvider
import androidx.lifecycle.SavedStateHandle
import co.miteno.ui.welcomeScreen.WelcomeScreenViewModel
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.instance

object WelcomeScreenModule {
    fun getModule() = module

    /**
     * Built once when the object initializes; getModule returns this same module on every call.
     */
    private val module = DI.Module(name = "WelcomeScreen Module") {

        // The factory builds a new view model per request, and the instance() lookups run only
        // then, so a missing binding surfaces at that call.
        bindFactory<SavedStateHandle, WelcomeScreenViewModel> { savedStateHandle ->
            WelcomeScreenViewModel(
                savedStateHandle = savedStateHandle,
                saveDemoAccount = instance<SaveDemoAccount>(),
                demoUserDataRepository = instance<UserCountryRepository>(),
                resourcesProvider = instance<ResourcesProvider>(),
                welcomeScreenActivityNavigation = instance<WelcomeActions>()
            )
        }
    }
}
