/*
 * Enumerates the five providers a subscription record can name.
 */
package app.domain.model

enum class SubscriptionProvider {
  GOOGLE_IAP,
  APPLE_IAP,
  CHARGEBEE,
  MITENO_GRANDFATHERED,
  OTHER
}
