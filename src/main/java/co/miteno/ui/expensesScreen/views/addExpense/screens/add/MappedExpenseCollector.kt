/*
 * Maps each nullable vehicle to a VehicleItem built from its display name and id, and passes a
 * null vehicle on as null.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import kotlinx.coroutines.flow.FlowCollector
import app.vehicle2.VehicleDomain

class MappedExpenseCollector(
    private val collector: FlowCollector<AddExpenseScreenViewModel.VehicleItem?>,
) : FlowCollector<VehicleDomain?> {
    override suspend fun emit(value: VehicleDomain?) {
        collector.emit(value?.let { vehicle ->
            AddExpenseScreenViewModel.VehicleItem(vehicle.displayName, vehicle.vehicleId)
        })
    }
}
