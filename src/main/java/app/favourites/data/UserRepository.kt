/*
 * Declares suspending account calls: sign-up from a form, password change with a retyped copy,
 * profile update, account deletion by installation id, and user lookup by id.
 */
package app.favourites.data

import app.user.User
import app.signup.SignUpForm

interface UserRepository {
    suspend fun signUp(signUpForm: SignUpForm)
    suspend fun changePassword(newPassword: String, newPasswordRetyped: String)
    suspend fun updateUser(userDomain: User)
    suspend fun deleteAccount(installationId: String)
    suspend fun getUser(userId: String): User
}
