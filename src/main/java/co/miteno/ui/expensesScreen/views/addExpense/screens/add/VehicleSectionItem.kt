/*
 * Shows the vehicle picker inside a car-icon section as one lazy list item. The vehicle list is a
 * fixed state snapshot taken at construction, while the selection is collected live from the view
 * model. Picking a vehicle goes straight to the view model's onVehicleSelected.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import addexpense.composables.Section as SectionImage
import addexpense.composables.VehiclePicker
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar

/**
 * Lazy list item showing the vehicle picker section.
 */
class VehicleSectionItem(
    private val state: AddExpenseScreenViewModel.ScreenState,
    private val viewModel: AddExpenseScreenViewModel,
) {
    /**
     * Callable only inside a lazy list item scope. No vehicle appears selected until vehicleItems
     * first emits, because collection starts from null.
     */
    @Composable
    fun LazyItemScope.Content(){
        SectionImage(
            imageVector = Icons.Filled.DirectionsCar,
            content = {
                VehiclePicker(
                    vehiclesList = state.vehicles,
                    selectedVehicle = viewModel.vehicleItems.collectAsState(initial = null).value,
                    onVehicleSelected = viewModel::onVehicleSelected,
                )
            }
        )
    }
}
