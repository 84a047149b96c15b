/*
 * Wraps a time flow so collectors receive formatted strings; each collect call subscribes upstream
 * anew through a fresh AmountTextCollector.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalTime as n

class AmountTextFlow(
    private val upstream: Flow<n?>,
    private val model: AddExpenseScreenViewModel,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(AmountTextCollector(collector, model))
    }
}
