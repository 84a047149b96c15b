/*
 * Backs a screen listing saved location tags, with Orbit MVI holding the screen's State and
 * sending navigation Effects. On creation it collects the repository's tag stream, sorts each
 * emission newest first, maps it to UI models and writes it into State. Deleting takes two steps:
 * onDeleteClick only opens the confirmation dialog held in State, and onConfirmDeleteClick runs
 * the delete and reports the result through status. The list in State changes only when the
 * repository stream emits again.
 */
package app.torranix

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.location.LocationTagDomain
import app.locationtag.LocationTagRepository
import app.resources.ResourcesProvider
import app.locationtag.ui.LocationTagUiModel
import app.locationtag.ui.toLocationTagUiModel
import app.locationtag2.DeleteLocationTag
import app.viewmodel.ScreenTrackable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import status.Status

internal class TorraNixListViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val torraNixRepository: LocationTagRepository,
    private val commonAnalytics: AnalyticsLogger,
    private val deleteLocationTag: DeleteLocationTag,
) : ViewModel()
    , ContainerHost<TorraNixListViewModel.State, TorraNixListViewModel.Effect>
    , ScreenTrackable {

    /**
     * Starts from the default State: no status, empty list, no dialog, and showEmptyListText false
     * until the first emission arrives.
     */
    override val container = container<State, Effect>(State())

    init {
        viewModelScope.launch {
            // collectLatest drops work on an older emission once a newer one arrives. Each
            // emission replaces the whole list, and an empty emission turns showEmptyListText on.
            torraNixRepository.fetchAll().collectLatest { locations ->
                val favouriteLocationUiModels = locations
                    .sortedWith(LocationComparator())
                    .map { it.toLocationTagUiModel() }

                intent {
                    reduce {
                        state.copy(
                            showEmptyListText = favouriteLocationUiModels.isEmpty(),
                            locations = favouriteLocationUiModels
                        )
                    }
                }
            }
        }
    }

    // Orders location tags by createdAt, descending.
    private class LocationComparator : Comparator<LocationTagDomain> {
        /**
         * The arguments are swapped so that larger createdAt values sort first. For example, with
         * 5 and 3, compare(5, 3) calls compareValues(3, 5), which is negative, so 5 comes first.
         */
        override fun compare(one: LocationTagDomain, another: LocationTagDomain) =
            compareValues(another.createdAt, one.createdAt)
    }

    /**
     * Returns the launched Job. Any Exception from the delete clears the dialog and sets a Failure
     * status, and the list is left unchanged.
     */
    fun onConfirmDeleteClick(locationTagUiModel: LocationTagUiModel) = viewModelScope.launch {
        try {
            deleteLocationTag.invoke(locationTagUiModel.id)

            intent {
                reduce {
                    state.copy(confirmDeleteDialog = null, status = Status.Ready)
                }
                // Ready is shown for 500 ms and then reset to null, so the success status only
                // appears briefly.
                delay(timeMillis = 500)
                reduce {
                    state.copy(status = null)
                }
            }
        } catch (e: Exception) {
            intent {
                reduce {
                    state.copy(
                        confirmDeleteDialog = null,
                        status = Status.Failure(message = "Something went wrong.")
                    )
                }
            }
        }
    }

    /**
     * Deletes nothing itself. The delete runs only if the UI later calls onConfirmDeleteClick with
     * the tag held in the dialog.
     */
    fun onDeleteClick(locationTagUiModel: LocationTagUiModel) {
        showDeleteDialog(locationTagUiModel)
    }

    fun onLocationTagClick(locationTagUiModel: LocationTagUiModel) {
        intent { postSideEffect(Effect.EditLocation(locationTagUiModel.id)) }
    }

    private fun hideDeleteDialog() {
        intent { reduce { state.copy(confirmDeleteDialog = null) } }
    }

    private fun showDeleteDialog(locationTagUiModel: LocationTagUiModel) {
        intent { reduce { state.copy(confirmDeleteDialog = ConfirmDeleteDialog(locationTagUiModel)) } }
    }

    override fun trackScreenView() {
        // Logs the screen view under a fixed screen name.
        commonAnalytics.logScreen("favourite_locations_list")
    }

    @Parcelize
    internal data class State(
        val status: Status? = null,
        val showEmptyListText: Boolean = false,
        val locations: List<LocationTagUiModel> = emptyList(),
        val confirmDeleteDialog: ConfirmDeleteDialog? = null
    ) : Parcelable

    @Parcelize
    internal data class ConfirmDeleteDialog(val locationTagUiModel: LocationTagUiModel) :
        Parcelable

    sealed class Effect {
        object ExitScreen : Effect()
        object CreateNewLocation : Effect()
        data class EditLocation(public val locationTagId: String) : Effect() {
            /**
             * Only the printed text differs from the data-class default; equality still compares
             * locationTagId.
             */
            override fun toString(): String {
                return "NavigateToEditFavouriteLocationDetailsScreen(locationTagId=$locationTagId)"
            }
        }
    }

    fun dismissDeleteDialog() = hideDeleteDialog()
    fun onCreateNewFavouriteLocationClick() {
        intent { postSideEffect(Effect.CreateNewLocation) }
    }

    fun onExitClicked() {
        intent { postSideEffect(Effect.ExitScreen) }
    }
}
