package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class LocationQueryCoroutine(
    private val model: AddExpenseScreenViewModel,
    private val query: String,
) {
    // Waits a second, then searches places for the query while showing the loading state.
    suspend operator fun invoke() {
        // Cancelling during this wait skips the search and leaves the loading flag untouched.
        delay(duration = 1.seconds)
        model.setLocationLoading(true)
        try {
            model.setLocationResults(model.locationSearchRepository.searchPlaces(query))
        } finally {
            model.setLocationLoading(false)
        }
    }
}
