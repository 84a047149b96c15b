/*
 * Runs a trip settings screen on an Orbit MVI container. When the container is created, it watches
 * the user settings and rebuilds a list of section headers and toggles each time they change, then
 * stores that list in State. Toggle clicks call the matching enable or disable use case and never
 * edit State directly, so the new value shows up only when the settings stream emits again. Exit
 * is sent to the UI as a one-off side effect, and State is kept in the SavedStateHandle given to
 * the container.
 */
package co.miteno.ui.settings.views.tripSettings

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger2 as Logger
import org.orbitmvi.orbit.Container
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
import app.section.buildSettingsList
import app.section.SettingsSection
import evviTor.DisableAskToConfirmEvviTor
import evviTor.DisableHideVeryShortTrips
import evviTor.DisableEvviTor
import evviTor.EnableAskToConfirmEvviTor
import evviTor.EnableHideVeryShortTrips
import evviTor.EnableEvviTor
import strings.StringResources as StringKeys
import app.user.usecase.ObserveUserSettingsUseCase

class TripSettingsScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourcesProvider: ResourcesProvider,
    private val observeUserSettings: ObserveUserSettingsUseCase,
    private val disableAskToConfirmEvviTor: DisableAskToConfirmEvviTor,
    private val disableEvviTor: DisableEvviTor,
    private val enableAskToConfirmEvviTor: EnableAskToConfirmEvviTor,
    private val enableEvviTor: EnableEvviTor,
    private val enableHideVeryShortTrips: EnableHideVeryShortTrips,
    private val disableHideVeryShortTrips: DisableHideVeryShortTrips
) : ViewModel(), ContainerHost<TripSettingsScreenViewModel.State, TripSettingsScreenViewModel.Event> {
    private val logger = Logger.withTag("TripSettingsScreenViewModel")

    /**
     * One-off side effects for the UI to handle; they are posted, not kept in State.
     */
    sealed class Event {
        object ExitClick : Event()
    }

    /**
     * Parcelable so the container can save and restore it through the SavedStateHandle.
     */
    @Parcelize
    data class State(val settings: List<SectionItem>) : Parcelable

    /**
     * The list starts empty and fills on the first settings emission after onCreate starts the
     * observation.
     */
    override val container: Container<State, Event> = container(
        State(emptyList()),
        savedStateHandle,
        onCreate = {
            getSettingsList()
        },
    )

    /**
     * property.value is the toggle's value as shown, so a click means the opposite: true calls
     * disable, false calls enable. A known id that is not a Toggle does nothing, and an unknown id
     * throws inside the launched coroutine.
     */
    fun onSettingClick(property: ListItem.Property) = viewModelScope.launch {
        when (property.id) {
            // Example: the EvviTor toggle shown as on (value = true) leads to disableEvviTor().
            ItemBase.VolumeUnit.EvviTor -> if (property is ListItem.Property.Toggle) {
                if (property.value) {
                    disableEvviTor()
                } else {
                    enableEvviTor()
                }
            }
            ItemBase.VolumeUnit.AskToConfirm -> if (property is ListItem.Property.Toggle) {
                if (property.value) {
                    disableAskToConfirmEvviTor()
                } else {
                    enableAskToConfirmEvviTor()
                }
            }
            ItemBase.VolumeUnit.HideVeryShort -> if (property is ListItem.Property.Toggle) {
                if (property.value) {
                    disableHideVeryShortTrips()
                } else {
                    enableHideVeryShortTrips()
                }
            }
            else -> throw IllegalArgumentException("Click action for $property is not defined")
        }
    }

    private fun getSettingsList() {
        // Rebuilds the settings list whenever the user settings change while the screen is subscribed
        intent(registerIdling = false) {
            // Collection stops while no UI is subscribed and starts again on resubscription, so
            // changes made meanwhile are picked up then.
            repeatOnSubscription {
                // collectLatest cancels an unfinished rebuild when a newer settings value arrives,
                // so only the latest value reaches State.
                observeUserSettings.observe().collectLatest { userSettings ->
                    val isEvviTorEnabled = userSettings.evviTorEnabled
                    val askToConfirmEvviTor = userSettings.askToConfirmEvviTor
                    val hideVeryShortTrips = userSettings.hideVeryShortTrips
                    // The ids set here are the ones onSettingClick matches on, so they must stay
                    // in step. AskToConfirm is a child inside the ToggleGroup, with EvviTor as its
                    // parent.
                    val settingsList = listOf(
                        ListItem.Property.Text(
                            ItemBase.Header.Title,
                            resourcesProvider.getString(StringKeys.evviTorSectionTitle),
                        ),
                        ListItem.ToggleGroup(
                            ListItem.Property.Toggle(
                                ItemBase.VolumeUnit.EvviTor,
                                resourcesProvider.getString(StringKeys.evviTorTitle),
                                value = isEvviTorEnabled,
                            ),
                            listOf(
                                ListItem.Property.Toggle(
                                    ItemBase.VolumeUnit.AskToConfirm,
                                    resourcesProvider.getString(StringKeys.askToConfirmEvviTorTitle),
                                    value = askToConfirmEvviTor,
                                ),
                            ),
                        ),
                        ListItem.Property.Text(
                            ItemBase.Header.Title,
                            resourcesProvider.getString(StringKeys.shortTripsSectionTitle),
                        ),
                        ListItem.Property.Toggle(
                            ItemBase.VolumeUnit.HideVeryShort,
                            resourcesProvider.getString(StringKeys.hideVeryShortTripsTitle),
                            value = hideVeryShortTrips,
                        ),
                    )
                    // All items go into one section, and buildSettingsList turns it into the
                    // SectionItem list that State holds.
                    val settings = buildSettingsList(
                        listOf(
                            SettingsSection(items = settingsList),
                        ),
                    )
                    // The reduce runs in its own intent, and each emission fully replaces the
                    // settings list.
                    intent {
                        reduce { state.copy(settings = settings) }
                    }
                }
            }
        }
    }

    /**
     * Only posts the event; the UI decides how to leave the screen.
     */
    fun onExitClick() {
        intent { postSideEffect(Event.ExitClick) }
    }
}
