/*
 * Passes the given string unchanged to authGateway's password reset request.
 */
package app.user.usecase

import app.favourites.data.AuthRepository

class ForgotPasswordUseCase(
    private val authGateway: AuthRepository,
) {
    suspend operator fun invoke(params: String) {
        authGateway.requestPasswordReset(params)
    }
}
