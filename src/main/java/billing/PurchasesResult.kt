package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as d_2

/**
 * The purchase list is non-null, unlike in ProductDetailsResult.
 */
public data class PurchasesResult(
    val billingResult: d_2,
    val purchasesList: List<Purchase>
)
