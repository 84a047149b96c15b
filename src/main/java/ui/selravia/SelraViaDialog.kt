/*
 * Renders a bottom-sheet picker of location tags and recent locations, driven by an Orbit view
 * model created for the given LocationType. SelectLocationBottomSheetDialog does the wiring: it
 * reads the view model's state, turns its side effects into calls to the caller's navigate and
 * dismiss callbacks, and hands view model method references to SelectLocationContent.
 * SelectLocationContent keeps no state of its own and draws only from the state it is given. User
 * taps go up through those callbacks into the view model, and the state it then emits comes back
 * down on recomposition.
 */
package ui.selravia

import app.analytics.logScreenViewEvent as screenViewEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import selraVia.LocationTagCard as LocationTagItem
import components.RecentLocationListItem
import components.SelectedLocationsSection
import ui.dialogs.bottomSheetDialog as RnDialog
import locationtag.CreateNewLocationTagFromLocationDialog as CreateLocationTagFromLocationDialog
import app.location3.LocationTagUiModel
import app.location3.RecentLocationUiModel
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import resources.R
import ui.selravia.SelraViaDialogViewModel.LocationType
import ui.selravia.SelraViaDialogViewModel.SelraViaEffect
import ui.selravia.SelraViaDialogViewModel.State as SelraViaState
import ui.selravia.SelraViaDialogViewModel.SelectedLocationsSummary
import ui.selravia.SelraViaDialogViewModel as SelraViaViewModel

/**
 * The caller's callbacks are reached only through view model side effects, never directly from the
 * UI, so the view model decides when to dismiss or navigate.
 */
@Composable
fun SelectLocationBottomSheetDialog(
    mode: LocationType,
    onNavigateToAddLocationTagScreen: (isStartLocation: Boolean) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Passes mode as the argument, so the view model it gets back is built for this LocationType.
    val viewModel: SelraViaViewModel by rememberViewModel(arg = mode)
    // Reads the current value, so this function recomposes each time the view model emits a new
    // state.
    val state = viewModel.collectAsState().value

    // Called in the composable body rather than inside an effect, so it runs on every
    // recomposition of this function.
    screenViewEvent(viewModel)

    // The when covers both effect kinds shown here. The NavigateToAddLocationTagScreen flag is
    // passed on unchanged to the caller.
    viewModel.collectSideEffect {
        when (it) {
            SelraViaEffect.Dismiss -> onDismissRequest.invoke()

            is SelraViaEffect.NavigateToAddLocationTagScreen ->
                onNavigateToAddLocationTagScreen.invoke(it.isStartLocation)
        }
    }

    // The create-tag dialog exists only while this state value is non-null, so clearing it in the
    // view model closes the dialog. The click handler ignores its second argument and sends the
    // recent location captured from this selection together with the typed name.
    state.crateLocationTagFromLocationDialogState
        ?.let { selection ->
            CreateLocationTagFromLocationDialog(
                recentLocationUiModel = selection.recentLocationUiModel,
                errorMessage = state.saveLocationDialogError,
                onCreateNewLocationTagClick = { name, _ -> viewModel.onCreateNewLocationTagFromLocationClick(name, selection.recentLocationUiModel) },
                onDismissRequest = {
                    viewModel.dismissCreateNewLocationTagFromLocationDialog()
                }
            )
        }

    // Composed after the optional create-tag dialog, so both can be in the composition at once.
    SelectLocationContent(
        state = state,
        onRecentLocationItemClick = viewModel::onRecentLocationItemClick,
        onLocationTagItemClick = viewModel::onLocationTagItemClicked,
        onCreateLocationTagClick = viewModel::onCreateLocationTagClicked,
        onDeleteSelectedLocation = viewModel::onDeleteSelectedLocation,
        onDismissRequest = viewModel::onDismissClicked,
    )
}

/**
 * All visible content sits inside the bottom-sheet dialog, whose title comes from state.
 */
@Composable
internal fun SelectLocationContent(
    state: SelraViaState,
    onRecentLocationItemClick: (RecentLocationUiModel) -> Unit,
    onLocationTagItemClick: (LocationTagUiModel) -> Unit,
    onCreateLocationTagClick: () -> Unit,
    onDeleteSelectedLocation: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    RnDialog(
        title = state.title,
        onDismissRequest = onDismissRequest,
        content = {
            Column {
                // With NoLocations, a create-tag button and a hint stand in for the
                // selected-locations section. Any other summary goes to SelectedLocationsSection.
                if (state.selectedLocationsSummary is SelectedLocationsSummary.NoLocations) {
                    Column(
                        modifier = Modifier.Companion
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tapping this surface calls onCreateLocationTagClick, which the caller
                        // routes to the view model's create handler.
                        Surface(
                            onClick = onCreateLocationTagClick,
                            modifier = Modifier.Companion
                                .height(54.dp)
                                .fillMaxWidth(),
                            shape = MaterialTheme.shapes.large,
                            tonalElevation = 2.dp
                        ) {
                            Box(contentAlignment = Alignment.Center) {
                                Text(text = stringResource(R.string.create_location_tag))
                            }
                        }
                        Text(
                            text = stringResource(R.string.no_locations_selected),
                            modifier = Modifier.Companion
                                .padding(top = 12.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                } else {
                    // Only the delete callback is passed here, so this section cannot select or
                    // add locations.
                    SelectedLocationsSection(
                        locationsSummary = state.selectedLocationsSummary,
                        onDeleteSelectedLocationClick = onDeleteSelectedLocation
                    )
                }
                // Alpha is applied before padding, so the 0.24 fade covers the padded divider.
                HorizontalDivider(
                    modifier = Modifier.Companion
                        .alpha(0.24f)
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                )
                // Bottom padding is the navigation bar inset plus 4dp. With a 24dp inset, that
                // comes to 28dp.
                LazyColumn(
                    modifier = Modifier.Companion
                        .fillMaxWidth(),
                    // Keeps the last item clear of the navigation bar
                    contentPadding = PaddingValues(
                        top = 12.dp,
                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 4.dp
                    )
                ) {
                    item {
                        Text(
                            text = stringResource(R.string.location_tags),
                            style = MaterialTheme.typography.titleSmall
                        )
                    }

                    // The hint shows while the user has no places yet.
                    if (state.isTorraNixListEmpty) {
                        item {
                            Text(
                                text = stringResource(R.string.no_location_tags),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }

                    // Each tag becomes its own lazy item. The spacing uses the index within this
                    // list, so the first tag gets 0dp on top and every later tag gets 8dp.
                    state.listOfTorraNix
                        .forEachIndexed { index, tag ->
                            item {
                                // Clicks send the tag's UI model back through
                                // onLocationTagItemClick.
                                LocationTagItem(
                                    modifier = Modifier.Companion
                                        .padding(top = if (index == 0) 0.dp else 8.dp)
                                        .fillMaxWidth(),
                                    locationTagUiModel = tag,
                                    onItemClicked = onLocationTagItemClick
                                )
                            }
                        }

                    // The recent locations heading and items appear only when
                    // listOfRecentLocations is not empty.
                    if (state.listOfRecentLocations.isNotEmpty()) {
                        item {
                            Text(
                                text = stringResource(R.string.recent_locations),
                                style = MaterialTheme.typography.titleSmall
                            )
                        }

                        // The index restarts at 0 here, so the first recent item has no top
                        // padding even though it follows a heading. An item at index 3 gets 8dp.
                        state.listOfRecentLocations
                            .forEachIndexed { index, recent ->
                                item {
                                    // Clicks send the recent location's UI model back through
                                    // onRecentLocationItemClick.
                                    RecentLocationListItem(
                                        modifier = Modifier.Companion
                                            .padding(top = if (index == 0) 0.dp else 8.dp)
                                            .fillMaxWidth(),
                                        recentLocation = recent,
                                        onListItemClick = onRecentLocationItemClick
                                    )
                                }
                            }
                    }
                }
            }
        }
    )
}
