/*
 * Checks whether the chosen date and time lie within 24 hours, then launches an Orbit intent that
 * writes the result to isOdometerRequired through UpdateBooleanCollector.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import org.orbitmvi.orbit.syntax.simple.intent
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime as n

internal class CollectAndValidateFlow(private val viewModel: AddExpenseScreenViewModel) {
    suspend operator fun invoke(
        date: LocalDate,
        time: n
    ) {
        val within24 = viewModel.isWithin24HoursOf(date, time)
        // Launched with the default idling registration
        viewModel.intent { UpdateBooleanCollector(within24)(this) }
    }
}
