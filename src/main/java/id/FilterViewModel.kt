/*
 * Holds the state of a filter screen and exposes it as read-only LiveData: a filter flag per
 * vehicle, the personal, business and fill-up switches, and a hide-very-short-trips switch.
 * loadFilters fills this state from VehicleFilterPreferences and the vehicles repository. The
 * setters and setVehicleSelected change it, and resetFilters clears it. saveFilters checks it,
 * writes it back and fires saveSucceededEvent. Per-vehicle choices live in mutable VehicleFilter
 * objects inside vehicles, and anySelected is recomputed after each change to them.
 */
package id

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.di.combineLatest
import app.filter.FilterType
import app.filter.VehicleFilter
import app.repository2.RealmVehiclesRepository
import app.repository2.VehicleFilterPreferences
import app.user.usecase.ObserveUserSettingsUseCase
import app.vehicle3.Vehicle2 as Vehicle
import app.viewmodel.LiveDataViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.kodein.di.instance
import evviTor.DisableHideVeryShortTrips
import evviTor.EnableHideVeryShortTrips

class FilterViewModel(application: Application) : LiveDataViewModel(application) {

    private val vehiclesRepository: RealmVehiclesRepository by instance()

    private val filtersRepository: VehicleFilterPreferences by instance()

    private val observeUserSettings: ObserveUserSettingsUseCase by instance()

    private val enableHideVeryShortTrips: EnableHideVeryShortTrips by instance()

    private val disableHideVeryShortTrips: DisableHideVeryShortTrips by instance()

    // Prefers the locally toggled value over the stored user setting
    private object OrMerger : Function2<Boolean?, Boolean?, Boolean> {

        // b wins whenever it is non-null. For example, (true, false) gives false, (true, null)
        // gives true and (null, null) gives false.
        override fun invoke(a: Boolean?, b: Boolean?) = b ?: a ?: false
    }

    private val vehicles = MutableLiveData<List<VehicleFilter>>()

    private val personalFilter = MutableLiveData<Boolean>()

    private val businessFilter = MutableLiveData<Boolean>()

    private val fillUpFilter = MutableLiveData<Boolean>()

    private val hideVeryShortTrips = MutableLiveData<Boolean>()

    private val anySelected = MutableLiveData<Boolean>()

    private val saveSucceeded = SingleLiveEvent<Void>()

    private val noFilterEvent = SingleLiveEvent<Void>()

    private val noVehicleEvent = SingleLiveEvent<Void>()

    val noFilterLiveEvent: SingleLiveEvent<Void> = noFilterEvent

    val noVehicleLiveEvent: SingleLiveEvent<Void> = noVehicleEvent

    val saveSucceededEvent: LiveData<Void> = saveSucceeded

    val businessFilterLiveData: LiveData<Boolean> = businessFilter

    val fillUpFilterLiveData: LiveData<Boolean> = fillUpFilter

    val personalFilterLiveData: LiveData<Boolean> = personalFilter

    val hideVeryShortTripsLiveData = observeUserSettings.observe().map { it.hideVeryShortTrips }.asLiveData().combineLatest(
            hideVeryShortTrips,
            OrMerger
    )

    val vehiclesLiveData: LiveData<List<VehicleFilter>> = vehicles

    val anySelectedLiveData: LiveData<Boolean> = anySelected

    fun setBusinessFilter(isUsed: Boolean) {
        // The write is skipped when the value is unchanged, because assigning a MutableLiveData
        // value notifies observers even when it is equal. setFillUpFilter and setPersonalFilter do
        // the same.
        if (businessFilterLiveData.value == isUsed) {
            return
        }
        businessFilter.value = isUsed
    }

    fun setFillUpFilter(isUsed: Boolean) {
        if (fillUpFilterLiveData.value == isUsed) {
            return
        }
        fillUpFilter.value = isUsed
    }

    fun setPersonalFilter(isUsed: Boolean) {
        if (personalFilterLiveData.value == isUsed) {
            return
        }
        personalFilter.value = isUsed
    }

    fun setHideVeryShortTrips(hideVeryShortTrips: Boolean) {
        // Unlike the other setters, this writes even when the value is unchanged.
        this.hideVeryShortTrips.value = hideVeryShortTrips
    }

    private fun buildVehicleFilters(withFilter: Boolean): List<VehicleFilter> {
        // Every user vehicle gets the same flag, so any earlier per-vehicle choices are discarded.
        return vehiclesRepository.getUserVehicles().map { VehicleFilter(it, withFilter) }
    }

    private fun updateVehicles(vehicles: List<VehicleFilter>) {
        this.vehicles.value = vehicles
        // Every replacement of the list goes through here, which keeps anySelected consistent with
        // it.
        updateAnySelected()
    }

    private fun updateAnySelected() {
        // A list that is not loaded yet, or is empty, gives false.
        anySelected.value = vehicles.value?.any { it.filter } ?: false
    }

    private fun anyFilterOff(): Boolean {
        // Only an explicit false counts, not a null switch. For example, business true, fill-up
        // null and personal false gives true.
        return businessFilter.value == false || fillUpFilter.value == false || personalFilter.value == false
    }

    // True when at least one vehicle is not filtered out, or when nothing is loaded yet
    private fun areAllVehiclesSelected(): Boolean {
        return vehicles.value?.any { !it.filter } ?: true
    }

    fun loadFilters() {
        val filteredVehicleIDs = filtersRepository.getFilteredVehicleIds()
        // A vehicle starts filtered when its vehicleId is among the stored ids. hideVeryShortTrips is
        // not loaded here; its shown value comes from user settings through OrMerger.
        val vehicles = vehiclesRepository.getUserVehicles().map { VehicleFilter(it, filteredVehicleIDs.contains(it.vehicleId)) }
        // Vehicles are set before the switches, and the switch values come straight from
        // preferences without the equality check the setters use.
        updateVehicles(vehicles)
        personalFilter.value = filtersRepository.getFilterEnabled(FilterType.FILTER_PERSONAL)
        businessFilter.value = filtersRepository.getFilterEnabled(FilterType.FILTER_BUSINESS)
        fillUpFilter.value = filtersRepository.getFilterEnabled(FilterType.FILTER_FILL_UP)
    }

    fun setVehicleSelected(vehicle: Vehicle, isSelected: Boolean) {
        // Changes the VehicleFilter in place, so vehiclesLiveData does not emit. Only anySelected
        // is recomputed. An unknown vehicleId changes nothing.
        vehicles.value?.firstOrNull { it.vehicle.vehicleId == vehicle.vehicleId }?.run { filter = isSelected }
        updateAnySelected()
    }

    fun resetFilters() {
        // Every vehicle starts unflagged and all four switches become false. Nothing reaches
        // preferences until saveFilters runs.
        updateVehicles(buildVehicleFilters(false))
        personalFilter.value = false
        businessFilter.value = false
        fillUpFilter.value = false
        hideVeryShortTrips.value = false
    }

    fun saveFilters() {
        // When no switch is false (all true, or never loaded), noFilterLiveEvent fires and nothing
        // is saved.
        if (anyFilterOff() == false) {
            noFilterEvent.call()
            return
        }
        // With every vehicle flagged, or with a loaded empty list, noVehicleLiveEvent fires and
        // nothing is saved.
        if (areAllVehiclesSelected() == false) {
            noVehicleEvent.call()
            return
        }
        // Null switches are skipped, so only values that were loaded or set get written.
        businessFilter.value?.run { filtersRepository.setFilterEnabled(this, FilterType.FILTER_BUSINESS) }
        personalFilter.value?.run { filtersRepository.setFilterEnabled(this, FilterType.FILTER_PERSONAL) }
        fillUpFilter.value?.run { filtersRepository.setFilterEnabled(this, FilterType.FILTER_FILL_UP) }
        vehicles.value?.run { filtersRepository.saveFilteredVehicles(this) }
        hideVeryShortTrips.value?.run {
            // The setting changes inside viewModelScope, so saveSucceeded below can fire before
            // that work finishes, and the work is cancelled if the view model is cleared.
            viewModelScope.launch {
                if (this@run) {
                    enableHideVeryShortTrips()
                } else {
                    disableHideVeryShortTrips()
                }
            }
        }
        saveSucceeded.call()
    }

    fun onHideVeryShortTripsToggled() {
        // Does nothing until anySelected has a value. Every vehicle is then given the inverse of
        // anySelected: if any vehicle was flagged, all become unflagged; if none was, all become
        // flagged.
        anySelected.value?.run {
            updateVehicles(buildVehicleFilters(!this))
        }
    }
}
