/*
 * Builds the lazy-list item for the cost section. It renders a Section whose content is an
 * ExpenseFieldsContent, which shows the cost inputs and reports each edit through onFieldChanged.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.di2.R
import androidx.compose.ui.focus.FocusManager
import addexpense.composables.Section

/**
 * Wraps ExpenseFieldsContent in a Section with the ic_expense_cost icon; every constructor value is
 * passed straight through.
 */
internal class ExpenseFieldsItem(
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val focusManager: FocusManager,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The LazyItemScope receiver is unused, so this section uses no item-scope modifiers.
   */
  @Composable
  override fun invoke(display: LazyItemScope) {
    // The content lambda builds a new ExpenseFieldsContent each time it runs, always from the
    // values this item was constructed with.
    Section(
        painter = painterResource(R.drawable.ic_expense_cost),
        content = { ExpenseFieldsContent(viewModel, onFieldChanged, changed, state, focusManager).invoke() },
    )
  }
}
