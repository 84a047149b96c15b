/*
 * Shows a full-screen Google Map where the user picks a point and a radius for a location tag,
 * with a search bar above it for address search and recent locations. SelectLocationTagOnMapScreen
 * binds to SelectLocationTagOnMapViewModel: it starts loading from the given tag, reads the view
 * model's State, turns its one-shot effects into camera moves or an exit callback, and passes the
 * view model's handlers down. SelectLocationTagOnMapScreenContent draws only from State and the
 * query string and reports each user action through its lambdas. The CameraPositionState is
 * created in the screen and shared between the effect handler, which moves it, and the map, which
 * shows it.
 */
package app.favourites.selecttag

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.MyLocation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CancellationException
import org.kodein.di.compose.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.favourites.R
import app.resources.R as CommonR
import ui.dialogs.AppIconButton
import app.location.composables.LocationSearchResultCard
import app.location.composables.NoLocationInfoBox
import app.location.composables.RecentLocationCard
import app.location.composables.SelectedLocationBox
import t9.SetLocationTagNameDialog
import ui.dialogs.StateDialog
import app.location.model.LocationSearchResultUiModel
import app.location.model.RecentLocationUiModel
import app.analytics.logScreenViewEvent
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State

/**
 * Wires the view model to the UI and turns its effects into navigation. onExitRequest gets the
 * saved tag id on ExitWithResult and null on Dismiss or Cancel, so the caller can tell a saved tag
 * from a plain exit.
 */
@Composable
fun SelectLocationTagOnMapScreen(
    locationTagArg: LocationTag,
    onNavigateToSetLocationNameDialog: () -> Unit,
    onExitRequest: (String?) -> Unit,
) {
    // Obtained through Kodein's rememberViewModel, so recomposition reuses the same instance
    // instead of creating a new one.
    val selectLocationTagOnMapViewModel by rememberViewModel<SelectLocationTagOnMapViewModel>()
    // Reading value here makes the whole screen recompose whenever the view model emits a new
    // State.
    val state = selectLocationTagOnMapViewModel.collectAsState().value
    // Created at this level so that the side-effect handler below and the map draw on the same
    // camera.
    val cameraPositionState = rememberCameraPositionState()

    logScreenViewEvent(selectLocationTagOnMapViewModel)

    // Keyed on the argument: load runs once when the screen enters composition, and runs again,
    // cancelling the earlier coroutine, only if a different LocationTag is passed.
    LaunchedEffect(locationTagArg) {
        selectLocationTagOnMapViewModel.load(locationTagArg)
    }

    // System back is handed to the view model instead of popping the screen; leaving happens
    // later, when the view model sends one of the exit effects handled below.
    BackHandler {
        selectLocationTagOnMapViewModel.onExitRequest()
    }

    // Effects are one-shot events, unlike State, so a camera move or exit fires once per emission
    // and is not replayed on recomposition.
    selectLocationTagOnMapViewModel.collectSideEffect { effect ->
        when (effect) {
            is Effect.OnMoveCameraTo -> {
                try {
                    // Bearing and tilt are fixed at 0, in line with the map settings below that
                    // turn off rotation and tilt gestures.
                    val cameraPosition = CameraPosition(
                        LatLng(
                            effect.cameraPosition.latitude,
                            effect.cameraPosition.longitude
                        ),
                        effect.cameraPosition.zoom,
                        0f,
                        0f
                    )
                    // Animated moves take 1000 ms; otherwise the position is assigned directly and
                    // the camera jumps with no animation.
                    if (effect.cameraPosition.withAnimation) {
                        // animate suspends until the move ends and throws CancellationException
                        // when the move is interrupted, for example by the user dragging the map;
                        // the catch absorbs it so the exception does not escape the effect
                        // collector.
                        cameraPositionState.animate(
                            CameraUpdateFactory.newCameraPosition(cameraPosition),
                            durationMs = 1000,
                        )
                    } else {
                        cameraPositionState.position = cameraPosition
                    }
                } catch (e: CancellationException) {
                    // An interrupted camera move is ignored
                }
            }

            // Dismiss and Cancel both exit without a result by passing null, so the caller sees
            // them the same way.
            Effect.Dismiss -> onExitRequest(null)
            is Effect.ExitWithResult -> onExitRequest(effect.locationTagId)
            Effect.Cancel -> onExitRequest(null)
        }
    }

    // The naming dialog is shown only while the State flag is set; the name text comes from the
    // view model's locationName rather than from State, and the selected address is passed as the
    // hint.
    if (state.showSetLocationTagNameDialog) {
        // Its save goes to onSaveConfirmationClick, a separate handler from the
        // onSaveLocationClick wired to the bottom panel below.
        SetLocationTagNameDialog(
            onLocationTagNameChanged = selectLocationTagOnMapViewModel::onLocationTagNameChanged,
            name = selectLocationTagOnMapViewModel.locationName,
            hint = state.displaySelectedAddress,
            onSaveClick = { selectLocationTagOnMapViewModel.onSaveConfirmationClick() },
            onDismissClick = selectLocationTagOnMapViewModel::onSaveDialogDismissed,
        )
    }

    // The status dialog is shown as long as state.status is non-null; its dismiss lambda is empty,
    // so any dismiss request from the dialog is ignored here and the dialog goes away only when
    // the view model clears status.
    state.status?.let { status ->
        StateDialog(
            onDismissRequest = {},
            status = status,
        )
    }

    // Each action is passed as a view model method reference, so the content holds no screen data
    // of its own beyond the search bar's back and clear button handling.
    SelectLocationTagOnMapScreenContent(
        state = state,
        query = selectLocationTagOnMapViewModel.locationQuery,
        cameraPositionState = cameraPositionState,
        onExitClicked = selectLocationTagOnMapViewModel::onExitRequest,
        onResultClick = selectLocationTagOnMapViewModel::onResultSelected,
        onRecentLocationClick = selectLocationTagOnMapViewModel::onRecentLocationClick,
        onMyLocationClick = selectLocationTagOnMapViewModel::onMyLocationClick,
        onRadiusChange = selectLocationTagOnMapViewModel::onRadiusChange,
        onLocationQueryChanged = selectLocationTagOnMapViewModel::onLocationQueryChanged,
        onSaveClick = selectLocationTagOnMapViewModel::onSaveLocationClick,
        onLocationPinDropped = selectLocationTagOnMapViewModel::onLocationPinDropped,
        onSearchBarActiveChange = selectLocationTagOnMapViewModel::setSearchBarActive,
    )
}

/**
 * Lays out a search bar as the top bar, with the map, a my-location button and a bottom info panel
 * beneath it, all driven by state and query.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectLocationTagOnMapScreenContent(
    modifier: Modifier = Modifier,
    state: State,
    query: String,
    cameraPositionState: CameraPositionState,
    onExitClicked: () -> Unit,
    onResultClick: (LocationSearchResultUiModel) -> Unit,
    onRecentLocationClick: (RecentLocationUiModel) -> Unit,
    onLocationPinDropped: (Double, Double) -> Unit,
    onMyLocationClick: () -> Unit,
    onRadiusChange: (Float) -> Unit,
    onLocationQueryChanged: (String) -> Unit,
    onSearchBarActiveChange: (Boolean) -> Unit,
    onSaveClick: () -> Unit,
) {
    // Recomputed only when state.selectedLocation changes, converting it to a Maps LatLng; null
    // means no pin and no radius circle are drawn.
    val selectedLatLang by remember(state.selectedLocation) {
        mutableStateOf(state.selectedLocation?.let { LatLng(it.latitude, it.longitude) })
    }
    // Animates between 12 dp while the bar is collapsed and 0 dp while active, so the active
    // search view grows to the screen edges instead of snapping.
    val searchBarHorizontalPadding by animateDpAsState(
        targetValue = if (state.searchBarActive) 0.dp else 12.dp,
        label = "searchBarHorizontalPadding",
    )

    // The map is placed in the content slot without innerPadding, so it extends under the search
    // bar, while the overlay Box uses innerPadding to keep its controls below the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            SearchBar(
                query = query,
                onQueryChange = onLocationQueryChanged,
                onSearch = {},
                active = state.searchBarActive,
                onActiveChange = onSearchBarActiveChange,
                modifier = Modifier
                    .padding(horizontal = searchBarHorizontalPadding)
                    .fillMaxWidth(),
                placeholder = {
                    Text(
                        text = stringResource(R.string.search),
                    )
                },
                leadingIcon = {
                    AppIconButton(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = stringResource(CommonR.string.back),
                        onClick = {
                            if (state.searchBarActive) {
                                // While the search view is open, back collapses it instead of
                                // leaving the screen; a second back then reaches onExitClicked.
                                onSearchBarActiveChange(false)
                            } else {
                                onExitClicked()
                            }
                        },
                    )
                },
                trailingIcon = {
                    if (state.searchBarActive) {
                        // Active with an empty query shows no trailing icon, active with text
                        // shows a clear button that sends an empty query, and collapsed shows a
                        // search icon that opens the search view.
                        if (query.isNotEmpty()) {
                            AppIconButton(
                                imageVector = Icons.Filled.Clear,
                                contentDescription = null,
                                onClick = {
                                    onLocationQueryChanged("")
                                },
                            )
                        }
                    } else {
                        AppIconButton(
                            imageVector = Icons.Filled.Search,
                            contentDescription = null,
                            onClick = {
                                onSearchBarActiveChange(true)
                            },
                        )
                    }
                },
                shape = MaterialTheme.shapes.medium,
                tonalElevation = 0.dp,
            ) {
                // imePadding keeps the last list items above the on-screen keyboard while typing.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .imePadding(),
                    contentPadding = PaddingValues(12.dp),
                ) {
                    // Only the first matching branch is shown, in priority order: progress,
                    // nothing found, results, recent locations, then the empty message. For
                    // example, with a search running and three recent locations stored, only the
                    // spinner appears.
                    when {
                        state.locationSearchInProgress -> {
                            item {
                                ListInfoBox {
                                    CircularProgressIndicator()
                                }
                            }
                        }

                        state.locationSearchNothingFound -> {
                            item {
                                ListInfoBox {
                                    Text(text = stringResource(R.string.location_search_nothing_found))
                                }
                            }
                        }

                        state.locationSearchResultsListUiModel.isNotEmpty() -> {
                            // Each result becomes its own lazy item, one card per entry, each with
                            // 8 dp of top spacing.
                            state.locationSearchResultsListUiModel.forEach {
                                item {
                                    LocationSearchResultCard(
                                        modifier = Modifier.padding(top = 8.dp),
                                        result = it,
                                        onClick = {
                                            onResultClick(it)
                                        },
                                    )
                                }
                            }
                        }
                        // Recent locations appear only when there are no search results, under a
                        // heading item, with one card per entry.
                        state.recentLocationUiModels.isNotEmpty() -> {
                            item {
                                Text(text = stringResource(R.string.recently_searched))
                            }
                            state.recentLocationUiModels.forEach {
                                item {
                                    RecentLocationCard(
                                        modifier = Modifier.padding(top = 8.dp),
                                        recentLocationUiModel = it,
                                        onClick = {
                                            onRecentLocationClick(it)
                                        },
                                    )
                                }
                            }
                        }
                        else -> {
                            // Reached only when no search is running, nothing-found is not set and
                            // both lists are empty.
                            item {
                                ListInfoBox {
                                    Text(text = stringResource(R.string.no_recent_searches))
                                }
                            }
                        }
                    }
                }
            }
        },
    ) { innerPadding ->
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = MapProperties(
                isMyLocationEnabled = true,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map_style),
            ),
            uiSettings = MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
            ),
            onMapLongClick = { latLng ->
                onLocationPinDropped(latLng.latitude, latLng.longitude)
            },
        ) {
            // The pin for the current choice, which a long press on the map sets through
            // onLocationPinDropped, with a circle whose radius is radiusMeters converted from
            // Float to Double; Maps circle radii are in meters, so 250f draws a 250 m radius.
            selectedLatLang?.let {
                Marker(state = MarkerState(position = it))
                Circle(
                    center = it,
                    fillColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.24f),
                    radius = state.radiusMeters.toDouble(),
                    strokeColor = MaterialTheme.colorScheme.primary,
                )
            }
            // Each entry in otherTorraNix is drawn as a flat marker with its label as title and
            // address as snippet, plus a circle of its own radius; the 0.08 fill and 0.56 outline
            // alpha make these fainter than the selected pin's 0.24 fill.
            state.otherTorraNix.forEach {
                val latLang = LatLng(it.latitude, it.longitude)
                Marker(
                    state = MarkerState(latLang),
                    flat = true,
                    snippet = it.address,
                    title = it.label,
                )
                Circle(
                    center = latLang,
                    fillColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.08f),
                    radius = it.radius,
                    strokeColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.56f),
                )
            }
        }
        // Placed after the map in the same content slot, so it is drawn on top of it; fillMaxSize
        // lets the children align to the top-end and bottom-center corners.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // The map's own my-location button is turned off in the map settings while its
            // location dot stays on; this button takes its place and sends the request to
            // onMyLocationClick.
            FloatingActionButton(
                onClick = onMyLocationClick,
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.TopEnd),
                shape = CircleShape,
                elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 0.dp),
            ) {
                // The 24 dp spinner matches the default icon size, so the button keeps the same
                // look while loading.
                if (state.showMyLocationLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 3.dp,
                        strokeCap = StrokeCap.Round,
                    )
                } else {
                    Icon(
                        imageVector = Icons.Outlined.MyLocation,
                        contentDescription = null,
                    )
                }
            }
            // With a selection, the bottom panel shows it with the radius control and save button;
            // otherwise a hint box sits 64 dp above the bottom edge.
            if (state.selectedLocation != null) {
                SelectedLocationBox(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    selectedLocation = state.selectedLocation,
                    state = state,
                    onRadiusChange = onRadiusChange,
                    onSaveClick = onSaveClick,
                )
            } else {
                NoLocationInfoBox(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 64.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}

/**
 * Fixed-height 96 dp full-width row with centered content, used for the spinner and the
 * single-message states in the search list so each of those states takes the same space.
 */
@Composable
private fun ListInfoBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .height(96.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
        content = content,
    )
}
