/*
 * Takes one snapshot of the selected business expense and, when one exists, stores a copy whose
 * rateKm is the given value passed through UnitConverter.kilometresToDisplayMiles; a null
 * selection means no update.
 */
package welvaNex.usecase

import app.concurrent.UnitConverter
import app.repository.BusinessExpensesRepository
import kotlinx.coroutines.flow.first

class SetRateKmForSelectedVehicle(
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense,
    private val businessExpensesRepository: BusinessExpensesRepository
) {

    suspend operator fun invoke(params: Double) {
        val businessExpenses = observeSelectedBusinessExpense().first()
        businessExpenses?.let {
            businessExpensesRepository.updateBusinessExpense(
                businessExpenses.copy(
                    rateKm = UnitConverter.kilometresToDisplayMiles(params)
                )
            )
        }
    }
}
