/*
 * Posts a Google Play subscription purchase to a separate subscriptions host. The Completable
 * reports only success or failure, and the request starts when it is subscribed.
 */
package app.api

import co.miteno.miteno.api.dto.SaveGooglePlaySubscriptionPurchaseRequestDto
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface GooglePlaySubscriptionPurchaseApi {

    @POST("https://subscriptions.api.backend.example/googlesubscriptionpurchase/save-purchase")
    fun savePurchase(
        @Body requestParameters: SaveGooglePlaySubscriptionPurchaseRequestDto,
    ): Completable

}
