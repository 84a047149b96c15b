/*
 * Backs a dialog for picking start or end location tags, holding Orbit state plus one-shot
 * effects. On construction two collectors start in viewModelScope. One combines every fetched tag
 * with the selected ids from the filter chosen by mode, building a sorted list and a summary. The
 * other turns recent user locations into list rows with a relative-time subtitle. Click handlers
 * write selections back to that same filter, so the first collector re-renders them. Single-select
 * clicks, clearing and tag creation then post Dismiss after a short delay.
 */
package ui.selravia

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.dateformat.formatRelativeTime
import app.domain.location.LocationLookup
import app.domain.location.ObserveRecentUserLocations
import app.location3.LocationTagUiModel
import app.location3.RecentLocationUiModel
import app.location3.toLocationTagUiModel
import app.locationtag.LocationTagRepository
import app.locationtag2.CreateLocationTag
import app.resources.ResourcesProvider
import strings.StringResources
import app.viewmodel.ScreenTrackable as ScreenTracked
import filter.state.LocationTagFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import ui.selravia.SelraViaDialogViewModel.LocationType.END_LOCATION
import ui.selravia.SelraViaDialogViewModel.LocationType.START_LOCATION
import ui.selravia.SelraViaDialogViewModel.SelraViaEffect.Dismiss
import ui.selravia.SelraViaDialogViewModel.SelraViaEffect.NavigateToAddLocationTagScreen
import ui.selravia.SelraViaDialogViewModel.SelectedLocationsSummary.MultipleLocations
import ui.selravia.SelraViaDialogViewModel.SelectedLocationsSummary.NoLocations
import ui.selravia.SelraViaDialogViewModel.SelectedLocationsSummary.OneLocation

/**
 * mode decides which of the two LocationTagFilter instances every read and write uses.
 * singleSelect switches selectLocationTag between replacing and toggling, and decides whether a
 * tag click closes the dialog.
 */
class SelraViaDialogViewModel(
    val mode: LocationType,
    private val singleSelect: Boolean,
    private val torraNixRepository: LocationTagRepository,
    private val createLocationTag: CreateLocationTag,
    private val observeRecentUserLocations: ObserveRecentUserLocations,
    private val getUserLocation: LocationLookup,
    private val selectedStartLocationTagIdsRepository: LocationTagFilter,
    private val selectedEndLocationTagIdsRepository: LocationTagFilter,
    private val resourcesProvider: ResourcesProvider,
    private val commonAnalytics: AnalyticsLogger
) : ViewModel(), ContainerHost<SelraViaDialogViewModel.State, SelraViaDialogViewModel.SelraViaEffect>,
    ScreenTracked {

    /**
     * Only the title is set here, fixed by mode for the lifetime of the instance. The other State
     * fields keep their defaults until the collectors below emit.
     */
    override val container: Container<State, SelraViaEffect> = container(
        State(
            title = when (mode) {
                START_LOCATION -> resourcesProvider.getString(StringResources.START_LOCATION_TITLE)
                END_LOCATION -> resourcesProvider.getString(StringResources.END_LOCATION_TITLE)
            }
        )
    )

    init {
        viewModelScope.launch {
            // combine waits for both sources to emit once, then emits again whenever either
            // changes. So a newly created tag and a changed selection both rebuild the list and
            // summary.
            combine(
                torraNixRepository.fetchAll(),
                selectedTagIds
            ) { torraNix, selectedLocationTagIds ->

                val selectedLocationsSummary = when {
                    // Worked example: the ids {"a"} give OneLocation with the name of tag "a", or
                    // "" if no fetched tag has that id. The ids {"a","b"} give
                    // MultipleLocations(2).
                    selectedLocationTagIds.isEmpty() -> NoLocations
                    selectedLocationTagIds.count() == 1 -> OneLocation(
                        locationName = torraNix.find { it.id == selectedLocationTagIds.first() }?.name
                            ?: ""
                    )
                    else -> MultipleLocations(selectedLocationTagIds.count())
                }

                // Tags are sorted by name and each is flagged selected if its id is in the set. A
                // selected id that matches no fetched tag still counts in the summary but shows no
                // row.
                val listOfTorraNix = torraNix
                    .sortedBy { it.name }
                    .map { locationTag ->
                        locationTag.toLocationTagUiModel(
                            selected = selectedLocationTagIds.contains(locationTag.id)
                        )
                    }

                // The state update runs through the Orbit container from inside the combine
                // transform, once per emission.
                intent {
                    reduce {
                        state.copy(
                            selectedLocationsSummary = selectedLocationsSummary,
                            // true while none of the listed tags is selected
                            anyLocationSelected = listOfTorraNix.none { it.selected },
                            listOfTorraNix = listOfTorraNix,
                            isTorraNixListEmpty = listOfTorraNix.isEmpty()
                        )
                    }
                }
            }.launchIn(viewModelScope)
        }

        viewModelScope.launch {
            observeRecentUserLocations()
                .onEach { recentLocations ->

                    val listOfRecentLocations = recentLocations.map { recentLocation ->
                        val timeElapsed = Clock.System.now() - recentLocation.createdAt
                        RecentLocationUiModel(
                            id = recentLocation.id,
                            locationName = recentLocation.name,
                            address = recentLocation.address,
                            subtitle = resourcesProvider.getString(
                                StringResources.RECENT_LOCATION_SUBTITLE,
                                timeElapsed.formatRelativeTime()
                            )
                        )
                    }

                    intent {
                        reduce {
                            state.copy(
                                listOfRecentLocations = listOfRecentLocations,
                                isRecentLocationsListEmpty = listOfRecentLocations.isEmpty()
                            )
                        }
                    }

                }.launchIn(viewModelScope)
        }
    }

    /**
     * The logged screen name depends only on mode.
     */
    override fun trackScreenView() {
        val screenName = when (mode) {
            START_LOCATION -> "tagging_rule_details_start_location"
            END_LOCATION -> "tagging_rule_details_end_location"
        }
        commonAnalytics.logScreen(screenName)
    }

    /**
     * The getter runs on each access, but mode is a val, so every access yields the same filter's
     * flow.
     */
    private val selectedTagIds: Flow<Set<String>>
        get() = when (mode) {
            START_LOCATION -> selectedStartLocationTagIdsRepository.selectedLocationTagIds
            END_LOCATION -> selectedEndLocationTagIdsRepository.selectedLocationTagIds
        }

    /**
     * Reads the current selection once, edits a mutable copy and writes the whole set back.
     * Example: in multi-select, {a,b} clicked on b becomes {a}. In single-select, {a,b} clicked on
     * c becomes {c}.
     */
    private suspend fun selectLocationTag(locationTagId: String) {
        val repository = when (mode) {
            START_LOCATION -> selectedStartLocationTagIdsRepository
            END_LOCATION -> selectedEndLocationTagIdsRepository
        }
        // firstOrNull suspends until the filter emits. If the flow completes without a value, the
        // empty set is used.
        val current = (repository.selectedLocationTagIds.firstOrNull() ?: emptySet()).toMutableSet()
        if (singleSelect) {
            // Single select mode — replace selection
            current.clear()
            current.add(locationTagId)
        } else {
            // Multi select mode — toggle
            if (current.contains(locationTagId)) {
                current.remove(locationTagId)
            } else {
                current.add(locationTagId)
            }
        }
        repository.setSelectedLocationTagIds(current)
    }

    /**
     * Returns the launched Job. In single-select the 200 ms wait before Dismiss gives the list
     * time to show the new selection. In multi-select the dialog stays open for further toggles.
     */
    fun onLocationTagItemClicked(locationTagUiModel: LocationTagUiModel) =
        viewModelScope.launch {
            selectLocationTag(locationTagUiModel.id)
            if (singleSelect) {
                // Close only if single select
                delay(200)
                exit()
            }
        }

    /**
     * Storing the clicked recent location in state marks the create-from-location dialog as open,
     * and any earlier save error is cleared.
     */
    fun onRecentLocationItemClick(recentLocationUiModel: RecentLocationUiModel) {
        intent {
            reduce {
                state.copy(
                    crateLocationTagFromLocationDialogState = CrateLocationTagFromLocationDialogState(
                        recentLocationUiModel = recentLocationUiModel
                    ),
                    saveLocationDialogError = null
                )
            }
        }
    }

    /**
     * A blank name such as "  " sets the error and stops before any lookup. If the lookup by the
     * recent location's id returns null, the coroutine ends with no state change, so the nested
     * dialog stays open without an error. On success the new tag is created, selected in the
     * current mode's filter, the nested dialog is cleared and Dismiss is posted.
     */
    fun onCreateNewLocationTagFromLocationClick(
        newLocationTagName: String,
        recentLocationUiModel: RecentLocationUiModel
    ) = viewModelScope.launch {
        if (newLocationTagName.isBlank()) {
            intent {
                reduce {
                    state.copy(saveLocationDialogError = "Location Tag name cannot be empty.")
                }
            }
            return@launch
        }
        val location = getUserLocation(recentLocationUiModel.id) ?: return@launch

        // The new tag's radius is always 300 metres (0.3 km, as places keep it) around the
        // looked-up point.
        val newLocationTag = createLocationTag(
            CreateLocationTag.Params(
                name = newLocationTagName,
                address = location.address,
                geoPoint = location.point,
                radius = 0.3
            )
        )

        //Select the newly created location tag
        selectLocationTag(newLocationTag.id)

        // Clearing the nested dialog state comes after selection, so the list already holds the
        // new tag when the dialog closes.
        intent {
            reduce { state.copy(crateLocationTagFromLocationDialogState = null, saveLocationDialogError = null) }
        }
        // The short wait lets the cleared state settle before the dialog is dismissed.
        delay(100)
        exit()
    }

    /**
     * Posts the same Dismiss effect as onDismissClicked. The callers add their own delay before
     * calling it.
     */
    private fun exit() {
        intent {
            postSideEffect(Dismiss)
        }
    }

    /**
     * Clears the whole selection for the current mode whatever singleSelect is, then closes after
     * 200 ms.
     */
    fun onDeleteSelectedLocation() = viewModelScope.launch {
        when (mode) {
            START_LOCATION -> selectedStartLocationTagIdsRepository.setSelectedLocationTagIds(emptySet())
            END_LOCATION -> selectedEndLocationTagIdsRepository.setSelectedLocationTagIds(emptySet())
        }
        delay(200)
        exit()
    }

    fun onDismissClicked() {
        intent {
            postSideEffect(Dismiss)
        }
    }

    /**
     * isStartLocation is true only in START_LOCATION mode, so the add screen knows which side it
     * serves.
     */
    fun onCreateLocationTagClicked() {
        intent {
            postSideEffect(
                NavigateToAddLocationTagScreen(
                    isStartLocation = mode == START_LOCATION
                )
            )
        }
    }

    /**
     * Closes the nested dialog and drops its error without creating anything.
     */
    fun dismissCreateNewLocationTagFromLocationDialog() {
        intent {
            reduce { state.copy(crateLocationTagFromLocationDialogState = null, saveLocationDialogError = null) }
        }
    }

    /**
     * Selects the title, screen name, filter and navigation flag used throughout the class.
     */
    enum class LocationType {
        START_LOCATION,
        END_LOCATION
    }

    /**
     * Parcelable so the state can be saved and restored. Every field except title has a default
     * matching an empty, nothing-selected screen.
     */
    @Parcelize
    data class State(
        val title: String,
        val selectedLocationsSummary: SelectedLocationsSummary = NoLocations,
        val anyLocationSelected: Boolean = true,
        val listOfTorraNix: List<LocationTagUiModel> = emptyList(),
        val isTorraNixListEmpty: Boolean = true,
        val listOfRecentLocations: List<RecentLocationUiModel> = emptyList(),
        val isRecentLocationsListEmpty: Boolean = true,
        val crateLocationTagFromLocationDialogState: CrateLocationTagFromLocationDialogState? = null,
        val saveLocationDialogError: String? = null
    ) : Parcelable

    /**
     * One of these three is picked by selection count: zero, exactly one, or more than one.
     */
    @Parcelize
    sealed class SelectedLocationsSummary : Parcelable {
        object NoLocations : SelectedLocationsSummary()
        data class OneLocation(val locationName: String) : SelectedLocationsSummary()
        data class MultipleLocations(val count: Int) : SelectedLocationsSummary()
    }

    /**
     * Non-null from onRecentLocationItemClick until dismissal or a successful save. It carries the
     * recent location the new tag will be built from.
     */
    @Parcelize
    data class CrateLocationTagFromLocationDialogState(
        val recentLocationUiModel: RecentLocationUiModel
    ) : Parcelable

    /**
     * One-shot effects sent through postSideEffect and never stored in State.
     */
    sealed class SelraViaEffect {
        object Dismiss : SelraViaEffect()
        data class NavigateToAddLocationTagScreen(val isStartLocation: Boolean) :
            SelraViaEffect()
    }
}
