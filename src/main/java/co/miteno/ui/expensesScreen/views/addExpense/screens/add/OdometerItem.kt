/*
 * Builds the lazy-list item for the odometer section by rendering a Section whose content is an
 * OdometerFieldContent made from this item's values. Its constructor takes the state first and the
 * view model second, the reverse of ExpenseFieldsItem, and passes them on in that order.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.di2.R
import androidx.compose.ui.focus.FocusManager
import addexpense.composables.Section

/**
 * Wraps OdometerFieldContent in a Section with the ic_odometer icon.
 */
internal class OdometerItem(
  private val state: AddExpenseScreenViewModel.ScreenState,
  private val viewModel: AddExpenseScreenViewModel,
  private val onFieldChanged: (String, AddExpenseScreenViewModel.InputField) -> Unit,
  private val changed: Int,
  private val focusManager: FocusManager,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The LazyItemScope receiver is unused, because the content needs only the values captured at
   * construction.
   */
  @Composable
  override fun invoke(display: LazyItemScope) {
    Section(
        painter = painterResource(R.drawable.ic_odometer),
        content = { OdometerFieldContent(state, viewModel, onFieldChanged, changed, focusManager).invoke() },
    )
  }
}
