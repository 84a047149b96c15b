/*
 * Implements AuthRepository over UserAuthApi: sign-in sends the email and password and turns the
 * login reply into UserCredentials, while a password reset only awaits the call and returns
 * nothing.
 */
package app.repository2

import app.credentials.UserCredentials
import app.favourites.data.AuthRepository
import co.miteno.miteno.api.dto.LoginResponseBody
import co.miteno.miteno.api.dto.user.ForgotPasswordRequestBody
import co.miteno.miteno.api.dto.user.SignInRequestBody
import userapi.UserAuthApi

class AuthGateway(
    private val authService: UserAuthApi
) : AuthRepository {

    /**
     * The !! throws if awaitOrThrow yields null, so a missing body ends sign-in with an exception;
     * credentials keep the caller's email and password and take userId and id from the reply.
     */
    override suspend fun signIn(email: String, password: String) = authService
        .login(SignInRequestBody(email, password))
        .awaitOrThrow()!!
        .let { data: LoginResponseBody -> UserCredentials(data.userId, email, password, data.id, "") }

    override suspend fun requestPasswordReset(email: String) {
        authService
            .requestPasswordReset(ForgotPasswordRequestBody(email))
            .awaitOrThrow()
    }

}
