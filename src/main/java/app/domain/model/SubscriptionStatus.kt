/*
 * Marks a subscription as either active or inactive, with no other states.
 */
package app.domain.model

enum class  SubscriptionStatus {
  ACTIVE,
  INACTIVE
}
