/*
 * Keeps the expense being built in a state flow, so observers always have a complete
 * PendingExpense. Save replaces the whole record at once.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PendingExpenseHolder : PendingExpenseSource {

  /**
   * Starts with every field null and isAttachmentUploaded false, so observers get a value before
   * the first save.
   */
  private val _pendingExpense: MutableStateFlow<PendingExpense> =
    MutableStateFlow(
      PendingExpense(
        id = null,
        vehicleId = null,
        date = null,
        time = null,
        location = null,
        totalCost = null,
        amount = null,
        odometer = null,
        isAttachmentUploaded = false
      )
    )

  override fun observe(): Flow<PendingExpense> = _pendingExpense

  override suspend fun save(pendingExpense: PendingExpense) {
    _pendingExpense.emit(pendingExpense)
  }
}
