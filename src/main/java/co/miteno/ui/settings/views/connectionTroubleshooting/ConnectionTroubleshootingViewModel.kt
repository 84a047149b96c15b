/*
 * Shows a troubleshooting settings screen whose list depends on whether battery optimization is
 * on. Creating the Orbit container starts `getSettingsList`, which keeps rebuilding
 * `State.settings` from the `batteryOptimizationStatus` flow while the UI is subscribed. The UI
 * feeds that flow through `setCurrentBatteryOptimizationStatus`. Row clicks and exit are only
 * turned into `Event` side effects for the UI to act on.
 */
package co.miteno.ui.settings.views.connectionTroubleshooting

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger2
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import app.resources.ResourcesProvider
import app.section.ItemBase
import app.section.ListItem
import app.section.SectionItem
import app.section.SettingsSection
import app.section.buildSettingsList
import strings.StringResources as StringKeys

class ConnectionTroubleshootingViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel(), ContainerHost<ConnectionTroubleshootingViewModel.State, ConnectionTroubleshootingViewModel.Event> {
    private val logger = Logger2.create("ConnectionTroubleshootingViewModel")
    /**
     * Starts as `true`, so the "on" title shows until the UI reports a real status. A `StateFlow`
     * skips a value equal to the current one, so re-sending the same status does not rebuild the
     * list.
     */
    private val batteryOptimizationStatus: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * The state starts as an empty list. The lambda runs once when the container is created, which
     * is what starts the list-building intent.
     */
    override val container = container<State, Event>(State(emptyList()), savedStateHandle) {
        getSettingsList()
    }

    private fun getSettingsList() {
        // Rebuilds the list while the UI is subscribed, each time the optimization status changes
        intent(registerIdling = false) {
            repeatOnSubscription {
                // `collectLatest` cancels a rebuild still in progress if a newer status arrives.
                batteryOptimizationStatus.collectLatest {
                    // `true` gives the `Kilograms` id with the "on" title; `false` gives `Pounds`
                    // with the "off" title.
                    val weight = if (it) {
                        ListItem.Property.Text(ItemBase.WeightUnit.Kilograms, resourcesProvider.getString(StringKeys.optimizationOnTitle))
                    } else {
                        ListItem.Property.Text(ItemBase.WeightUnit.Pounds, resourcesProvider.getString(StringKeys.optimizationOffTitle))
                    }

                    val settings = buildSettingsList(
                        listOf(
                            SettingsSection(
                                items = listOf(
                                    weight,
                                    ListItem.Property.Clickable(ItemBase.FuelUnit.Litres, resourcesProvider.getString(StringKeys.systemSettingsTitle)),
                                    ListItem.Property.Clickable(ItemBase.FuelUnit.Gallons, resourcesProvider.getString(StringKeys.categoryTitle)),
                                )
                            )
                        )
                    )

                    // Only `settings` is replaced; any other state fields are copied unchanged.
                    reduce {
                        state.copy(settings = settings)
                    }
                }
            }
        }
    }

    fun setCurrentBatteryOptimizationStatus(status: Boolean) = viewModelScope.launch {
        batteryOptimizationStatus.emit(status)
    }

    fun onSettingClick(property: ListItem.Property) = viewModelScope.launch {
        // Only the `Litres` row opens system settings. Any other id, including the `Gallons` row
        // and the weight row, is sent as a category navigation.
        if (property.id == ItemBase.FuelUnit.Litres) {
            intent {
                postSideEffect(Event.OpenSystemSettings)
            }
        } else {
            intent {
                val event = Event.NavigateToCategory(property.id)
                postSideEffect(event)
            }
        }
    }

    fun onExitClick() {
        intent {
            postSideEffect(Event.Exit)
        }
    }

    /**
     * Made `Parcelable` so the container can save and restore it through `savedStateHandle`.
     */
    @Parcelize
    data class State(val settings: List<SectionItem>) : Parcelable

    sealed class Event {
        data class NavigateToCategory(val settingId: ItemBase) : Event()
        object Exit : Event()
        object OpenSystemSettings : Event()
    }
}
