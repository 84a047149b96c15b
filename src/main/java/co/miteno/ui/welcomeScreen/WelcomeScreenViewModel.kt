package co.miteno.ui.welcomeScreen

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import country.Country
import app.demo.SaveDemoAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.repository.UserCountryRepository
import app.resources.ResourcesProvider
import logging.Logger2 as AppLogger
import validation.isValid
import app.welcome.WelcomeActions
import strings.StringResources as WelcomeErrors

/**
 * [ContainerHost] view model for the welcome/pre login screen.
 *
 * @param saveDemoAccount Account saving use case used to create a demo account.
 * @param resourcesProvider Resource provider interface allowing access to android string resources.
 * @param welcomeScreenActivityNavigation Navigation that is initialized before the demo is opened.
 */
internal class WelcomeScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val saveDemoAccount: SaveDemoAccount,
    private val demoUserDataRepository: UserCountryRepository,
    private val resourcesProvider: ResourcesProvider,
    private val welcomeScreenActivityNavigation: WelcomeActions
) : ViewModel(), ContainerHost<WelcomeScreenViewModel.State, WelcomeScreenViewModel.NavigationEvent> {

    override val container: Container<State, NavigationEvent> = container(
        State(videoUrl = "asset:///video.mp4", emailDialogState = EmailDialogState())
    )

    private fun navigateToDemo() {
        intent {
            // This is the screen-wide loading flag, separate from the one inside
            // `EmailDialogState` that the dialog uses.
            reduce { state.copy(loading = true) }
        }
        // `initialize()` finishes on the IO dispatcher before `NavigateToDemo` is posted, so the
        // client never opens the demo before its navigation is set up.
        viewModelScope.launch(Dispatchers.IO) {
            welcomeScreenActivityNavigation.initialize()
            intent {
                postSideEffect(NavigationEvent.NavigateToDemo)
            }
        }
    }

    /**
     * Requests client to navigate to the account creation flow.
     */
    fun onCreateAccountClicked() {
        intent {
            postSideEffect(NavigationEvent.NavigateToCreateAccount)
        }
    }

    /**
     * Requests client to navigate to the sign in flow.
     */
    fun onSignInClicked() {
        intent {
            postSideEffect(NavigationEvent.NavigateToSignIn)
        }
    }

    /**
     * Requests client to navigate to the provided [url].
     */
    fun openUrl(url: String) {
        intent {
            postSideEffect(NavigationEvent.NavigateToWebsite(url))
        }
    }

    /**
     * Verifies that provided [email] and [country] are valid, saves a new demo account associated
     * with that data, and proceed to the demo. Displays corresponding errors if either
     * of the provided values aren't valid.
     */
    @Suppress("TooGenericExceptionCaught")
    internal fun onContinueClicked(email: String, country: Country?): Job = viewModelScope.launch {
        // Earlier errors are cleared first, so a retry never shows an error from the previous
        // attempt.
        clearAllErrorMessagesAndDisplayLoading()
        // Blank input is checked before format, so an empty field reports "required" rather than
        // "invalid".
        if (email.isBlank()) {
            displayEmailErrorStopLoading(
                resourcesProvider.getString(WelcomeErrors.EMAIL_REQUIRED)
            )
            // Each failed check returns early, so at most one error is shown per attempt and later
            // fields are not checked.
            return@launch
        }
        if (!email.isValid()) {
            displayEmailErrorStopLoading(
                resourcesProvider.getString(WelcomeErrors.EMAIL_INVALID)
            )
            return@launch
        }
        if (country == null) {
            displayCountryErrorStopLoading(
                resourcesProvider.getString(WelcomeErrors.COUNTRY_REQUIRED)
            )
            return@launch
        }
        try {
            withContext(Dispatchers.IO) {
                // Both saves use the trimmed email, although the blank and validity checks ran on
                // the value as entered.
                val user = email.trim()
                // The account is saved before the country, so if saving the account throws, the
                // country is never stored.
                saveDemoAccount.saveAccount(
                    params = SaveDemoAccount.Params(user, country)
                )
                demoUserDataRepository.saveUserCountry(user, country)
            }
        } catch (e: Exception) {
            AppLogger.log("saveDemoAccount", e)
        } finally {
            // Navigation runs whether or not saving succeeded, so a failed save is only logged and
            // the user still enters the demo.
            navigateToDemo()
        }
    }

    /**
     * Navigates to the demo if a demo user already exists. Returns true when no demo user exists
     * yet.
     */
    internal suspend fun onTryDemoClicked(): Boolean {
        // When this returns true, no navigation was started and the caller decides what to do
        // next.
        val hasDemoUser = demoUserDataRepository.getUserCountry() != null
        if (hasDemoUser) navigateToDemo()
        return !hasDemoUser
    }

    /**
     * Updates [EmailDialogState] to reflect that loading has started, and that there's currently
     * no errors in any of the fields.
     */
    private fun clearAllErrorMessagesAndDisplayLoading() {
        intent {
            reduce {
                state.copy(
                    emailDialogState = state.emailDialogState.copy(
                        loading = true,
                        countryError = null,
                        emailError = null
                    )
                )
            }
        }
    }

    /**
     * Updates [EmailDialogState] to reflect an error in the provided [error] corresponds with the
     * country drop down menu.
     */
    private fun displayCountryErrorStopLoading(error: String) {
        intent {
            reduce {
                state.copy(emailDialogState = state.emailDialogState.copy(loading = false, countryError = error))
            }
        }
    }

    /**
     * Updates [EmailDialogState] to reflect an error in the provided [error] corresponds with the
     * email field.
     */
    private fun displayEmailErrorStopLoading(error: String) {
        intent {
            reduce {
                state.copy(emailDialogState = state.emailDialogState.copy(loading = false, emailError = error))
            }
        }
    }

    /**
     * Container class for the welcome screen state.
     *
     * @property videoUrl Url of the video to be played on the background of this screen.
     * @property emailDialogState Current state of the email entry dialog.
     * @property loading Whether navigation to the demo is in progress.
     */
    @Parcelize
    internal data class State(
        val videoUrl: String? = null,
        val emailDialogState: EmailDialogState,
        val loading: Boolean = false
    ) : Parcelable

    /**
     * Internal navigation event holder class. Contains events for each possible screen navigation
     * direction.
     */
    internal sealed class NavigationEvent {
        internal object NavigateToDemo : NavigationEvent()
        internal object NavigateToSignIn : NavigationEvent()
        internal object NavigateToCreateAccount : NavigationEvent()
        internal data class NavigateToWebsite(val url: String) : NavigationEvent()
    }

    /**
     * This must be `Parcelable` because `State`, which holds it, is parcelized.
     */
    @Parcelize
    internal data class EmailDialogState(
        val loading: Boolean = false,
        val emailError: String? = null,
        val countryError: String? = null
    ) : Parcelable
}
