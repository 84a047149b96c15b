/*
 * Backs a screen for editing the selected vehicle's per-distance rate. It exposes the stored rate
 * as a two-decimal string with a per-unit label and a currency symbol. Saving stores the rate,
 * syncs business expenses with the remote, then emits Exit.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ble.device.VehicleData.DistanceUnit
import app.concurrent.UnitConverter
import app.di.SingleLiveEvent
import app.framework.AndroidResourceProvider
import app.location2.UnitPreferences
import app.network.parseCurrency
import app.viewmodel.LiveDataViewModel
import welvaNex.usecase.ObserveSelectedBusinessExpense
import welvaNex.usecase.SetRateKmForSelectedVehicle
import welvaNex.usecase.SyncSelectedVehicleBusinessExpensesWithRemote
import co.miteno.miteno.R
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.kodein.di.instance

class EditRateViewModel(
    application: Application
) : LiveDataViewModel(application) {

    private companion object {}

    enum class ViewEvent {
        Exit,
    }

    private val resourcesProvider: AndroidResourceProvider by instance()
    private val observeExpenseUseCase: ObserveSelectedBusinessExpense by instance()

    val rateEvents = SingleLiveEvent<ViewEvent>()
    /**
     * Reformatted on every expense emission, using the default locale's decimal separator.
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val formattedRate = observeExpenseUseCase.invoke()
        .map { String.format("%.2f", UnitConverter.displayDistanceToKilometres(it.rateKm)) }
        .asLiveData()


    /**
     * Picked once at construction from the distance preference, so it does not follow later
     * preference changes.
     */
    val distanceUnitLabel = if (UnitPreferences.getInstance().distanceUnit == DistanceUnit.miles) {
        MutableLiveData(resourcesProvider.formatString(R.string.business_settings_per_mi_unit))
    } else {
        MutableLiveData(resourcesProvider.formatString(R.string.business_settings_per_km_unit))
    }

    /**
     * The preferred currency is turned into a string, parsed back, and reduced to its symbol, once
     * per instance.
     */
    val currencyLabel = MutableLiveData(
        UnitPreferences.getInstance().currency.toString().parseCurrency()
            .symbol
    )

    private val setRateKmUseCase: SetRateKmForSelectedVehicle by instance()
    private val syncSettingsUseCase: SyncSelectedVehicleBusinessExpensesWithRemote by instance()
    /**
     * Exit is posted from finally, so the screen gets it after a save, on a null rate where
     * nothing is stored, and when either use case throws.
     */
    fun saveRate(newRate: Double?) = viewModelScope.launch {
        try {
            if (newRate != null) {
                setRateKmUseCase.invoke(newRate)
                syncSettingsUseCase.invoke()
            }
        } finally {
            rateEvents.postValue(ViewEvent.Exit)
        }
    }
}
