/*
 * Contract to publish an optional date and observe its current value.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

interface LocalDateSource {
  fun observe(): Flow<LocalDate?>

  suspend fun save(date: LocalDate?)
}
