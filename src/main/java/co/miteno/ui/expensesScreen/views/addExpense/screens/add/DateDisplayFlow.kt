/*
 * Wraps a date flow so collectors receive display strings; each collect call subscribes upstream
 * anew through a fresh DateDisplayCollector.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate

class DateDisplayFlow(
    private val upstream: Flow<LocalDate?>,
    private val model: AddExpenseScreenViewModel,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(DateDisplayCollector(collector, model))
    }
}
