/*
 * Changes the password of the user whose credentials are saved. It checks the given current
 * password against them, then that both new entries match and reach six characters. It then calls
 * the gateway, and only after that call succeeds does it store the new password in the saved
 * credentials.
 */
package co.miteno.domain.usecase.user

import app.credentials.UserCredentialsRepository
import app.favourites.data.UserRepository as UserGateway

class ResetPassword(
    private val userGateway: UserGateway,
    private val userCredentialsRepository: UserCredentialsRepository
) {
    suspend operator fun invoke(params: ResetPasswordParams) {
        // With no saved credentials there is no current password to compare, so it fails with
        // IllegalStateException before any other check.
        val credentials = userCredentialsRepository.loadCredentials() ?: throw IllegalStateException()
        if (params.currentPassword != credentials.password) {
            throw ResetPasswordException("Sorry, that password is incorrect")
        }
        if (params.newPassword != params.newPasswordRetyped) {
            throw ResetPasswordException("Passwords don't match")
        }
        if (params.newPassword.length < 6) {
            throw ResetPasswordException("Password not valid")
        }
        // A gateway failure skips onSuccess and is rethrown by getOrThrow, leaving the stored
        // credentials untouched.
        runCatching {
            userGateway.changePassword(params.newPassword, params.newPasswordRetyped)
        }.onSuccess {
            userCredentialsRepository.saveCredentials(credentials.copy(password = params.newPassword))
        }.getOrThrow()
    }

    class ResetPasswordException(
        override val message: String
    ) : Exception()

    data class ResetPasswordParams(
        val currentPassword: String,
        val newPassword: String,
        val newPasswordRetyped: String
    ) {
        override fun toString(): String =
            "Params(currentPassword=***, newPassword=***, newPasswordRetyped=***)"
    }
}
