/*
 * Retrofit interface that posts a notification token registration to an absolute URL, filling the
 * path from userId.
 */
package gateway

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationTokenApi {
    @POST("https://api.example/api/users/{userId}/notificationToken")
    suspend fun registerToken(
        @Path("userId") userId: String,
        @Body body: RegisterTokenRequestBody
    ): Response<Unit>
}
