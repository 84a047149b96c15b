/*
 * Formats each nullable time through formatTime and forwards the text; a null time becomes an
 * empty string.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import formatting.formatTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalTime as n

class AmountTextCollector(
    private val collector: FlowCollector<String>,
    private val model: AddExpenseScreenViewModel,
) : FlowCollector<n?> {

    override suspend fun emit(value: n?) {
        // Read on every value, so a changed clock setting takes effect on the next emission.
        val is24HourFormat = model.resourcesProvider.is24HourFormat()
        collector.emit(value?.let {
            formatTime(it, is24HourFormat)
        } ?: "")
    }
}
