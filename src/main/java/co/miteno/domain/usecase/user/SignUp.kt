/*
 * Registers a new account and then signs it in. It first checks the email format, that both
 * passwords match and that they reach six characters. It then sends a SignUpForm through the
 * gateway and calls SignInWithEmail with the same email and password. A failure in either call is
 * logged and rethrown.
 */
package co.miteno.domain.usecase.user

import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.domain.exceptions.OperationNotAllowedForDemoUserException
import country.Country
import app.favourites.data.UserRepository as UserGateway
import logging.Logger2
import app.signup.SignUpForm
import validation.EmailValidator

class SignUp(
    private val userGateway: UserGateway,
    private val signInWithEmail: SignInWithEmail
) {


    @Throws(
        NotLoggedInException::class,
        OperationNotAllowedForDemoUserException::class,
        SignUpException::class
    )
    suspend operator fun invoke(params: SignUpParams) {
        // Checks run in the order email, match, length, so an invalid email with mismatched
        // passwords reports only the email error.
        if (!EmailValidator.isValid(params.email)) {
            throw SignUpException("Email not valid")
        }
        if (params.password != params.passwordRetyped) {
            throw SignUpException("Passwords don't match")
        }
        if (params.password.length < 6) {
            throw SignUpException("Password not valid")
        }
        try {
            userGateway.signUp(
                SignUpForm(
                    email = params.email,
                    password = params.password,
                    firstname = params.firstname,
                    lastname = params.lastname,
                    country = params.country
                )
            )
            // Reached only if signUp returned without throwing.
            signInWithEmail(SignInWithEmail.Params(params.email, params.password))

        } catch (e: Exception) {
            // Logged and then rethrown as is, so callers still see the original exception type.
            Logger2.instance.error("SignUp failed:", e)
            throw e
        }
    }

    data class SignUpParams(
        val email: String,
        val password: String,
        val passwordRetyped: String,
        val firstname: String,
        val lastname: String,
        val country: Country
    ) {
        /**
         * Masks both passwords in the string form of the params, while email, names and country
         * stay visible.
         */
        override fun toString(): String =
            "Params(email=$email, password=***, passwordRetyped=***, firstname=$firstname" +
                ", lastname=$lastname, country=$country)"
    }

    class SignUpException(
        override val message: String?
    ) : Exception()
}
