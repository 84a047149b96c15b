/*
 * Shows the first-sign-in screen for the current user and handles its vehicle-setup and sign-out
 * actions through an Orbit container. On start it keeps State.name in step with the current user.
 * Signing out first shows a loader, then calls the sign-out use case. Navigation is sent as
 * one-shot ScreenEvent side effects rather than held in State.
 */
package co.miteno.ui.signUpScreen.views.firstSignInScreen

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.SignOutUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class FirstSignInScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val signOut: SignOutUseCase,
    private val observeCurrentUser: ObserveCurrentUser
) : ViewModel(), ContainerHost<FirstSignInScreenViewModel.State, FirstSignInScreenViewModel.ScreenEvent> {

    /**
     * Starts with a null name and the loader hidden.
     */
    override val container = container<State, ScreenEvent>(State())

    init {
        viewModelScope.launch {
            // Null users are skipped, so name stays null until a user arrives; firstName "Ana"
            // with lastName "Li" becomes "Ana Li".
            observeCurrentUser().filterNotNull().collectLatest {
                intent {
                    reduce {
                        state.copy(name = "${it.firstName} ${it.lastName}")
                    }
                }
            }
        }
    }

    fun onSetUpVehicleClicked() {
        intent { postSideEffect(ScreenEvent.SetUpVehicleEvent) }
    }

    fun onSignOutClicked() {
        viewModelScope.launch {
            try {
                showSignOutLoadingIndicator()
                // The loader is set before the call, so it shows while sign-out runs on the IO
                // dispatcher.
                withContext(Dispatchers.IO) { signOut.signOut() }
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation of viewModelScope end the coroutine rather than
                // count as a failed sign-out.
                throw e
            } catch (e: Exception) {
                // A failed sign-out still leaves the screen below
            } finally {
                // Leave the screen whether or not signing out succeeded
                goToWelcomeScreen()
            }
        }
    }

    private fun goToWelcomeScreen() {
        intent { postSideEffect(ScreenEvent.GoToWelcomeEvent) }
    }

    private fun showSignOutLoadingIndicator() {
        intent { reduce { state.copy(showSigningOutLoader = true) } }
    }

    sealed class ScreenEvent {
        object SetUpVehicleEvent : ScreenEvent()
        object GoToWelcomeEvent : ScreenEvent()
    }

    @Parcelize
    data class State(
        val name: String? = null,
        val showSigningOutLoader: Boolean = false
    ) : Parcelable
}
