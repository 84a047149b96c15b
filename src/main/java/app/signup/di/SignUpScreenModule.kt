/*
 * Kodein module that builds a FirstSignInScreenViewModel for each supplied SavedStateHandle,
 * resolving its sign-out and current-user use cases from the container.
 */
package app.signup.di

import androidx.lifecycle.SavedStateHandle
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.SignOutUseCase
import co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenViewModel
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.instance

object SignUpScreenModule {

  val module = DI.Module("SignUpScreen Module") {
    // Factory binding: each argument yields a new view model.
    bindFactory<SavedStateHandle, FirstSignInScreenViewModel> { savedStateHandle ->
      val signOutUseCase = instance<SignOutUseCase>()
      val observeCurrentUser = instance<ObserveCurrentUser>()
      FirstSignInScreenViewModel(savedStateHandle, signOutUseCase, observeCurrentUser)
    }
  }
}
