/*
 * Takes one snapshot of the selected business expense and, if it is non-null, saves a copy whose
 * maxDistanceKms is derived from the given value; a null selection leaves the repository
 * untouched.
 */
package welvaNex.usecase

import app.concurrent.UnitConverter
import app.repository.BusinessExpensesRepository
import kotlinx.coroutines.flow.first

class SetMaxClaimableValueForSelectedVehicle(
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense,
    private val businessExpensesRepository: BusinessExpensesRepository
) {

    suspend operator fun invoke(params: Double) {
        val businessExpenses = observeSelectedBusinessExpense().first()

        businessExpenses?.let {
            businessExpensesRepository.updateBusinessExpense(
                businessExpenses.copy(
                    maxDistanceKms = UnitConverter.toDisplayDistanceLong(params.toLong())
                )
            )
        }
    }
}
