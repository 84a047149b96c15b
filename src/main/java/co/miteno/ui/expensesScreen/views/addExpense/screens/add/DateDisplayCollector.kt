/*
 * Formats each nullable date as day, short month, year and weekday, then forwards it; a null date
 * or a failed format gives an empty string.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import java.time.format.DateTimeFormatter

class DateDisplayCollector(
    private val collector: FlowCollector<String>,
    private val model: AddExpenseScreenViewModel,
) : FlowCollector<LocalDate?> {

    override suspend fun emit(value: LocalDate?) {
        val localDate = value?.toJavaLocalDate()
        collector.emit(
            localDate?.let {
                try {
                    // Built for each value; month and weekday names follow the default locale.
                    DateTimeFormatter.ofPattern("dd MMM yyyy (EEEE)").format(it)
                } catch (e: Exception) {
                    model.uiLogger.logError("dateDisplay", e)
                    null
                }
            } ?: ""
        )
    }
}
