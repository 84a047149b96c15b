/*
 * Copies a chosen business expenses item's method, rate, max distance and max-enabled flag onto
 * the currently selected business expense, then saves it through the repository.
 */
package welvaNex.usecase

import app.expenses.BusinessExpensesItem
import app.repository.BusinessExpensesRepository
import kotlinx.coroutines.flow.firstOrNull

class SetBusinessExpensesForSelectedVehicle(
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense,
    private val businessExpensesRepository: BusinessExpensesRepository
) {

    suspend operator fun invoke(params: BusinessExpensesItem) {
        // Only the first value of the selected expense flow is read. If the flow ends empty or
        // yields null, nothing is written. The rate passes through its string form to become a
        // Double, which throws if that string is not numeric.
        observeSelectedBusinessExpense.invoke().firstOrNull()?.let { businessExpense ->
            businessExpensesRepository.updateBusinessExpense(
                businessExpense.copy(
                    method = params.id,
                    maxDistanceKms = params.maxDistanceKms,
                    rateKm = params.rateKm.toString().toDouble(),
                    maximumEnabled = params.maximumEnabled
                )
            )
        }

    }
}
