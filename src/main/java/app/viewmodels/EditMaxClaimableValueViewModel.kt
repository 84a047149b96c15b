/*
 * Backs a screen for editing the selected vehicle's maximum claimable distance. It exposes the
 * stored value converted for display, along with a unit label taken from the distance preference.
 * Saving stores the new value, syncs business expenses with the remote, then emits Exit.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.framework.AndroidResourceProvider
import app.location2.UnitPreferences
import app.viewmodel.LiveDataViewModel
import app.concurrent.UnitConverter
import app.ble.device.VehicleData.DistanceUnit
import welvaNex.usecase.ObserveSelectedBusinessExpense
import welvaNex.usecase.SetMaxClaimableValueForSelectedVehicle
import welvaNex.usecase.SyncSelectedVehicleBusinessExpensesWithRemote
import co.miteno.miteno.R
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.kodein.di.instance

class EditMaxClaimableValueViewModel(
    application: Application
) : LiveDataViewModel(application) {

    enum class ViewEvent {
        Exit,
    }

    private val resourcesProvider: AndroidResourceProvider by instance()
    private val observeExpenseUseCase: ObserveSelectedBusinessExpense by instance()

    val expenseEvents = SingleLiveEvent<ViewEvent>()
    /**
     * Each emitted expense is converted and formatted to two decimals in the default locale, so a
     * converted 12.3456 shows as "12.35".
     */
    val formattedValue = observeExpenseUseCase.invoke()
        .map { String.format("%.2f", UnitConverter.toDisplayDistance(it.maxDistanceKms)) }
        .asLiveData()
    /**
     * Chosen once when the view model is built, so a later change of distance unit is not
     * reflected by this instance.
     */
    val unitLabel = if (UnitPreferences.getInstance().distanceUnit == DistanceUnit.miles) {
        MutableLiveData(resourcesProvider.formatString(R.string.business_settings_mi_unit))
    } else {
        MutableLiveData(resourcesProvider.formatString(R.string.business_settings_km_unit))
    }


    private val setMaxClaimableUseCase: SetMaxClaimableValueForSelectedVehicle by instance()
    private val syncExpensesUseCase: SyncSelectedVehicleBusinessExpensesWithRemote by instance()
    /**
     * A null input skips both use cases. The finally block posts Exit in that case and also when
     * either call throws. Sync starts only after the set call has returned.
     */
    fun saveMaximumClaimable(newMaximumClaimable: Double?) = viewModelScope.launch {
        try {
            if (newMaximumClaimable != null) {
                setMaxClaimableUseCase.invoke(newMaximumClaimable)
                syncExpensesUseCase.invoke()
            }
        } finally {
            expenseEvents.postValue(ViewEvent.Exit)
        }
    }

}
