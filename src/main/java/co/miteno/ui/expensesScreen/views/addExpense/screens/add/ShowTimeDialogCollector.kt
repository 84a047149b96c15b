package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.b_2
import s30.c_2
import y00.n

internal class ShowTimeDialogCollector(
    private val time: n,
    private val is24HourClock: Boolean
) {
    suspend operator fun invoke(
        flowValue: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>,
    ) {
        // No state change. The time and the 24-hour clock choice go into the picker effect as
        // given.
        return c_2.c(
            flowValue,
            AddExpenseScreenViewModel.ScreenEffect.OpenTimePickerDialog(
                time,
                is24HourClock,
            ),
        )
    }
}
