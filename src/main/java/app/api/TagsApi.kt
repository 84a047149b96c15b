/*
 * Reads a user's tags and the default tags, creates a tag of a given type, and adds, removes or
 * converts tags on trips. All calls are suspend functions except createTag, which returns a
 * Retrofit Call that the caller must execute or enqueue. Tag types and names travel as path
 * segments, and Retrofit URL-encodes them.
 */
package app.api

import co.miteno.miteno.api.dto.ConvertTagTypeDto
import co.miteno.miteno.api.dto.CreateTagRequest
import co.miteno.miteno.api.dto.TagDto
import co.miteno.miteno.api.dto.TripTagDto
import co.miteno.miteno.api.dto.TripTagRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TagsApi {

    @GET("https://api.backend.example/api/users/{userId}/tags-with-ids")
    suspend fun getUserTags(
        @Path("userId") userId: String,
    ): List<TagDto>

    @GET("https://api.backend.example/api/tags/defaults")
    suspend fun getDefaultTags(): List<TagDto>

    @POST("https://api.backend.example/api/tags/{tagType}")
    fun createTag(
        @Path("tagType") tagType: String,
        @Body createTagRequest: CreateTagRequest
    ): Call<TagDto>


    /**
     * Returns the raw Response, so the caller checks the status code itself. A non-2xx reply does
     * not throw here.
     */
    @DELETE("https://api.backend.example/api/trips/{tripId}/tags/{tagType}/rel/{tagName}")
    suspend fun deleteTripTag(
        @Path("tripId") tripId: String,
        @Path("tagType") tagType: String,
        @Path("tagName") tagName: String
    ): Response<Unit>

    /**
     * The path identifies the tag by its old type and name, and the body carries the conversion
     * details. With no declared return type, an error status throws.
     */
    @PUT("https://api.backend.example/api/tags/updateTagType/{userId}/{oldTagType}/{tagName}")
    suspend fun convertTagType(
        @Path("userId") userId: String,
        @Path("oldTagType") oldTagType: String,
        @Path("tagName") tagName: String,
        @Body convertTagTypeDto: ConvertTagTypeDto
    )

    /**
     * Returns the parsed TripTagDto directly, so an error status throws instead of returning a
     * value.
     */
    @POST("https://api.backend.example/api/trips/{tripId}/tags/{tagType}")
    suspend fun addTripTag(
        @Path("tripId") tripId: String,
        @Path("tagType") tagType: String,
        @Body tripTagRequest: TripTagRequest
    ): TripTagDto

}
