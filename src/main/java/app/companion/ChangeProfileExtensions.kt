/*
 * Saves the current user with a new name, phone and country, then pushes the profile to remote;
 * any error thrown fails the returned Completable.
 */
package app.companion

import country.Country
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.UpdateUserUseCase
import kotlinx.coroutines.rx2.rxCompletable

fun updateUserPersonalData(
    firstName: String,
    lastName: String,
    phoneNumber: String,
    country: Country,
    getCurrentUser: GetCurrentUserUseCase,
    updateUser: UpdateUserUseCase,
    pushUserProfileToRemote: PushUserProfileToRemote,
) = rxCompletable {
    runCatching {
        // If there is no current user, the update is skipped, but runCatching still succeeds, so
        // the push below still runs.
        getCurrentUser()?.let { user ->
            updateUser.updateUser(
                params = user.copy(
                    firstName = firstName,
                    lastName = lastName,
                    phone = phoneNumber,
                    country = country
                )
            )
        }
    }.onSuccess {
        // Runs only after the update has returned without throwing.
        pushUserProfileToRemote()
    }.onFailure { throwable ->
        throw throwable
    }
}
