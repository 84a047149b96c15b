/*
 * Posts a one-off side effect that asks the screen to open the date picker, seeded with the given
 * date. The date may be null and is passed through as it is. No state is reduced.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import kotlinx.datetime.LocalDate

internal class ShowDateDialogCollector(
    private val date: LocalDate?,
) : suspend (SimpleSyntax<ScreenState, ScreenEffect>) -> Unit {

    override suspend operator fun invoke(
        m: SimpleSyntax<ScreenState, ScreenEffect>,
    ) {
        m.postSideEffect(ScreenEffect.OpenDatePickerDialog(date = date))
    }
}
