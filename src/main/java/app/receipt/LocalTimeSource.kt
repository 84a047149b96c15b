/*
 * Contract to publish an optional time of day and observe its current value.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalTime

interface LocalTimeSource {
  fun observe(): Flow<LocalTime?>

  suspend fun save(time: LocalTime?)
}
