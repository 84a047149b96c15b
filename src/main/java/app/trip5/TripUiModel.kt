/*
 * Holds preformatted trip text for display, plus raw chart values and a business-trip flag.
 */
package app.trip5

data class TripUiModel(
  val startDestination: String,
  val startTime: String,
  val endDestination: String,
  val endTime: String,
  val displayDistance: String,
  val displayTime: String,
  val displayEconomy: String,
  val chartValues: List<Double>,
  val isBusiness: Boolean
)
