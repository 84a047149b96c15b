/*
 * A shared callback that does nothing, used as the price field's click handler.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

internal object NoOpAction : () -> Unit {
  override fun invoke() {}
}
