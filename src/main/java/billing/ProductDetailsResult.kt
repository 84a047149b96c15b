/*
 * Pairs a product-details query's BillingResult with its product list, which may be null.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

public data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)
