/*
 * Contract to publish a whole pending expense and observe the current one.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow

interface PendingExpenseSource {
  fun observe(): Flow<PendingExpense>

  suspend fun save(pendingExpense: PendingExpense)
}
