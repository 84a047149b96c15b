package app.receipt

import decimal.DecimalValue
import geo.GeoLocation
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Holds the properties of a [Fuel] expense, see [toPendingExpense].
 * */
data class PendingExpense(
  val id:String?,
  val vehicleId: String?,
  val date: LocalDate?,
  val time:LocalTime?,
  val location: GeoLocation?,
  val totalCost: DecimalValue?,
  val amount: DecimalValue?,
  val odometer: DecimalValue?,
  val isAttachmentUploaded: Boolean
)
