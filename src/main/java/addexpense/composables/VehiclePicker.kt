/*
 * Shows a read-only dropdown field for picking a vehicle. The field shows the selected vehicle's
 * name, and the menu lists each entry of vehiclesList. Open or closed state is held locally.
 * Choosing an item reports it through onVehicleSelected and closes the menu. The caller owns the
 * selection and must pass it back as selectedVehicle for the field to update.
 */
package addexpense.composables

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel
import ui.dialogs.InputItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehiclePicker(
    modifier: Modifier = Modifier,
    vehiclesList: List<AddExpenseScreenViewModel.VehicleItem>,
    selectedVehicle: AddExpenseScreenViewModel.VehicleItem?,
    onVehicleSelected: (AddExpenseScreenViewModel.VehicleItem) -> Unit,
    enabled: Boolean = true
) {
    val expanded = remember { mutableStateOf(false) }
    // When disabled, the menu is shown closed whatever the stored state holds; the stored value
    // itself is left unchanged.
    val isExpanded = if (enabled) expanded.value else false

    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = {
            expanded.value = !isExpanded
        },
        modifier = modifier
    ) {
        InputItem(
            modifier = Modifier.menuAnchor(),
            label = stringResource(R.string.vehicle),
            value = selectedVehicle?.name.orEmpty(),
            readOnly = true,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
            }
        )
        ExposedDropdownMenu(
            expanded = isExpanded,
            onDismissRequest = {
                expanded.value = false
            }
        ) {
            // Each vehicle becomes one item, so an empty list gives an empty menu.
            vehiclesList.forEach { vehicle ->
                DropdownMenuItem(
                    text = { Text(text = vehicle.name) },
                    onClick = {
                        onVehicleSelected(vehicle)
                        expanded.value = false
                    }
                )
            }
        }
    }
}
