/*
 * Implements UserRepository over UserApi, converting between app models and request or response
 * DTOs with the imported mapping helpers.
 */
package app.repository2

import co.miteno.miteno.api.dto.user.ResetPasswordRequestBody
import co.miteno.miteno.api.dto.user.toSignUpRequestBody
import co.miteno.miteno.api.dto.user.toUserDto
import co.miteno.miteno.api.dto.user.toUserModel
import app.favourites.data.UserRepository
import app.signup.SignUpForm
import app.user.User
import userapi.UserApi

class RetrofitUserGateway(private val userService: UserApi) : UserRepository {

    override suspend fun getUser(userId: String) = userService
        .getUser(userId)
        .toUserModel()

    /**
     * Deleting the account here only calls logout with the installation id.
     */
    override suspend fun deleteAccount(installationId: String) {
        userService.logout(installationId)
    }

    override suspend fun updateUser(userDomain: User) {
        userService.updateUser(userDomain.id, userDomain.toUserDto())
    }

    /**
     * Both entries are sent as password and confirmation without being compared here.
     */
    override suspend fun changePassword(newPassword: String, newPasswordRetyped: String) {
        val body = ResetPasswordRequestBody(
            password = newPassword,
            confirmation = newPasswordRetyped
        )
        // getUser, updateUser and logout are called directly, while resetPassword and signUp are
        // awaited through awaitOrThrow.
        userService.resetPassword(body).awaitOrThrow()
    }

    override suspend fun signUp(signUpForm: SignUpForm) {
        userService.signUp(signUpForm.toSignUpRequestBody())
            .awaitOrThrow()
    }

}
