/*
 * Builds the list for choosing a vehicle's business-expenses method and flags the item whose id
 * matches the stored method as selected. A click stores the choice, then syncs it with the remote,
 * and always ends with an Exit event. Expansion state and one-off view events are LiveData, set
 * through small helper methods.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.expenses.BusinessExpensesItem
import app.viewmodel.LiveDataViewModel
import business.expenses.ObserveBusinessExpenseItems as ObserveBusinessExpensesItems
import welvaNex.usecase.ObserveSelectedBusinessExpense
import welvaNex.usecase.SetBusinessExpensesForSelectedVehicle
import welvaNex.usecase.SyncSelectedVehicleBusinessExpensesWithRemote
import expensemodel.BusinessExpensesItemUiModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class SelectBusinessExpensesMethodViewModel(
    application: Application
) : LiveDataViewModel(application) {

    private val observeBusinessExpensesItems: ObserveBusinessExpensesItems by instance()
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense by instance()
    private val setBusinessExpensesForSelectedVehicle: SetBusinessExpensesForSelectedVehicle
        by instance()
    private val syncSelectedVehicleWelvaNexWithRemote:
        SyncSelectedVehicleBusinessExpensesWithRemote by instance()

    /**
     * Emits only once both flows have emitted, then again whenever either one changes; asLiveData
     * collects the flows only while the LiveData has an active observer.
     */
    val businessExpensesItemsList = combine(
        observeBusinessExpensesItems.observeItems(),
        observeSelectedBusinessExpense()
    ) { items, businessExpensesSettings ->
        items.map { businessExpensesItem ->
            BusinessExpensesItemUiModel(
                businessExpensesItem,
                businessExpensesItem.id == businessExpensesSettings.method
            )
        }
    }.asLiveData()

    val expanded = MutableLiveData(false)
    val events = SingleLiveEvent<ViewEvent>()

    fun onBusinessExpensesItemClick(businessExpensesItem: BusinessExpensesItem) = viewModelScope
        .launch {
            // The finally block sends Exit even if storing or syncing throws, so the screen closes
            // either way; the exception still propagates in the coroutine.
            try {
                setBusinessExpensesForSelectedVehicle(businessExpensesItem)
                // Starts only after the set call has returned, so the sync follows the newly
                // stored choice.
                syncSelectedVehicleWelvaNexWithRemote()
            } finally {
                exit()
            }
        }

    fun collapse() {
        expanded.value = false
    }

    fun scrollDown() {
        events.value = ViewEvent.ScrollDown
    }

    fun expand() {
        expanded.value = true
    }

    fun exit() {
        events.value = ViewEvent.Exit
    }

    enum class ViewEvent {
        Exit,
        ScrollDown
    }
}
