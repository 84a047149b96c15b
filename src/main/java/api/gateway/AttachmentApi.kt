/*
 * Retrofit suspend calls that download and upload raw attachment bytes at whatever full URL the
 * caller passes.
 */
package api.gateway

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface AttachmentApi {

    @GET
    suspend fun downloadAttachment(
        @Url url: String
    ): Response<ResponseBody>

    /**
     * Sends raw bytes, and the caller reads success from the Response status.
     */
    @PUT
    @Headers("Content-Type:application/octet-stream")
    suspend fun uploadAttachment(@Url url: String, @Body attachment: RequestBody): Response<Unit>
}
