/*
 * Pushes one snapshot of the selected business expense to the remote gateway, and makes no call
 * when nothing is selected.
 */
package welvaNex.usecase

import app.gateway.BusinessExpensesRepository as BusinessExpensesGateway
import kotlinx.coroutines.flow.first

class SyncSelectedVehicleBusinessExpensesWithRemote(
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense,
    private val businessExpensesGateway: BusinessExpensesGateway,
) {

    suspend operator fun invoke() {
        observeSelectedBusinessExpense().first()?.let {
            businessExpensesGateway.save(it)
        }
    }
}
