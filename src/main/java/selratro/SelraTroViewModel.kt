/*
 * Turns injected use cases into LiveData state for a screen listing usage cards and an estimated
 * claim value. Claims and the formatted total are flows converted with asLiveData, and each
 * emission from either clears isLoading. onRefresh shows loading and clears error, then runs the
 * date-filter refresh and the usage fetch on the IO dispatcher, recording any exception in error.
 * showEmptyState joins the claims list with isLoading. Vehicle settings opening and dismissal are
 * pushed to the view as Event values through vehicleEvents.
 */
package selratro

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.di.combineLatest
import app.format.formatCurrency
import app.measureunits.ObserveMeasureUnits
import app.repository.ExpandableStateStore as UserAppSettingsRepository
import app.units2.Currency
import app.units2.MeasureUnits
import app.vehicle2.VehicleDomain
import app.viewmodel.LiveDataViewModel
import welvaNex.usecase.FetchBusinessKmUsage
import welvaNex.usecase.ObserveTotalBusinessClaimInSelectedRange
import businesskm.BusinessKmCards
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.instance
import selectedFilter.RefreshLastRefreshedDate as RefreshDateFilter
import usecase.SelectedFilterDisplayName as ObserveSelectedFilterDisplayName
import brinoto.ObserveVehiclesClaims

class SelraTroViewModel(application: Application) :
    LiveDataViewModel(application) {

    /**
     * Each dependency is resolved from di through the Kodein delegate on first access, not at
     * construction.
     */
    private val observeSelectedFilterDisplayName: ObserveSelectedFilterDisplayName by di.instance()
    private val observeVehiclesClaims: ObserveVehiclesClaims by di.instance()
    private val fetchBusinessKmUsage: FetchBusinessKmUsage by di.instance()
    private val observeMeasureUnits: ObserveMeasureUnits by di.instance()
    private val refreshDateFilter: RefreshDateFilter by di.instance()
    private val observeTotalBusinessClaimInSelectedRange: ObserveTotalBusinessClaimInSelectedRange by di.instance()
    private val userAppSettingsRepository: UserAppSettingsRepository by di.instance()

    val vehicleEvents = SingleLiveEvent<Event>()
    val isLoading = MutableLiveData(false)
    val error = MutableLiveData<Throwable?>()

    /**
     * Inverts the stored flag, so an emitted false shows the notification and true hides it.
     */
    val showRulesBasedTaggingNotification: LiveData<Boolean> = userAppSettingsRepository
        .observeVisible().map { showWhSettings ->
            !showWhSettings
        }.asLiveData()

    /**
     * Each filtered list posts isLoading false, so arriving data clears loading even while a
     * refresh is still running.
     */
    val claimsList = ClaimsFlow(observeVehiclesClaims.observeVehiclesClaims())
        .onEach {
            isLoading.postValue(false)
        }.asLiveData()

    /**
     * combine emits only after both the total and the currency have produced a value, then
     * re-formats whenever either changes, always using the latest currency.
     */
    val estimatedClaimValue =
        observeTotalBusinessClaimInSelectedRange
            .observeTotalClaim()
            .combine(VehicleFlow(observeMeasureUnits.observeMeasureUnits())) { totalBusinessClaim, currency ->
                currency.formatCurrency(totalBusinessClaim)
            }
            .onEach {
                isLoading.postValue(false)
            }.asLiveData()

    /**
     * Both inputs are nullable, so the strict comparisons give false until each side has a value;
     * an empty list during a refresh also gives false.
     */
    val showEmptyState: LiveData<Boolean> =
        claimsList.map { it.isEmpty() }.combineLatest(isLoading) { empty, isLoading ->
            empty == true && isLoading == false
        }

    fun openVehicleSettings(vehicle: VehicleDomain) {
        vehicleEvents.setValue(Event.VehicleSettings(vehicle))
    }

    fun onRefresh() {
        // Work runs on the IO dispatcher, so state is updated with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            error.postValue(null)

            try {
                // The date filter is refreshed before the fetch; if it throws, the fetch is
                // skipped and the exception goes to error.
                refreshDateFilter()
                fetchBusinessKmUsage()
            } catch (throwable: Exception) {
                error.postValue(throwable)
            } finally {
                // Runs on success and failure alike, so loading never stays on after an attempt.
                isLoading.postValue(false)
            }
        }
    }

    fun dismissVehicleSettings() {
        vehicleEvents.setValue(Event.Dismissed)
    }

    /** Emits the currency of each measure units value of [source]. */
    private class VehicleFlow(private val source: Flow<MeasureUnits>) :
        Flow<Currency> {
        /**
         * Each collect call collects source afresh through a new wrapping collector, mapping
         * values as they pass.
         */
        override suspend fun collect(collector: FlowCollector<Currency>) {
            source.collect(VehicleCollector(collector))
        }

        private class VehicleCollector(
            private val collector: FlowCollector<Currency>,
        ) : FlowCollector<MeasureUnits> {
            override suspend fun emit(value: MeasureUnits) {
                collector.emit(value.currency)
            }
        }
    }

    /** Keeps only the usage cards of each list emitted by [source]. */
    private class ClaimsFlow(private val source: Flow<List<BusinessKmCards>>) :
        Flow<List<BusinessKmCards.BusinessKmUsageCard>> {
        override suspend fun collect(collector: FlowCollector<List<BusinessKmCards.BusinessKmUsageCard>>) {
            source.collect(ClaimsFilterCollector(collector))
        }

        private class ClaimsFilterCollector(
            private val collector: FlowCollector<List<BusinessKmCards.BusinessKmUsageCard>>,
        ) : FlowCollector<List<BusinessKmCards>> {
            override suspend fun emit(value: List<BusinessKmCards>) {
                // Other card types are dropped; a list holding none of these cards still emits as
                // an empty list, which feeds showEmptyState.
                collector.emit(value.filterIsInstance<BusinessKmCards.BusinessKmUsageCard>())
            }
        }
    }

    /**
     * Closed set of events, so the view can handle every case exhaustively.
     */
    sealed class Event {
        data class VehicleSettings(val vehicle: VehicleDomain) : Event()
        object Dismissed : Event()
    }
}
