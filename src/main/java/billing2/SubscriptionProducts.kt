/*
 * Holds the subscription product IDs that PurchaseUtils matches against purchases and scans in
 * list order.
 */
package billing2

class SubscriptionProducts {
    companion object {
        val yearlyProductIds = listOf(
            "miteno_unlimited_yearly_1",
            "miteno_unlimited_yearly_2",
            "miteno_unlimited_yearly_3",
            "miteno_unlimited_yearly_4",
            "miteno_unlimited_yearly_5"
        )

        /**
         * List order matters, because findUnpurchasedMonthlyProduct returns the first ID here that
         * has no matching purchase.
         */
        val monthlyProductIds = listOf(
            "miteno_unlimited_monthly_1",
            "miteno_unlimited_monthly_2",
            "miteno_unlimited_monthly_3",
            "miteno_unlimited_monthly_4",
            "miteno_unlimited_monthly_5"
        )

    }
}
