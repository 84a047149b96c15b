/*
 * Posts an OpenTimePickerDialog side effect carrying the initial time and the 24-hour-clock choice
 * given at construction, leaving state unchanged.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import kotlinx.datetime.LocalTime

internal class ShowTimeDialogCollector(
    private val time: LocalTime,
    private val is24HourClock: Boolean
) {
    suspend operator fun invoke(
        flowValue: SimpleSyntax<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        // Positional arguments: time first, then is24HourClock, matching OpenTimePickerDialog's
        // parameter order.
        return flowValue.postSideEffect(
            AddExpenseScreenViewModel.ScreenEffect.OpenTimePickerDialog(
                time,
                is24HourClock,
            ),
        )
    }
}
