/*
 * Renders a location search section in which LocationPicker lists model.locationResults for
 * model.locationQuery. Typed queries go through onInputChanged tagged as InputField.Location.
 * Picking a result, clearing the search and tapping my-location each become a ScreenAction sent to
 * onAction. After a selection, and on the keyboard action key, focus moves to the next field while
 * model.totalCost is blank and is cleared otherwise, so the user is steered to the cost only while
 * it is still empty.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import addexpense.composables.LocationPicker
import addexpense.composables.Section as SectionImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn

@Composable
fun LocationFieldItem(
    model: AddExpenseScreenViewModel,
    state: AddExpenseScreenViewModel.ScreenState,
    onAction: (AddExpenseScreenViewModel.ScreenAction) -> Unit,
    onInputChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
    focusManager: FocusManager,
) {
    SectionImage(
        imageVector = Icons.Filled.LocationOn,
        content = {
            val locations = model.locationResults
            LocationPicker(
                locations = locations,
                locationQuery = model.locationQuery,
                onLocationSearchResultSelected = { business ->
                    onAction(AddExpenseScreenViewModel.ScreenAction.SelectLocation(business))

                    // Go on to the next field while no total cost has been entered
                    if (model.totalCost.isBlank()) {
                        // The SelectLocation action is sent first, and then totalCost is read. A
                        // cost of "" or "  " counts as blank, so focus moves forward.
                        focusManager.moveFocus(FocusDirection.Next)
                    } else {
                        focusManager.clearFocus()
                    }
                },
                onLocationSearchQueryChanged = { newName ->
                    onInputChanged(newName, AddExpenseScreenViewModel.InputField.Location)
                },
                onClearClick = { onAction(AddExpenseScreenViewModel.ScreenAction.CleanLocationSearch) },
                onMyLocationClick = { onAction(AddExpenseScreenViewModel.ScreenAction.UseMyLocation) },

                // Options and actions for the keyboard
                label = state.errors[AddExpenseScreenViewModel.InputField.Location],
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = if (model.totalCost.isBlank()) {
                        // The key shown decides which handler below runs: a totalCost of "" shows
                        // Next, which fires onNext and moves focus, while "12.50" shows Done.
                        ImeAction.Next
                    } else {
                        // Done fires onDone, which clears focus, matching what a selection does
                        // when a cost already exists.
                        ImeAction.Done
                    },
                ),

                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                    onNext = { focusManager.moveFocus(FocusDirection.Next) },
                ),

                viewModel = model,
            )
        }
    )
}
