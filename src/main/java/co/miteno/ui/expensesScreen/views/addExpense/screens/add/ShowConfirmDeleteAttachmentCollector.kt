package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import s30.a_2
import s30.b_2
import s30.d

/**
 * Turns on the delete-attachment confirmation through a stateless reducer object.
 */
private class ShowConfirmDeleteAttachmentCollector {
    suspend operator fun invoke(
        collector: b_2<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect>
    ) {
        collector.d(ShowConfirmDeleteAttachmentReducer)
    }

    private object ShowConfirmDeleteAttachmentReducer :
        (a_2<AddExpenseScreenViewModel.ScreenState>) -> AddExpenseScreenViewModel.ScreenState {
        override fun invoke(
            reduce: a_2<AddExpenseScreenViewModel.ScreenState>
        ): AddExpenseScreenViewModel.ScreenState {
            // Only showConfirmDeleteAttachment is set. Other fields, including
            // showConfirmDeleteExpense, keep their current values.
            return reduce.let { it.a().copy(showConfirmDeleteAttachment = true) }
        }
    }

}
