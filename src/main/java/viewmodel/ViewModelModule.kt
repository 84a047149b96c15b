/*
 * Builds one Kodein module when the object is first used and always hands out that instance. Its
 * factory makes a new HomeScreenViewModel for each SavedStateHandle and takes the other three
 * dependencies from the container that imports the module.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import homescreen.HomeScreenViewModel
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.instance

/**
 * View models that screens build through a Kodein factory taking their SavedStateHandle.
 */
object ViewModelModule {
    private val module = DI.Module(name = "ViewModel Module") {
        bindFactory<SavedStateHandle, HomeScreenViewModel> { savedStateHandle ->
            HomeScreenViewModel(
                savedStateHandle = savedStateHandle,
                signIn = instance(),
                userCredentialsRepository = instance(),
                userSessionRepository = instance(),
            )
        }
    }

    fun getModule(): DI.Module = module
}
