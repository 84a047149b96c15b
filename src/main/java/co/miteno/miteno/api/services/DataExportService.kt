package co.miteno.miteno.api.services

import io.reactivex.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Asks the backend to e-mail an export of the user's trips (all trips, business trips or a
 * tax-office logbook, as the RequestDataExport filter in the body says) to the given address.
 */
interface DataExportService {
    @POST("https://api.backend.example/api/users/{userId}/dataexport")
    fun requestExport(
        @Path("userId") userId: String,
        @Query("email") email: String,
        @Body body: RequestBody,
    ): Completable

    /**
     * The same request with the filter already serialised to JSON: sent as it is, not encoded
     * again as a JSON string.
     */
    fun requestExport(userId: String, email: String, body: String): Completable =
        requestExport(userId, email, body.toRequestBody("application/json".toMediaType()))
}
