/*
 * Pairs a purchases query's BillingResult with the non-null purchase list it returned.
 */
package billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult

public data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
