/*
 * A map screen's view model for picking a place, a radius and a name, then creating a new location
 * tag or updating an existing one. It keeps screen data in an Orbit container State and sends
 * one-off Effects for camera moves and for closing the screen. Three internal flows feed
 * collectors started in init, which copy their values into State and post camera moves: the chosen
 * radius in metres, the selected target, and the tag being edited. load seeds these flows from a
 * saved tag, from a trip location, or from the first popular place. The user's later picks change
 * them, and save reads their current values to validate and write the tag.
 */
package app.favourites.selecttag

import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.domain.location.ObserveRecentUserLocations
import app.dateformat.formatRelativeTime
import app.format.formatDecimal
import strings.StringResources
import app.format.kilometresToMetres
import app.format.lengthSymbolSmall
import app.format.toFeet
import app.format.toMetres
import app.format.toKilometresFromMetres
import app.location.LocationTagDomain
import app.location.model.CameraPosition2
import app.location.model.ExistingLocationTagMarker
import app.location.model.LocationSearchResultUiModel
import app.location.model.LocationTarget
import app.location.model.RecentLocationUiModel
import app.locationtag.LocationTagRepository
import app.locationtag2.CreateLocationTag
import app.locationtag2.UpsertLocationTag
import app.measureunits.ObserveMeasureUnits
import app.resources.ResourcesProvider
import app.units2.DistanceUnit
import app.units2.MeasureUnits
import app.viewmodel.ScreenTrackable
import geo.GeoPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.parcelize.Parcelize
import com.ionspin.kotlin.bignum.decimal.RoundingMode
import decimal.DecimalValue
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import repository.PlaceSearch
import repository.TripRepository
import status.Status

class SelectLocationTagOnMapViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val observeMeasureUnits: ObserveMeasureUnits,
    private val torraNixRepository: LocationTagRepository,
    private val locationRepository: TripRepository,
    private val createLocationTag: CreateLocationTag,
    private val upsertLocationTag: UpsertLocationTag,
    private val commonAnalytics: AnalyticsLogger,
    private val locationSearchRepository: PlaceSearch,
    private val observeRecentUserLocations: ObserveRecentUserLocations
) : ViewModel(), ContainerHost<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>,
    ScreenTrackable {

    /**
     * Starts from default State, which means the metric slider options and a 300 m radius, until
     * the init collectors and load replace the values.
     */
    override val container = container<State, Effect>(State())

    private val measureUnits = observeMeasureUnits()
    /**
     * Kilometres selects the metric slider options and any other distance unit selects the
     * imperial ones; mapLatest re-derives them whenever the unit setting emits.
     */
    private val radiusOptionsFlow = measureUnits.mapLatest {
        if (it.distanceMeasure == DistanceUnit.Kilometres) RadiusOptions.Metrics() else RadiusOptions.Imperial()
    }

    /**
     * Radius in metres; load and onRadiusChange emit to it, and the 300 here matches the metric
     * default. State.radiusMeters is not derived from it, so the two are set side by side.
     */
    val radiusState = MutableStateFlow(300f)
    /**
     * Null until load or a user pick sets it. save accepts only an Address target here.
     */
    private val selectedLocationState = MutableStateFlow<LocationTarget?>(null)
    /**
     * Emits again whenever either the radius or the unit settings change. It drives the camera,
     * the radius label and the radius that save reads.
     */
    private val radiusAndMeasuresFlow: Flow<Pair<DecimalValue?, DistanceUnit>> =
        combine(radiusState, measureUnits) { radius, measureUnits ->
            val distanceUnit =
                measureUnits.distanceMeasure
            // Pairs the radius, in metres, with the unit used only for its label.
            Pair(DecimalValue.fromFloat(radius), distanceUnit)
        }

    /**
     * Non-null only after load found an existing tag. save uses it to choose between upsert and
     * create, and the marker list leaves it out.
     */
    private val editingLocationTag = MutableStateFlow<LocationTagDomain?>(null)

    /**
     * Compose state bound to the name field, and read by save.
     */
    var locationName: String by mutableStateOf("")
    var locationQuery: String by mutableStateOf("")

    /**
     * Shared by place search and pin drops, so a new query or a dropped pin cancels a search still
     * in flight before it can overwrite the results.
     */
    private var pendingJob: Job? = null
    /**
     * Holds the single popular-place lookup; a new call cancels the previous one.
     */
    private var locationJob: Job? = null

    /**
     * Maps a radius in metres to a camera zoom, smaller circles zooming closer. For example, 250
     * gives 16.5, 300 gives 16.0 because it fails "< 300" but passes "< 400", and 500 gives 15.0.
     */
    private fun zoomForRadius(radius: Float): Float {
        return when {
            radius < 50 -> 19.0f
            radius < 100 -> 17.5f
            radius < 200 -> 17.0f
            radius < 300 -> 16.5f
            radius < 400 -> 16.0f
            else -> 15.0f
        }
    }

    /**
     * Unlocks the inputs so the user can correct the entry, and shows the message; save's
     * validation and failure paths use it.
     */
    private fun showError(error: String) {
        intent {
            reduce { state.copy(lockInputs = false, saveLocationErrorMessage = error) }
        }
    }

    init {
        // move the camera to the selected location
        radiusAndMeasuresFlow
            .debounce(500)
            .combine(selectedLocationState) { (radiusMeters, _), location ->
                intent {
                    // The radius passes through a 500 ms debounce, so a slider drag moves the
                    // camera once after it settles. A new location moves the camera at once with
                    // the last settled radius, and nothing moves while no location is chosen.
                    if (location != null && radiusMeters != null) {
                        postSideEffect(
                            Effect.OnMoveCameraTo(
                                CameraPosition2(
                                    location.latitude,
                                    location.longitude,
                                    zoomForRadius(radiusMeters.floatValue(false))
                                )
                            )
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
        // update bottom text
        selectedLocationState.mapLatest { location ->
            intent {
                // Only an Address target carries text, so a dropped pin shows an empty address
                // line.
                reduce {
                    state.copy(
                        selectedLocation = location,
                        displaySelectedAddress = (location as? LocationTarget.Address)?.address ?: ""
                    )
                }
            }
        }.launchIn(viewModelScope)
        // The slider range and default follow the unit setting.
        radiusOptionsFlow
            .onEach {
                intent { reduce { state.copy(radiusSliderOptions = it) } }
            }.launchIn(viewModelScope)
        // Not debounced, so the label tracks the slider on every change; a null radius shows an
        // empty label.
        radiusAndMeasuresFlow.onEach { (radius, distanceUnit) ->
            intent {
                reduce {
                    state.copy(
                        // Imperial shows the radius in feet, as its slider gives it.
                        displayRadius = (if (distanceUnit == DistanceUnit.Miles) radius?.toFeet()
                            ?.roundToDigitPositionAfterDecimalPoint(1, RoundingMode.ROUND_HALF_TO_EVEN) else radius)
                            ?.formatDecimal() ?: "",
                        displayRadiusUnit = distanceUnit.lengthSymbolSmall()
                    )
                }
            }
        }.launchIn(viewModelScope)

        // collectLatest drops a half-built list when newer recent locations arrive. The relative
        // times are computed when the list emits and are not refreshed until it emits again.
        viewModelScope.launch {
            observeRecentUserLocations()
                .collectLatest { recentLocations ->
                    // Each recent trip end becomes a row: its name, address and when it was visited.
                    val recentLocationUiModels = recentLocations.map {
                        RecentLocationUiModel(
                            it.name, it.address,
                            resourcesProvider.getString(StringResources.RECENT_LOCATION_SUBTITLE, (Clock.System.now() - it.createdAt).formatRelativeTime()),
                            it.point.latitude, it.point.longitude,
                        )
                    }
                    // The empty-list text shows only when there are no recent locations at all.
                    intent {
                        reduce {
                            state.copy(
                                recentLocationUiModels = recentLocationUiModels,
                                showEmptyListText = recentLocations.isEmpty()
                            )
                        }
                    }
                }
        }
        viewModelScope.launch {
            // fetchAll returns a flow, so the markers follow later changes to saved tags.
            val tagsFlow = torraNixRepository.fetchAll()

            editingLocationTag.combine(tagsFlow) { currentTagEditing, tags ->
                // the other saved tags are shown on the map, without the one being edited
                val otherTags = tags.filter { it != currentTagEditing }.map {
                    // Saved radii are kilometres, so a 0.3 tag draws a 300.0 m circle.
                    ExistingLocationTagMarker(
                        it.id,
                        it.name,
                        it.geoPoint.latitude,
                        it.geoPoint.longitude,
                        DecimalValue.fromDouble(it.radius).kilometresToMetres()
                            .doubleValue(false)
                    )
                }
                intent { reduce { state.copy(otherTorraNix = otherTags) } }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Locks inputs first, then seeds the screen according to which kind of LocationTag started it;
     * each branch unlocks again.
     */
    fun load(locationTagArg: LocationTag) = viewModelScope.launch {
        intent { reduce { state.copy(lockInputs = true) } }

        when (locationTagArg) {
            is LocationTag.ExistingLocationTag -> {
                // An id with no stored tag ends in the else branch, which dismisses the screen.
                val locationTag = torraNixRepository.findById(locationTagArg.locationTagId)

                if (locationTag != null) {
                    // The stored radius is in kilometres and the radius here is kept in metres, so
                    // 0.3 km becomes 300 m.
                    val radiusM = DecimalValue.fromDouble(
                        locationTag.radius,
                    ).kilometresToMetres().floatValue(false)
                    // Set before the location, so the marker list drops this tag and save will
                    // upsert instead of create.
                    editingLocationTag.emit(locationTag)

                    locationName = locationTag.name
                    selectedLocationState.emit(
                        LocationTarget.Address(
                            latitude = locationTag.geoPoint.latitude,
                            longitude = locationTag.geoPoint.longitude,
                            address = locationTag.address
                        )
                    )
                    // Triggers the label update and a debounced camera move; the explicit move
                    // below places the camera without waiting 500 ms.
                    radiusState.emit(radiusM)
                    intent {
                        // Also copies the radius into State, which later zoom calculations read.
                        reduce { state.copy(lockInputs = false, radiusMeters = radiusM) }
                        postSideEffect(
                            Effect.OnMoveCameraTo(
                                CameraPosition2(
                                    locationTag.geoPoint.latitude,
                                    locationTag.geoPoint.longitude,
                                    zoomForRadius(radiusM)
                                )
                            )
                        )
                    }
                } else {
                    intent { reduce { state.copy(lockInputs = false) } }
                    // Waits 500 ms after unlocking, then closes the screen.
                    delay(500)
                    intent { postSideEffect(Effect.Dismiss) }
                }
            }

            is LocationTag.NewLocationTagFromLocation -> {
                // A trip location seeds only the place; the radius stays at its current value.
                val location = locationRepository.fetchLocation(locationTagArg.locationId)

                if (location != null) {
                    selectedLocationState.emit(
                        LocationTarget.Address(
                            latitude = location.point.latitude,
                            longitude = location.point.longitude,
                            address = location.address
                        )
                    )
                    intent {
                        reduce { state.copy(lockInputs = false) }
                        postSideEffect(
                            Effect.OnMoveCameraTo(
                                CameraPosition2(
                                    location.point.latitude,
                                    location.point.longitude,
                                    zoomForRadius(state.radiusMeters)
                                )
                            )
                        )
                    }
                } else {
                    intent { reduce { state.copy(lockInputs = false) } }
                    delay(500)
                    intent { postSideEffect(Effect.Dismiss) }
                }
            }

            LocationTag.NoLocationTag -> {
                // Passes false so the popular-place lookup does not move the camera; nothing is
                // selected, and inputs unlock without waiting for the lookup.
                findUserLocation(false)
                intent { reduce { state.copy(lockInputs = false) } }
            }
        }
    }

    fun onSaveConfirmationClick() = viewModelScope.launch {
        save()
    }

    /**
     * Locks inputs and clears the old error. Each failed check calls showError and returns before
     * anything is written.
     */
    private suspend fun save() {
        intent { reduce { state.copy(lockInputs = true, saveLocationErrorMessage = null) } }
        try {
            // Snapshots the edited tag and the name before the suspending steps below.
            val currentTagEditing = editingLocationTag.value
            val locationTagName = locationName

            // validate name
            if (locationTagName.isEmpty()) {
                showError("Location name cannot be empty!")
                return
            }
            // 50 characters is accepted and 51 is rejected.
            if (locationTagName.length > 50) {
                showError("Location name cannot be longer than 50 characters!")
                return
            }
            // firstOrNull waits for the combined flow's first value, which needs both the radius
            // and the unit settings to have emitted.
            val radiusAndMeasures = radiusAndMeasuresFlow.firstOrNull()
            // The radius is in metres and is converted to kilometres here, so 300 m is
            // stored as 0.3; tags keep their radius in kilometres, as the reverse conversions in
            // load and in the marker list show.
            val locationTagRadiusMeters = radiusAndMeasures?.first?.toKilometresFromMetres()
            if (locationTagRadiusMeters == null) {
                showError("Unknown error occurred! Wrong radius.")
                return
            }

            // A dropped pin falls to the else branch and is rejected; only an Address target,
            // which brings an address, can be saved.
            val currentSelectedLocation = selectedLocationState.firstOrNull()
            // Validate location
            val validatedLocationTag = when (currentSelectedLocation) {
                is LocationTarget.Address -> {
                    GeoPoint(currentSelectedLocation.latitude, currentSelectedLocation.longitude)
                }

                else -> {
                    showError("Unknown error occurred! No location selected.")
                    return
                }
            }

            var createdLocationTag: LocationTagDomain? = null
            // Editing keeps the existing tag's other fields, refreshes updatedAt and leaves
            // createdLocationTag null, so the screen dismisses without a result.
            if (currentTagEditing != null) {
                upsertLocationTag.invoke(currentTagEditing.copy(
                    name = locationTagName,
                    address = currentSelectedLocation.address,
                    geoPoint = validatedLocationTag,
                    radius = locationTagRadiusMeters.doubleValue(false),
                    updatedAt = Clock.System.now()
                ))
            } else {
                // A new tag's id is returned to the caller through ExitWithResult.
                createdLocationTag = createLocationTag.invoke(
                    CreateLocationTag.Params(
                        name = locationTagName,
                        address = currentSelectedLocation.address,
                        geoPoint = validatedLocationTag,
                        radius = locationTagRadiusMeters.doubleValue(false)
                    )
                )
            }
            // Hides the name dialog and waits 500 ms before sending the exit effect.
            intent { reduce { state.copy(lockInputs = false, showSetLocationTagNameDialog = false) } }
            delay(500)
            val savedLocationTag = createdLocationTag
            intent {
                postSideEffect(savedLocationTag?.let { Effect.ExitWithResult(it.id) } ?: Effect.Dismiss)
            }
        } catch (e: Exception) {
            // Any exception from the checks or the writes lands here with a connection message,
            // and inputs unlock.
            showError("Server error! Check your Internet connection.")
        }
    }

    /**
     * Also stores the metres value in State for zoom calculations. Metric slider values pass
     * through unchanged.
     */
    fun onRadiusChange(radius: Float) = viewModelScope.launch {
        // The imperial slider gives feet; the radius is kept in metres.
        val radiusMeters = if (container.stateFlow.value.radiusSliderOptions is RadiusOptions.Imperial) {
            DecimalValue.fromFloat(radius).toMetres().floatValue(false)
        } else radius
        radiusState.emit(radiusMeters)
        intent { reduce { state.copy(radiusMeters = radiusMeters) } }
    }

    /**
     * Unlocks inputs once a slider drag ends.
     */
    fun onRadiusChangeFinished() {
        intent { reduce { state.copy(lockInputs = false) } }
    }

    fun onLocationTagNameChanged(newLocationTagName: String) {
        locationName = newLocationTagName
    }

    /**
     * Selecting a recent place closes the search bar; the camera moves through the init collector.
     */
    fun onRecentLocationClick(recentLocationUiModel: RecentLocationUiModel) =
        viewModelScope.launch {
            selectedLocationState.emit(
                LocationTarget.Address(
                    address = recentLocationUiModel.address,
                    latitude = recentLocationUiModel.latitude,
                    longitude = recentLocationUiModel.longitude
                )
            )
            intent { reduce { state.copy(searchBarActive = false) } }
        }

    fun onLocationPinDropped(latitude: Double, longitude: Double) =
        viewModelScope.launch {
            // A pin carries no address, and emitting it moves the camera through the init
            // collector.
            selectedLocationState.emit(LocationTarget.Pin(latitude, longitude))
            // Cancels any running search so its results cannot land after the pin, and clears the
            // search spinner.
            pendingJob?.cancel()
            pendingJob = viewModelScope.launch {
                intent {
                    reduce {
                        state.copy(
                            selectedLocation = LocationTarget.Pin(latitude, longitude),
                            displaySelectedAddress = "",
                            locationSearchInProgress = false
                        )
                    }
                }
            }
        }

    /**
     * Marks a search as running and cancels the previous one, so only the latest query can publish
     * results.
     */
    fun onLocationQueryChanged(query: String) {
        locationQuery = query
        viewModelScope.launch {
            intent { reduce { state.copy(locationSearchInProgress = true) } }
            pendingJob?.cancel()
            if (query.isNotBlank()) {
                pendingJob = viewModelScope.launch {
                    // An empty result list sets the nothing-found flag.
                    val results = locationSearchRepository.searchPlaces(query)
                    intent {
                        reduce {
                            state.copy(
                                locationSearchInProgress = false,
                                locationSearchNothingFound = results.isEmpty(),
                                locationSearchResultsListUiModel = results.map { LocationSearchResultUiModel(it.address, it.latitude, it.longitude) }
                            )
                        }
                    }
                }
            } else {
                // A blank query runs no search and clears the results and both flags.
                intent {
                    reduce {
                        state.copy(
                            locationSearchInProgress = false,
                            locationSearchNothingFound = false,
                            locationSearchResultsListUiModel = emptyList()
                        )
                    }
                }
            }
        }
    }

    fun onResultSelected(locationSearchResultUiModel: LocationSearchResultUiModel) =
        viewModelScope.launch {
            // Puts the chosen address into the search text, selects it, closes the bar and clears
            // the list.
            locationQuery = locationSearchResultUiModel.address
            selectedLocationState.emit(
                LocationTarget.Address(
                    address = locationSearchResultUiModel.address,
                    latitude = locationSearchResultUiModel.latitude,
                    longitude = locationSearchResultUiModel.longitude
                )
            )
            intent {
                reduce {
                    state.copy(searchBarActive = false, locationSearchResultsListUiModel = emptyList())
                }
            }
        }

    fun onMyLocationClick() {
        findUserLocation()
    }

    /**
     * Takes the first popular place and moves the camera there only when asked to and when one
     * exists; it never changes the selected location.
     */
    private fun findUserLocation(moveMapToFoundedLocation: Boolean = true) {
        // Clears a spinner that a cancelled lookup may have left on.
        intent { reduce { state.copy(showMyLocationLoading = false) } }
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            intent { reduce { state.copy(showMyLocationLoading = true) } }
            val first = locationSearchRepository.getPopularPlaces().firstOrNull()
            intent { reduce { state.copy(showMyLocationLoading = false) } }
            first?.let {
                intent {
                    if (moveMapToFoundedLocation) {
                        postSideEffect(Effect.OnMoveCameraTo(CameraPosition2(it.latitude, it.longitude, zoomForRadius(state.radiusMeters))))
                    }
                }
            }
        }
    }

    /**
     * Logs the screen under a fixed analytics name.
     */
    override fun trackScreenView() {
        commonAnalytics.logScreen("favourite_locations_search")
    }

    /**
     * Leaving the map without saving: the screen closes with no place id.
     */
    fun onExitRequest() = intent { postSideEffect(Effect.Cancel) }

    /**
     * Both open the name dialog, but only onSaveLocationClick also clears an earlier save error.
     */
    fun onSaveLocationClick() = showSaveDialog()
    fun onShowLocationTagNameDialog() = showLocationTagNameDialog()
    fun onSaveDialogDismissed() = hideSaveDialog()

    private fun showSaveDialog() {
        intent { reduce { state.copy(showSetLocationTagNameDialog = true, saveLocationErrorMessage = null) } }
    }

    private fun showLocationTagNameDialog() {
        intent { reduce { state.copy(showSetLocationTagNameDialog = true) } }
    }

    private fun hideSaveDialog() {
        intent { reduce { state.copy(showSetLocationTagNameDialog = false, saveLocationErrorMessage = null) } }
    }

    /**
     * Search result and recent-place picks also set this to false.
     */
    fun setSearchBarActive(active: Boolean) {
        intent { reduce { state.copy(searchBarActive = active) } }
    }

    companion object {}

    /**
     * Dismiss follows an update or a failed load, ExitWithResult follows a create, Cancel follows
     * an exit request, and OnMoveCameraTo positions the map.
     */
    sealed class Effect {
        object Dismiss : Effect()
        object Cancel : Effect()
        data class ExitWithResult(val locationTagId: String) : Effect()
        data class OnMoveCameraTo(val cameraPosition: CameraPosition2) : Effect()
    }

    /**
     * Parcelable screen state. displayRadius and radiusMeters default from the slider options'
     * default radius, so a fresh State shows 300 with the kilometre symbol.
     */
    @Parcelize
    data class State(
        val status: Status? = null,
        val lockInputs: Boolean = false,
        val showEmptyListText: Boolean = false,
        val displaySelectedAddress: String = "",
        val radiusSliderOptions: SelectLocationTagOnMapViewModel.RadiusOptions = RadiusOptions.Metrics(),
        val displayRadius: String = DecimalValue.fromFloat(radiusSliderOptions.defaultRadius).formatDecimal(),
        val displayRadiusUnit: String = DistanceUnit.Kilometres.lengthSymbolSmall(),
        val selectedLocation: LocationTarget? = null,
        val radiusMeters: Float = radiusSliderOptions.defaultRadius,
        val recentLocationUiModels: List<RecentLocationUiModel> = emptyList(),
        val showMyLocationLoading: Boolean = false,
        val otherTorraNix: List<ExistingLocationTagMarker> = emptyList(),
        val locationSearchInProgress: Boolean = false,
        val locationSearchNothingFound: Boolean = false,
        val locationSearchResultsListUiModel: List<LocationSearchResultUiModel> = emptyList(),
        val searchBarActive: Boolean = false,
        val showSetLocationTagNameDialog: Boolean = false,
        val saveLocationErrorMessage: String? = null,
    ) : Parcelable

    /**
     * Slider settings in the slider's own unit: metres for Metrics, and feet for Imperial, which
     * onRadiusChange converts to metres.
     */
    sealed class RadiusOptions : Parcelable {
        abstract val steps: Int
        abstract val minRadius: Float
        abstract val maxRadius: Float
        abstract val defaultRadius: Float

        @Parcelize
        data class Metrics(
            override val steps: Int = 17,
            override val minRadius: Float = 50f,
            override val maxRadius: Float = 500f,
            override val defaultRadius: Float = 300f
        ) :
            RadiusOptions()

        @Parcelize
        data class Imperial(
            override val steps: Int = 15,
            override val minRadius: Float = 200f,
            override val maxRadius: Float = 1600f,
            override val defaultRadius: Float = 1000f
        ) :
            RadiusOptions()
    }
}
