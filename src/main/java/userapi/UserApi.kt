/*
 * Retrofit interface for user account calls: fetching, updating, signing up, resetting a password
 * and logging out an installation.
 */
package userapi

import co.miteno.miteno.api.dto.user.ResetPasswordRequestBody
import co.miteno.miteno.api.dto.user.SignUpRequestBody
import co.miteno.miteno.api.dto.user.UserDto
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    /**
     * Each path here is an absolute URL, so Retrofit ignores the configured base URL.
     */
    @GET("https://api.vehicleapp.example/api/users/{userId}")
    suspend fun getUser(
            @Path("userId") userId: String
    ): UserDto

    /**
     * Returns Response, so the caller reads the status code itself.
     */
    @POST("https://api.vehicleapp.example/api/users/logout")
    suspend fun logout(@Query("installationId") installationId: String): Response<Unit>

    @PUT("https://api.vehicleapp.example/api/users/{userId}")
    suspend fun updateUser(
            @Path("userId") userId: String,
            @Body userDto: UserDto
    )

    /**
     * Not suspend, so the caller must execute or enqueue the Call.
     */
    @POST("https://api.vehicleapp.example/api/users")
    fun signUp(@Body signUpRequestBody: SignUpRequestBody): Call<Unit>

    @POST("https://api.vehicleapp.example/api/users/reset-password")
    fun resetPassword(@Body resetPasswordRequestBody: ResetPasswordRequestBody): Call<Unit>
}
