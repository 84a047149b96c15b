package billing2

import android.content.res.Resources
import co.miteno.miteno.R
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Every price here is read from only the first offer's first pricing phase; later offers and
 * phases are ignored.
 */
object PurchaseUtils {
    /**
     * Matches any string with at least one whitespace character; matches() needs the whole string,
     * hence the surrounding .*.
     */
    private val WHITESPACE_PATTERN = ".*\\s.*".toRegex()

    /**
     * Checks if a purchase list contains a specific product ID
     */
    fun hasPurchase(purchases: List<Purchase>, productId: String): Boolean =
        findPurchaseContainingProduct(purchases, productId) != null

    /**
     * Finds the first purchase that contains the given product ID
     */
    fun findPurchaseContainingProduct(purchases: List<Purchase>, productId: String): Purchase? =
        purchases.firstOrNull { it.products.contains(productId) }

    /**
     * Gets the pricing phase from a product details object
     */
    private fun getPricingPhase(details: ProductDetails): ProductDetails.PricingPhase? =
        details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()

    /**
     * Gets the formatted price string for a monthly product
     */
    fun getMonthlyFormattedPrice(monthlyDetails: ProductDetails): String =
        getPricingPhase(monthlyDetails)?.formattedPrice ?: ""

    /**
     * Finds the first monthly product ID that isn't in the purchases list
     */
    fun findUnpurchasedMonthlyProduct(purchases: List<Purchase>?): String? =
        purchases?.let {
            // A null list gives null, while an empty list gives the first monthly id. If every id
            // is already purchased, the result is null.
            SubscriptionProducts.monthlyProductIds.withIndex().firstOrNull { (index, monthlyProductId) ->
                !hasPurchase(it, monthlyProductId) && !hasPurchase(it, SubscriptionProducts.monthlyProductIds[index])
            }?.value
        }

    /**
     * Finds the first yearly product ID that isn't in the purchases list
     */
    fun findUnpurchasedYearlyProduct(purchases: List<Purchase>?): String? =
        purchases?.let {
            // Same rule as the monthly search, over the yearly ids.
            SubscriptionProducts.yearlyProductIds.withIndex().firstOrNull { (index, yearlyProductId) ->
                !hasPurchase(it, yearlyProductId) && !hasPurchase(it, SubscriptionProducts.yearlyProductIds[index])
            }?.value
        }

    /**
     * Finds a purchase by purchase token
     */
    fun findPurchaseByToken(purchases: List<Purchase>?, purchaseToken: String): Purchase? =
        purchases?.firstOrNull { it.purchaseToken.equals(purchaseToken, ignoreCase = true) }

    /**
     * Formats the yearly price string
     */
    fun getYearlyPriceLabel(resources: Resources, yearlyDetails: ProductDetails): String {
        // A missing offer or phase still produces the label, with an empty price inserted.
        val price = getPricingPhase(yearlyDetails)?.formattedPrice ?: ""
        return resources.getString(R.string.paid_annually_with_value, price)
    }

    /**
     * Calculates and formats the monthly equivalent price for an annual plan
     */
    fun formatMonthlyEquivalentPrice(resources: Resources, yearlyDetails: ProductDetails): String {
        // Without a pricing phase the result is a dash rather than an empty price.
        val pricingPhase = getPricingPhase(yearlyDetails) ?: return "-"
        val currencyCode = pricingPhase.priceCurrencyCode
        // Micros are millionths of the currency unit: 59,990,000 micros / 12 / 1,000,000 gives
        // about 4.9992 per month, computed as Float.
        val priceAmountMicros = pricingPhase.priceAmountMicros
        val formattedPrice = pricingPhase.formattedPrice

        // Determine format string resource based on whether there's a space in the formatted price
        return resources.getString(
            if (WHITESPACE_PATTERN.matches(formattedPrice))
                R.string.subscription_price_with_currency_scaled
            else
                R.string.subscription_price_with_currency_scaled_no_space,
            currencyCode, priceAmountMicros / 12f / 1000000
        )
    }

    /**
     * Determines if a product ID is a monthly product
     */
    fun isMonthlyProduct(productId: String): Boolean =
        SubscriptionProducts.monthlyProductIds.contains(productId)

    /**
     * Determines if a product ID is a yearly product
     */
    fun isYearlyProduct(productId: String): Boolean =
        SubscriptionProducts.yearlyProductIds.contains(productId)
}
