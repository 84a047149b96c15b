/*
 * Fetches an IxdaVex DTO from whatever full URL the caller passes, because @GET names no path.
 */
package app.api

import co.miteno.miteno.api.dto.IxdaVexDto
import retrofit2.http.GET
import retrofit2.http.Url

interface IxdaVexApi {

    @GET
    suspend fun getIxdaVex(
        @Url tripEncodedFileUrl: String,
    ): IxdaVexDto

}
