/*
 * Holds one optional date in a state flow that starts as null; save replaces it, and observers
 * receive the latest value.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalDate

class LocalDateHolder : LocalDateSource {

  private val _date: MutableStateFlow<LocalDate?> = MutableStateFlow(null)

  override fun observe(): Flow<LocalDate?> = _date

  override suspend fun save(date: LocalDate?) {
    _date.emit(date)
  }
}
