package welvaNex.usecase

import app.repository.BusinessExpensesRepository
import kotlinx.coroutines.flow.firstOrNull

class EnableMaxClaimable(
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense,
    private val businessExpensesRepository: BusinessExpensesRepository,
) {
    suspend fun enableMaxClaimable() {
        val selectedBusinessExpenseFlow = observeSelectedBusinessExpense()
        // Sets only maximumEnabled on a copy of the selected expense; other fields are kept, and a
        // null from firstOrNull() saves nothing.
        selectedBusinessExpenseFlow.firstOrNull()?.let { selectedBusinessExpense ->
            val newBusinessExpense = selectedBusinessExpense.copy(maximumEnabled = true)
            businessExpensesRepository.updateBusinessExpense(newBusinessExpense)
        }
    }
}
