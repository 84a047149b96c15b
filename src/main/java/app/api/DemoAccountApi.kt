/*
 * Posts a demo account request through Retrofit and returns a Call that does nothing until it is
 * executed or enqueued.
 */
package app.api

import co.miteno.miteno.api.dto.SaveDemoAccountRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DemoAccountApi {
    @POST("https://api.backend.example/api/users/savedemoaccount")
    fun saveDemoAccount(
        @Body saveDemoAccountRequestBody: SaveDemoAccountRequestBody,
    ): Call<Unit>
}
