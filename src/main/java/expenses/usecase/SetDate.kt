/*
 * Passes the chosen date, null included, straight to the date source's save.
 */
package expenses.usecase

import app.receipt.LocalDateSource
import kotlinx.datetime.LocalDate

class SetDate(
    private val selectedDateRepository: LocalDateSource,
) {
    suspend operator fun invoke(params: LocalDate?) {
        selectedDateRepository.save(params)
    }
}
