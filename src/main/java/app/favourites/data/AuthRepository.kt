/*
 * Declares suspending sign-in, which returns user credentials, and password-reset request calls.
 */
package app.favourites.data

import app.credentials.UserCredentials

interface AuthRepository {
    suspend fun signIn(
        email: String,
        password: String
    ): UserCredentials

    suspend fun requestPasswordReset(email: String)
}
