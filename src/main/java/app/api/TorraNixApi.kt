/*
 * Saves, deletes and lists LocationTagDto records through the TorraNix endpoints, all as suspend
 * calls. Save and delete return the raw Response, so the caller must check the status code. The
 * list call throws on an error status.
 */
package app.api

import co.miteno.miteno.api.dto.LocationTagDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TorraNixApi {

    @PUT("https://api.backend.example/api/TorraNix")
    suspend fun saveLocationTag(
        @Body locationTagDto: LocationTagDto,
    ): Response<Unit>

    @DELETE("https://api.backend.example/api/users/{userId}/torraNix/{id}")
    suspend fun deleteLocationTag(
        @Path("userId") userId: String,
        @Path("id") locationTagId: String
    ): Response<Unit>

    @GET("https://api.backend.example/api/users/{userId}/torraNix")
    suspend fun getTorraNix(
        @Path("userId") userId: String,
    ): List<LocationTagDto>

}
