package homescreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.credentials.UserCredentialsRepository
import app.domain.model.UserSession
import app.repository.UserSessionRepository
import app.user.usecase.SignIn

/**
 * View model of the start (splash) screen: restores the session of a user who signed in on an
 * earlier run, then tells the screen whether anyone is signed in.
 *
 * @param signIn Signs in again with the saved credentials.
 * @param userCredentialsRepository Where the credentials of the last sign-in are saved.
 * @param userSessionRepository Holds the session that [fetchState] reports.
 */
class HomeScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val signIn: SignIn,
    private val userCredentialsRepository: UserCredentialsRepository,
    private val userSessionRepository: UserSessionRepository,
) : ViewModel() {

    /**
     * Signs in with the saved credentials, if there are any. With none saved nothing is done and
     * the session stays signed out. A failing sign-in throws to the caller.
     */
    suspend fun initialize() {
        if (userCredentialsRepository.loadCredentials() != null) {
            signIn()
        }
    }

    /**
     * The signed-in session, or null when nobody is signed in.
     */
    fun fetchState(): UserSession.SignedIn? = userSessionRepository.getSession() as? UserSession.SignedIn
}
