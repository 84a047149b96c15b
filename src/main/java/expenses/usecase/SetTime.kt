/*
 * Passes the chosen time, null included, straight to the time source's save.
 */
package expenses.usecase

import app.receipt.LocalTimeSource
import kotlinx.datetime.LocalTime

class SetTime(
    private val selectedTimeRepository: LocalTimeSource,
) {
    suspend operator fun invoke(params: LocalTime?) {
        selectedTimeRepository.save(params)
    }
}
