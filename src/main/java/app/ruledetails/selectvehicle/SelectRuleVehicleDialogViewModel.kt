/*
 * Backs the rule vehicle picker by merging the stored selected vehicle ids with the observed
 * vehicles into UI models held in Orbit state. Click handlers only write a new id set to the
 * VehicleFilter, and the state then catches up through the combined flow collected in init.
 * Dismissal goes out as a side effect.
 */
package app.ruledetails.selectvehicle

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.viewmodel.ScreenTrackable as RallaNexSettings
import filter.state.VehicleFilter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import sync.ObserveVehicles
import vehicle.VehicleUiModel
import vehicle.toVehicleUiModel

class SelectRuleVehicleDialogViewModel(
    private val selectedVehiclesRepository: VehicleFilter,
    private val observeVehicles: ObserveVehicles,
    private val commonAnalytics: AnalyticsLogger
) : ViewModel(),
    ContainerHost<SelectRuleVehicleDialogViewModel.State, SelectRuleVehicleDialogViewModel.Effect>,
    RallaNexSettings {

    /**
     * Until the combined flow first emits, the state has no vehicles and shows "any vehicle" as
     * checked.
     */
    override val container = container<State, Effect>(State())

    /**
     * Emits again when either the selected ids or the vehicle list changes, and marks a vehicle
     * selected when its id is in the set.
     */
    private val vehiclesUiModels = combine(
        selectedVehiclesRepository.selectedVehicles,
        observeVehicles()
    ) { selectedVehicles, vehicles ->
        vehicles.map { it.toVehicleUiModel(it.vehicleId in selectedVehicles) }.toSet()
    }

    init {
        viewModelScope.launch {
            // collectLatest drops work on an older emission once a newer one arrives.
            vehiclesUiModels.collectLatest { models ->
                intent {
                    reduce {
                        // "Any vehicle" stays checked while no single vehicle is selected
                        state.copy(
                            vehiclesUiModels = models,
                            anyVehicleSelected = models.none { it.selected })
                    }
                }
            }
        }
    }

    /**
     * Toggles one id. With {a, b} selected, clicking b writes {a} and clicking c writes {a, b, c}.
     * State is not reduced here; it follows the filter's emission.
     */
    fun onVehicleClicked(vehicleUiModel: VehicleUiModel) = viewModelScope.launch {
        val selectedVehicles = selectedVehiclesRepository.selectedVehicles.firstOrNull().orEmpty()
        val filteredVehicles: MutableSet<String> = selectedVehicles.toMutableSet()
        if (filteredVehicles.contains(vehicleUiModel.id)) {
            filteredVehicles.remove(vehicleUiModel.id)
        } else {
            filteredVehicles.add(vehicleUiModel.id)
        }
        selectedVehiclesRepository.setSelectedVehicles(filteredVehicles)
    }

    override fun trackScreenView() {
        commonAnalytics.logScreen("tagging_rule_details_vehicle")
    }

    /**
     * Checked writes an empty set, which the state treats as any vehicle. Unchecked writes every
     * observed id, so anyVehicleSelected turns false once at least one vehicle exists.
     */
    fun onAnyVehicleCheckedChange(checked: Boolean) = viewModelScope.launch {
        if (checked) {
            selectedVehiclesRepository.setSelectedVehicles(emptySet())
        } else {
            selectedVehiclesRepository.setSelectedVehicles(observeVehicles()
                .firstOrNull().orEmpty()
                .map { it.vehicleId }
                .toSet())
        }
    }

    @Parcelize
    data class State(
        val vehiclesUiModels: Set<VehicleUiModel> = emptySet(),
        val anyVehicleSelected: Boolean = true
    ) : Parcelable

    sealed class Effect {
        object Dismiss : Effect()
    }

    fun onDismissClicked() {
        intent {
            postSideEffect(Effect.Dismiss)
        }
    }

}
