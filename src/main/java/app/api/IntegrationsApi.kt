/*
 * Fetches integrations as an RxJava Single.
 */
package app.api

import co.miteno.miteno.api.dto.IntegrationDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface IntegrationsApi {

    /**
     * The two default query values build a where-or filter, with indexes 0 and 1 as entries of the
     * or array, so the server matches integrations whose platformId is shared or android.
     */
    @GET("https://api.backend.example/api/integrations")
    fun getIntegrations(
        @Query("filter[where][or][1][platformId]") filterAndroid: String = "android",
        @Query("filter[where][or][0][platformId]") filterShared: String = "shared",
    ): Single<List<IntegrationDto>>

}
