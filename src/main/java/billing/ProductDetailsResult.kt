package billing

import com.android.billingclient.api.BillingResult as d_2
import com.android.billingclient.api.ProductDetails as e_2

/**
 * The list may be null, so check it apart from billingResult.
 */
public data class ProductDetailsResult(
    val billingResult: d_2,
    val productDetailsList: List<e_2>?
)
