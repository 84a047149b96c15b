/*
 * Drives the sign-in screen through an Orbit MVI container: text-change handlers keep validity
 * flags in State, and the check methods put field error messages into it. Sign-in and password
 * reset run as coroutines in viewModelScope and call the injected use cases. Loaders and dialogs
 * are set through reduce, and each outcome ends in an error or success dialog. Navigation and exit
 * go out as one-off side effects rather than as state. Sign-in only starts when both validity
 * flags in the current state are already true.
 */
package co.miteno.ui.signInScreen

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.miteno.domain.exceptions.MitenoApiExceptions
import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.domain.usecase.user.SignInWithEmail
import ui.dialogs.ErrorDetailsMapper
import ui.dialogs.ErrorDialogContent
import ui.dialogs.SuccessDialogContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import user.settings.UserStatusStore
import app.resources.ResourcesProvider
import strings.StringResources as SignInStrings
import logging.Logger2
import app.user.usecase.ForgotPasswordUseCase
import app.user.usecase.GetCurrentUserUseCase
import validation.EmailValidator

class SignInScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val signInWithEmail: SignInWithEmail,
    private val forgotPassword: ForgotPasswordUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val userPropertiesRepository: UserStatusStore,
    private val getCurrentUser: GetCurrentUserUseCase,
) : ViewModel(), ContainerHost<SignInScreenViewModel.State, SignInScreenViewModel.SideEffect> {
    /**
     * Immutable snapshot of the screen, and each update replaces it with a copy inside reduce; a
     * null error string means no message, and a non-null dialog content means that dialog is
     * shown.
     */
    data class State(
        val loading: Boolean = false,
        val emailError: String? = null,
        val emailIsValid: Boolean = false,
        val passwordError: String? = null,
        val passwordIsValid: Boolean = false,
        val errorDialogContent: ErrorDialogContent? = null,
        val successDialogContent: SuccessDialogContent? = null,
        val showForgotPasswordLoader: Boolean = false,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes must stay in exactly the order that createFromParcel reads, and booleans are
         * stored as 1 or 0 ints.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (loading) 1 else 0)
            dest.writeString(emailError)
            dest.writeInt(if (emailIsValid) 1 else 0)
            dest.writeString(passwordError)
            dest.writeInt(if (passwordIsValid) 1 else 0)
            dest.writeParcelable(errorDialogContent, flags)
            dest.writeParcelable(successDialogContent, flags)
            dest.writeInt(if (showForgotPasswordLoader) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<State> {
            /**
             * Reads back in write order, where any nonzero int is true; the nested dialog contents
             * are restored with State's class loader.
             */
            override fun createFromParcel(parcel: Parcel) = State(
                loading = parcel.readInt() != 0,
                emailError = parcel.readString(),
                emailIsValid = parcel.readInt() != 0,
                passwordError = parcel.readString(),
                passwordIsValid = parcel.readInt() != 0,
                errorDialogContent = parcel.readParcelable(State::class.java.classLoader),
                successDialogContent = parcel.readParcelable(State::class.java.classLoader),
                showForgotPasswordLoader = parcel.readInt() != 0,
            )
            override fun newArray(size: Int) = arrayOfNulls<State?>(size)
        }
    }

    /**
     * One-shot navigation events, delivered through postSideEffect so they are not replayed the
     * way held state would be.
     */
    sealed class SideEffect {
        object GoToHome : SideEffect()
        object GoToFirstSignIn : SideEffect()
        object Exit: SideEffect()
    }

    /**
     * Starts from default State with both validity flags false, so sign-in is ignored until both
     * change handlers have reported valid input.
     */
    private val stateHolder = container<State, SideEffect>(
        State()
    )

    override val container: Container<State, SideEffect>
        get() = stateHolder

    /**
     * Returns a localized error message or null when the address passes; blank input, including
     * whitespace only, is caught first, so EmailValidator only sees non-blank text.
     */
    private fun validateEmail(email: String) =
        when {
            email.isBlank() ->
                resourcesProvider.getString(SignInStrings.EMAIL_REQUIRED)
            !EmailValidator.isValid(email) ->
                resourcesProvider.getString(SignInStrings.INVALID_EMAIL)
            else -> null
        }

    /**
     * Null means acceptable; a whitespace-only password counts as missing and yields the required
     * message.
     */
    private fun validatePassword(password: String): String? {
        return when {
            password.isBlank() ->
                resourcesProvider.getString(SignInStrings.PASSWORD_REQUIRED)
            password.length < 1 ->
                resourcesProvider.getString(SignInStrings.PASSWORD_TOO_SHORT)
            else -> null
        }
    }

    /**
     * Only updates emailIsValid, not emailError, so typing never shows a message; the message
     * appears only through checkEmailField.
     */
    fun onEmailChanged(emailAddress: String) {
        val emailValidationError = validateEmail(emailAddress)

        intent {
            reduce {
                state.copy(
                    emailIsValid = emailValidationError == null,
                )
            }
        }
    }

    /**
     * checkEmailField both shows the field error and gates the request, so an invalid address
     * returns before any loader appears.
     */
    fun onForgotPasswordClicked(email: String) = viewModelScope.launch() {
        if (!checkEmailField(email)) {
            return@launch
        }
        // Only failures of the loader and the request itself are turned into the error dialog
        runCatching {
            showForgotPasswordLoader()
            withContext(Dispatchers.IO) {
                forgotPassword(email)
            }
        }.onSuccess {
            showForgotPasswordSuccessDialog()
        }.onFailure { e ->
            Logger2.appLogger.error("SignInScreenViewModel", e)

            // NotFound is matched by type and NoInternet by equality with a single instance; any
            // other failure gets the generic dialog.
            val errorDialogContent = if (e is MitenoApiExceptions.NotFound) {
                ErrorDialogContent(
                    title = resourcesProvider.getString(SignInStrings.NOT_FOUND_TITLE),
                    message = resourcesProvider.getString(SignInStrings.NOT_FOUND_MESSAGE)
                )
            } else if (e == MitenoApiExceptions.NoInternet) {
                ErrorDetailsMapper.toNetworkErrorDetails(resourcesProvider)
            } else {
                ErrorDetailsMapper.toGenericErrorDetails(resourcesProvider)
            }

            showForgotPasswordErrorDialog(
                errorDialogContent
            )
        }
    }

    fun onPasswordChanged(password: String) {
        val passwordValidationError = validatePassword(password)

        intent {
            reduce {
                state.copy(
                    passwordIsValid = passwordValidationError == null
                )
            }
        }
    }

    /**
     * The gate reads the flags from the current state rather than revalidating these arguments, so
     * it depends on the change handlers having run for the current text.
     */
    fun onSignInClicked(email: String, password: String) = viewModelScope.launch {
        val state = container.stateFlow.value
        if (!state.emailIsValid || !state.passwordIsValid) {
            return@launch
        }

        // Loading is cleared by showErrorDialog on failure; the success path leaves it set and
        // only navigates.
        displayLoading()

        try {
            signInWithEmail(
                SignInWithEmail.Params(
                    email, password
                )
            )

            // A missing user after sign-in is thrown so that it reaches the catch below and ends
            // in the generic error dialog.
            val user = getCurrentUser() ?: throw NotLoggedInException()

            // hasPendingSync is read on the main dispatcher; true leads to home and false to the
            // first sign-in screen.
            val isSetupCompleted = withContext(Dispatchers.Main) {
                userPropertiesRepository.hasPendingSync(user.id)
            }

            if (isSetupCompleted) {
                goToHomeScreen()
            } else {
                goToFirstSignInScreen()
            }

        } catch (e: Exception) {
            Logger2.appLogger.error("SignInException", e)

            // Unauthorized and ValidationError both produce the same invalid-credentials dialog;
            // network and other failures map as in the forgot-password flow.
            val errorDialogContent = if (e == MitenoApiExceptions.Unauthorized) {
                ErrorDialogContent(
                    title = resourcesProvider.getString(SignInStrings.INVALID_CREDENTIALS_TITLE),
                    message = resourcesProvider.getString(SignInStrings.INVALID_CREDENTIALS_MESSAGE)
                )
            } else if (e is MitenoApiExceptions.ValidationError) {
                ErrorDialogContent(
                    title = resourcesProvider.getString(SignInStrings.INVALID_CREDENTIALS_TITLE),
                    message = resourcesProvider.getString(SignInStrings.INVALID_CREDENTIALS_MESSAGE)
                )
            } else if (e == MitenoApiExceptions.NoInternet) {
                ErrorDetailsMapper.toNetworkErrorDetails(resourcesProvider)
            } else {
                ErrorDetailsMapper.toGenericErrorDetails(resourcesProvider)
            }

            showErrorDialog(
                errorDialogContent
            )
        }
    }

    /**
     * Returns the synchronously computed result while the emailError update is queued through
     * intent, so callers can branch before the message reaches the state.
     */
    fun checkEmailField(emailAddress: String): Boolean {
        val error = validateEmail(emailAddress)

        intent {
            reduce {
                state.copy(emailError = error)
            }
        }

        return error == null
    }

    /**
     * Same pattern as checkEmailField, setting passwordError and returning whether the password is
     * acceptable.
     */
    fun checkPasswordField(password: String): Boolean {
        val error = validatePassword(password)

        intent {
            reduce {
                state.copy(passwordError = error)
            }
        }

        return error == null
    }

    private fun displayLoading() {
        intent {
            reduce {
                state.copy(
                    loading = true
                )
            }
        }
    }

    /**
     * Navigation goes through side effects so the screen acts on it once, without a state flag to
     * reset.
     */
    private fun goToFirstSignInScreen() {
        intent {
            postSideEffect(SideEffect.GoToFirstSignIn)
        }
    }

    private fun goToHomeScreen() {
        intent {
            postSideEffect(SideEffect.GoToHome)
        }
    }

    /**
     * Nulling the content hides the dialog; the sign-in and forgot-password errors share this one
     * field.
     */
    fun onDismissErrorDialogClicked() {
        intent {
            reduce {
                state.copy(
                    errorDialogContent = null
                )
            }
        }
    }

    fun onDismissSuccessDialogClicked() {
        intent {
            reduce {
                state.copy(
                    successDialogContent = null
                )
            }
        }
    }

    fun onExitClicked() {
        intent {
            postSideEffect(SideEffect.Exit)
        }
    }

    /**
     * Clears loading and sets the dialog in one reduce, so the screen moves from spinner to dialog
     * in a single state.
     */
    private fun showErrorDialog(content: ErrorDialogContent) {
        intent {
            reduce {
                state.copy(
                    loading = false,
                    errorDialogContent = content
                )
            }
        }
    }

    /**
     * Clears only the forgot-password loader and leaves the sign-in loading flag untouched.
     */
    private fun showForgotPasswordErrorDialog(content: ErrorDialogContent) {
        intent {
            reduce {
                state.copy(
                    showForgotPasswordLoader = false,
                    errorDialogContent = content
                )
            }
        }
    }

    private fun showForgotPasswordLoader() {
        intent {
            reduce {
                state.copy(
                    showForgotPasswordLoader = true
                )
            }
        }
    }

    /**
     * The success text is resolved from resources when the dialog is shown, together with hiding
     * the forgot-password loader.
     */
    private fun showForgotPasswordSuccessDialog() {
        intent {
            reduce {
                state.copy(
                    showForgotPasswordLoader = false,
                    successDialogContent = SuccessDialogContent(
                        title = resourcesProvider.getString(SignInStrings.RESET_SUCCESS_TITLE),
                        message = resourcesProvider.getString(SignInStrings.RESET_SUCCESS_MESSAGE)
                    )
                )
            }
        }
    }
}
