/*
 * Lists the two unlimited subscription periods, yearly and monthly.
 */
package app.subscription2

enum class UnlimitedSubscriptionPeriod {
    MITENO_UNLIMITED_YEARLY,
    MITENO_UNLIMITED_MONTHLY,
}
