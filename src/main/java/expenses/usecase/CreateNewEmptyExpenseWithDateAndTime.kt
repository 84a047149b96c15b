/*
 * Starts a fresh pending expense. It first clears any pending captured image, then saves a
 * PendingExpense with the current local date and time and the bounded vehicle's id, leaving every
 * other field empty.
 */
package expenses.usecase

import app.receipt.PendingExpense
import app.receipt.PendingExpenseSource
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import sync.Database as ObserveBoundedVehicle

class CreateNewEmptyExpenseWithDateAndTime(
    private val pendingExpenseRepository: PendingExpenseSource,
    private val deletePendingAndStoredAttachment: DeletePendingAndStoredAttachment,
    private val observeBoundedVehicle: ObserveBoundedVehicle
) {
    suspend operator fun invoke() {
        // Date and time come from one clock reading in the device's default time zone, so both
        // parts describe the same instant.
        val currentDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

        // Only the first emitted value is read; if the flow completes without one, vehicleId is
        // saved as null.
        val bounded = observeBoundedVehicle().firstOrNull()

        // No stored record yet, so only the pending captured image is discarded
        deletePendingAndStoredAttachment(NO_RECORD_ID)
        pendingExpenseRepository.save(
            PendingExpense(
                id = null,
                vehicleId = bounded?.vehicleId,
                date = currentDateTime.date,
                time = currentDateTime.time,
                location = null,
                totalCost = null,
                amount = null,
                odometer = null,
                isAttachmentUploaded = false
            )
        )
    }

    private companion object {
        private val NO_RECORD_ID = null
    }
}
