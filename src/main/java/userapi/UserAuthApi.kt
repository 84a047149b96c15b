/*
 * Retrofit interface for signing in and requesting a password reset. Both calls return a Call that
 * the caller must execute or enqueue, and both use absolute URLs that bypass the base URL.
 */
package userapi

import co.miteno.miteno.api.dto.LoginResponseBody
import co.miteno.miteno.api.dto.user.ForgotPasswordRequestBody
import co.miteno.miteno.api.dto.user.SignInRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserAuthApi {

    @POST("https://api.vehicleapp.example/api/users/login")
    fun login(@Body loginRequestBody: SignInRequestBody): Call<LoginResponseBody>

    @POST("https://api.vehicleapp.example/api/users/reset")
    fun requestPasswordReset(@Body forgotPasswordRequestBody: ForgotPasswordRequestBody): Call<Unit>
}
