package welvaNex.usecase

import app.repository.BusinessExpensesRepository
import kotlinx.coroutines.flow.firstOrNull

class DisableMaxClaimable(
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense,
    private val businessExpensesRepository: BusinessExpensesRepository,
) {
    suspend fun disableMaxClaimable() {
        val selectedBusinessExpenseFlow = observeSelectedBusinessExpense()
        // Only maximumEnabled changes on a copy of the selected expense; other fields are kept,
        // and a null from firstOrNull() saves nothing.
        selectedBusinessExpenseFlow.firstOrNull()?.let { selectedBusinessExpense ->
            val newBusinessExpense = selectedBusinessExpense.copy(maximumEnabled = false)
            businessExpensesRepository.updateBusinessExpense(newBusinessExpense)
        }
    }
}
