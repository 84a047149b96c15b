package app.health3

import kotlinx.serialization.json.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Uploads the app's health log entries (queued requests, connection state, ...) of a user, one
 * JSON object per entry.
 */
interface HealthApi {
    @POST("https://api.backend.example/api/users/{userId}/healthlogs")
    suspend fun postHealthLogs(
        @Path("userId") userId: String,
        @Body entries: List<JsonObject>,
    ): Response<Unit>
}

/** The health API under the name SystemHealthWrapper knows it by. */
typealias SystemHealthMonitoringService = HealthApi
