/*
 * Runs the expense load on the view model. With no id, it only creates an empty expense. With an
 * id, it sets the loading state through one intent, loads the saved expense, then clears the
 * pending status through a second intent. Failures other than cancellation are logged and shown as
 * an error message.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.intent
import strings.StringResources as StringKey

// Loads the expense to edit, or starts a new one when no id is given.
internal class LoadExpenseCoroutine(
    private val expenseId: String?,
    private val model: AddExpenseScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (expenseId == null) {
            model.createNewEmptyExpense.invoke()
            return
        }

        // Sets isLoading and an Idle pending status before the fetch starts. If the load fails,
        // the done intent below is skipped.
        model.intent(transformer = PendingStartCollector())
        try {
            model.loadSavedExpense.invoke(expenseId)
            model.intent(transformer = PendingDoneCollector())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, rather than being logged and
            // reported as a load error.
            throw e
        } catch (e: Exception) {
            model.uiLogger.error("loadExpense", e)
            model.showErrorMessage(message = model.resourcesProvider.getString(StringKey.ERROR_EXPENSE_LOAD))
        }
    }
}
