/*
 * Lists the three plan tiers a subscription can carry.
 */
package app.domain.model

enum class PlanType {
  BASIC,
  BUSINESS_UNLIMITED,
  ROADSIDE_ASSIST
}
