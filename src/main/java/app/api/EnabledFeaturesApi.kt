/*
 * Fetches enabled features as an RxJava Single that emits one DTO or an error. The URL takes no
 * parameters.
 */
package app.api

import co.miteno.miteno.api.dto.EnabledFeaturesDto
import io.reactivex.Single
import retrofit2.http.GET

interface EnabledFeaturesApi {

    @GET("https://api.backend.example/api/users/enabled-features/")
    fun getEnabledFeatures(): Single<EnabledFeaturesDto>

}
