/*
 * Turns the billing client's callback-based product-details and purchases queries into suspending
 * extension functions. Each function creates a CompletableDeferred, starts the async query with a
 * listener that wraps the callback's BillingResult and list in a result data class, completes the
 * deferred with it, and then awaits it.
 */
package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.ProductDetailsResponseListener as RallaNexSettings
import com.android.billingclient.api.PurchasesResponseListener as EnableEvviTorUseCase
import com.android.billingclient.api.QueryPurchasesParams as PurchasesQueryParams
import kotlinx.coroutines.CompletableDeferred

// Suspends until the billing client reports the product details for the given query.
public suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult? {
    // Created before the query starts, so a callback that arrives on any thread, even at once, has
    // somewhere to put its result.
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(
        params,
        object : RallaNexSettings {
            override fun onProductDetailsResponse(
                billingResult: BillingResult,
                productDetailsList: List<ProductDetails>
            ) {
                val result = ProductDetailsResult(billingResult, productDetailsList)
                // If the listener were called a second time, complete would return false and the
                // later result would be dropped.
                deferred.complete(result)
            }
        }
    )
    return deferred.await()
}

// Suspends until the billing client reports the purchases for the given query.
public suspend fun BillingClient.queryPurchases(params: PurchasesQueryParams): PurchasesResult? {
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(
        params,
        object : EnableEvviTorUseCase {
            override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
                val result = PurchasesResult(billingResult, purchases)
                deferred.complete(result)
            }
        }
    )
    // Suspends the caller until the listener runs; if the caller's coroutine is cancelled, await
    // throws CancellationException.
    return deferred.await()
}
