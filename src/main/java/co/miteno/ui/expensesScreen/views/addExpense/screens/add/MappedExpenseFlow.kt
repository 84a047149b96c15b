/*
 * Wraps a vehicle flow so collectors receive VehicleItem values; each collect call runs upstream
 * through a new MappedExpenseCollector.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.vehicle2.VehicleDomain

class MappedExpenseFlow(
    private val upstream: Flow<VehicleDomain?>,
) : Flow<AddExpenseScreenViewModel.VehicleItem?> {
    override suspend fun collect(collector: FlowCollector<AddExpenseScreenViewModel.VehicleItem?>) {
        upstream.collect(MappedExpenseCollector(collector))
    }
}
