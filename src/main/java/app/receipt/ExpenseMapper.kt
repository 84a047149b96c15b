/*
 * Converts a fuel record into a pending expense. Its instant is split into a date and a time in
 * the device's current default time zone, and litres becomes the amount.
 */
package app.receipt

import fuel.Fuel
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun Fuel.toPendingExpense(): PendingExpense {
  val localDateTime = date.toLocalDateTime(TimeZone.currentSystemDefault())

  return when (this) {
    is Fuel.FuelEntry -> PendingExpense(
      id = id,
      vehicleId = vehicleId,
      date = localDateTime.date,
      time = localDateTime.time,
      location = location,
      totalCost = totalCost,
      amount = litres,
      isAttachmentUploaded = isAttachmentUploaded,
      odometer = odometer
    )
  }
}
