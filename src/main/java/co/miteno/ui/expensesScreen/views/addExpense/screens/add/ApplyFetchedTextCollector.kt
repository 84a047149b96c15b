/*
 * Puts a fetched location's address into the view model's location query, and clears the query
 * when no location arrives.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import geo.GeoLocation

internal class ApplyFetchedTextCollector(
    private val model: AddExpenseScreenViewModel,
) : suspend (GeoLocation?) -> Unit {

    override suspend operator fun invoke(res: GeoLocation?) {
        model.setLocationQuery(res?.address() ?: "")
    }
}
