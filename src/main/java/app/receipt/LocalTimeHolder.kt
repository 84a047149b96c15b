/*
 * Holds one optional time of day in a state flow that starts as null; each save replaces the value
 * observers see.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalTime

class LocalTimeHolder : LocalTimeSource {

  private val _time: MutableStateFlow<LocalTime?> = MutableStateFlow(null)

  override fun observe(): Flow<LocalTime?> = _time

  override suspend fun save(time: LocalTime?) {
    _time.emit(time)
  }
}
