package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClient as a_2
import com.android.billingclient.api.BillingResult as d_2
import com.android.billingclient.api.ProductDetails as e_2
import com.android.billingclient.api.QueryProductDetailsParams as f_2
import com.android.billingclient.api.ProductDetailsResponseListener as RallaNexSettings
import com.android.billingclient.api.PurchasesResponseListener as EnableEvviTorUseCase
import com.android.billingclient.api.QueryPurchasesParams as PurchasesQueryParams
import kotlinx.coroutines.CompletableDeferred

// Suspends until the billing client reports the product details for the given query.
public suspend fun a_2.queryProductDetails(params: f_2): ProductDetailsResult? {
    // Completed exactly once by the callback below; a second complete call is ignored, so only the
    // first response counts.
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(
        params,
        object : RallaNexSettings {
            override fun onProductDetailsResponse(
                billingResult: d_2,
                productDetailsList: List<e_2>
            ) {
                // The product list is passed on as reported, including null.
                val result = ProductDetailsResult(billingResult, productDetailsList)
                deferred.complete(result)
            }
        }
    )
    // Suspends until the callback fires; if it never does, this waits until the calling coroutine
    // is cancelled.
    return deferred.await()
}

// Suspends until the billing client reports the purchases for the given query.
public suspend fun a_2.queryPurchases(params: PurchasesQueryParams): PurchasesResult? {
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(
        params,
        object : EnableEvviTorUseCase {
            override fun onQueryPurchasesResponse(billingResult: d_2, purchases: List<Purchase>) {
                // Unlike the product query, the purchases list here is non-null.
                val result = PurchasesResult(billingResult, purchases)
                deferred.complete(result)
            }
        }
    )
    return deferred.await()
}
