/*
 * Defines a Kodein DI module, built once when the object is first initialized, that makes a
 * SignInScreenViewModel from a SavedStateHandle the caller supplies. The other five constructor
 * arguments are resolved from the container, so SignInWithEmail, ForgotPasswordUseCase,
 * ResourcesProvider, UserStatusStore and GetCurrentUserUseCase must be bound wherever this module
 * is imported.
 */
package app.ui.signin

import androidx.lifecycle.SavedStateHandle
import app.user.usecase.ForgotPasswordUseCase
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.ui.signInScreen.SignInScreenViewModel
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.instance
import app.resources.ResourcesProvider
import user.settings.UserStatusStore

object SignInScreenModule {

    /**
     * Assigned once in init and never reassigned after that.
     */
    val module: DI.Module

    init {
        // Because this is a factory binding, each request runs the lambda again and returns a new
        // view model.
        module = DI.Module(name = "SignInScreen Module") {
            // The view model is created per SavedStateHandle; its other dependencies come from the container
            bindFactory<SavedStateHandle, SignInScreenViewModel> { savedStateHandle: SavedStateHandle ->
                SignInScreenViewModel(
                    savedStateHandle,
                    instance<SignInWithEmail>(),
                    instance<ForgotPasswordUseCase>(),
                    instance<ResourcesProvider>(),
                    instance<UserStatusStore>(),
                    instance<GetCurrentUserUseCase>()
                )
            }
        }
    }
}
