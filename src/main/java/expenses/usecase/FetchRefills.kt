/*
 * Downloads refills for each given vehicle within the selected date range and stores them all
 * locally.
 */
package expenses.usecase

import app.expense.ExpenseRepository
import app.favourites.data.RefillRepository
import fuel.Fuel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import selectedFilter.ObserveSelectedDateRange

class FetchRefills(
    private val refillRepository: ExpenseRepository,
    private val refillsGateway: RefillRepository,
    private val observeSelectedDateRange: ObserveSelectedDateRange
) {
    suspend operator fun invoke(vehicleIds: List<String>) {
        val (fromDate, endDate) = observeSelectedDateRange().first()
        // If either end of the range is unset, nothing is fetched or saved.
        if (fromDate == null || endDate == null) return

        val allRefills = mutableListOf<Fuel.FuelEntry>()
        // Vehicles are fetched one after another, and an exception from any fetch aborts the call
        // before anything is saved.
        vehicleIds.forEach { selected ->
            val refills = refillsGateway.getRefills(fromDate, endDate, selected)
            allRefills += refills
        }

        // Saving runs on the IO dispatcher only after every fetch has finished.
        withContext(Dispatchers.IO) { allRefills.forEach { refillRepository.saveExpense(it) } }
    }
}
