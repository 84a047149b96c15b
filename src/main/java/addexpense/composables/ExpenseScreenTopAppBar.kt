package addexpense.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel

/**
 * Shows the add-expense top bar. Clicks are reported as ScreenAction values and never handled
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpenseScreenTopAppBar(
    useStandardTopAppBar: Boolean,
    isSaving: Boolean,
    onButtonClicked: (AddExpenseScreenViewModel.ScreenAction) -> Unit
) {
    // The two branches differ only in layout and in the delete button, which the centered
    // bar leaves out. Both send their actions through onButtonClicked.
    if (useStandardTopAppBar) {
        // While isSaving is true, the delete and save buttons are disabled so they cannot
        // fire during a save. Exit stays enabled.
        TopAppBar(
            modifier = Modifier.shadow(2.dp),
            title = ExpenseTopAppBarComposables.topAppBarLambda1,
            navigationIcon = {
                IconButton(
                    onClick = { onButtonClicked.invoke(AddExpenseScreenViewModel.ScreenAction.ExitClick) },
                    content = ExpenseTopAppBarComposables.topAppBarLambda2
                )
            },
            actions = {
                IconButton(
                    onClick = { onButtonClicked.invoke(AddExpenseScreenViewModel.ScreenAction.DeleteExpenseClick) },
                    modifier = Modifier.padding(end = 4.dp),
                    enabled = !isSaving,
                    content = ExpenseTopAppBarComposables.topAppBarLambda3
                )
                TextButton(
                    onClick = { onButtonClicked.invoke(AddExpenseScreenViewModel.ScreenAction.SaveExpenseClick) },
                    modifier = Modifier.padding(end = 4.dp),
                    enabled = !isSaving,
                    content = ExpenseTopAppBarComposables.topAppBarLambda4
                )
            }
        )
    } else {
        // This bar has no delete action: only an edited expense (the standard bar) can be
        // deleted.
        CenterAlignedTopAppBar(
            modifier = Modifier.shadow(2.dp),
            title = ExpenseTopAppBarComposables.topAppBarLambda5,
            navigationIcon = {
                IconButton(
                    onClick = { onButtonClicked.invoke(AddExpenseScreenViewModel.ScreenAction.ExitClick) },
                    content = ExpenseTopAppBarComposables.topAppBarLambda6
                )
            },
            actions = {
                TextButton(
                    onClick = { onButtonClicked.invoke(AddExpenseScreenViewModel.ScreenAction.SaveExpenseClick) },
                    modifier = Modifier.padding(end = 4.dp),
                    enabled = !isSaving,
                    content = ExpenseTopAppBarComposables.topAppBarLambda7
                )
            }
        )
    }
}
