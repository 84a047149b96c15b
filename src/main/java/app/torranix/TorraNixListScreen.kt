/*
 * Shows a list of location tags with actions to create, open and delete them, connecting an Orbit
 * view model to Compose UI. torraNixListScreen gets the view model and collects its state. It
 * turns the view model's side effects into the navigation callbacks. When the state holds them, it
 * overlays a status dialog and a delete confirmation dialog. TorraNixListScreenContent only draws
 * the top bar and list from that state and passes each click back to a view model method. A delete
 * click goes to onDeleteClick, but the removal is requested only from the confirm button of the
 * dialog shown while confirmDeleteDialog is non-null.
 */
package app.torranix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.logScreenViewEvent
import app.locations.ui.LocationTagSummaryCard
import app.locationtag.ui.LocationTagUiModel
import app.resources.R
import org.kodein.di.compose.viewmodel.rememberViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import ui.dialogs.ActionDialog
import ui.dialogs.AppIconButton
import ui.dialogs.StateDialog
import ui.dialogs.annotatedStringResource
import ui.dialogs.annotatedStringResource as annotatedStringResourceWithArgs

/**
 * The three navigation callbacks are called only from view model side effects, never straight from
 * a click handler.
 */
@Composable
fun torraNixListScreen(
    onNavigateToLocationTag: (locationTagId: String) -> Unit,
    onNavigateToCreateNewLocationTag: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // rememberViewModel resolves the view model through Kodein and remembers it, so recomposition
    // reuses the same instance.
    val viewModel: TorraNixListViewModel by rememberViewModel()
    // Reading value here makes the whole screen recompose whenever the view model publishes a new
    // State.
    val state = viewModel.collectAsState().value
    logScreenViewEvent(viewModel)
    // Each one-shot effect maps to exactly one navigation callback; only EditLocation carries
    // data, the id of the tag to open.
    viewModel.collectSideEffect { effect ->
        when(effect) {
            is TorraNixListViewModel.Effect.EditLocation -> onNavigateToLocationTag(effect.locationTagId)
            TorraNixListViewModel.Effect.CreateNewLocation -> onNavigateToCreateNewLocationTag()
            TorraNixListViewModel.Effect.ExitScreen -> onNavigateBack()
        }
    }
    // onDismissRequest does nothing, so the user cannot close this dialog; it stays until the view
    // model sets status back to null.
    if (state.status != null) {
        StateDialog(
            onDismissRequest = {},
            status = state.status
        )
    }
    if (state.confirmDeleteDialog != null) {
        // Cancel and an outside dismissal both go to dismissDeleteDialog. Confirm passes the model
        // stored in confirmDeleteDialog, not a list item, so the tag removed is the one named in
        // the dialog text.
        ActionDialog.show(
            onDismissRequest = viewModel::dismissDeleteDialog,
            title = stringResource(R.string.delete_title),
            actions = {
                TextButton(
                    onClick = viewModel::dismissDeleteDialog,
                    modifier = Modifier.padding(end = 16.dp),
                    shape = MaterialTheme.shapes.small
                ) {
                    Text(stringResource(R.string.cancel))
                }
                TextButton(
                    onClick = { viewModel.onConfirmDeleteClick(state.confirmDeleteDialog.locationTagUiModel) },
                    shape = MaterialTheme.shapes.small
                ) {
                    Text(stringResource(R.string.delete))
                }
            },
            content = {
                Text(
                    text = annotatedStringResourceWithArgs(R.string.delete_text, state.confirmDeleteDialog.locationTagUiModel.displayName),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
    // Every handler is a view model method reference, so the content composable holds no state of
    // its own.
    TorraNixListScreenContent(
        state = state,
        onExitClicked = viewModel::onExitClicked,
        onCreateNewLocationTagClick = viewModel::onCreateNewFavouriteLocationClick,
        onLocationTagClick = viewModel::onLocationTagClick,
        onDeleteClick = viewModel::onDeleteClick,
    )

}

/**
 * Takes State and plain lambdas, so it can be shown with any state; the opt-in covers the
 * experimental CenterAlignedTopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TorraNixListScreenContent(
    modifier: Modifier = Modifier,
    state: TorraNixListViewModel.State,
    onExitClicked: () -> Unit,
    onCreateNewLocationTagClick: () -> Unit,
    onLocationTagClick: (location: LocationTagUiModel) -> Unit,
    onDeleteClick: (location: LocationTagUiModel) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = annotatedStringResource(R.string.location_tag_list_title), color = MaterialTheme.colorScheme.onSurface) },
                modifier = Modifier.shadow(2.dp),
                navigationIcon = {
                    IconButton(onClick = onExitClicked) { Icon(Icons.Outlined.ArrowBack, contentDescription = null) }
                },
                actions = {
                    // The add action is hidden while the empty list shows its own create button
                    if (!state.showEmptyListText) {
                        AppIconButton(
                            painter = painterResource(R.drawable.ic_add),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                            onClick = onCreateNewLocationTagClick
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        val layoutDirection = LocalLayoutDirection.current
        // Scaffold's inner padding is added to 12dp on each side, so the first card starts below
        // the top bar. For example, if the bar takes 64dp, the list's top padding becomes 76dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = innerPadding.calculateStartPadding(layoutDirection) + 12.dp,
                top = innerPadding.calculateTopPadding() + 12.dp,
                end = innerPadding.calculateEndPadding(layoutDirection) + 12.dp,
                bottom = innerPadding.calculateBottomPadding() + 12.dp
            )
        ) {
            // The empty-state button is a separate item placed before the loop. If
            // showEmptyListText were true while locations was non-empty, both would be drawn.
            if (state.showEmptyListText) {
                item {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 32.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Button(onClick = onCreateNewLocationTagClick) {
                            Text(text = annotatedStringResource(R.string.empty_text))
                        }
                    }
                }
            }
            // Items are added one at a time without keys, so Compose tracks them by position. The
            // first card gets no top padding because contentPadding already supplies 12dp, and
            // each later card gets 12dp, so the gaps are equal.
            for ((index, location) in state.locations.withIndex()) {
                item {
                    // Each lambda captures its own location, so clicks and deletes act on the tag
                    // shown in that card.
                    LocationTagSummaryCard(
                        modifier = Modifier.padding(top = if (index == 0) 0.dp else 12.dp),
                        locationTagUiModel = location,
                        onClick = { onLocationTagClick(location) },
                        onDeleteClick = { onDeleteClick(location) }
                    )
                }
            }
        }
    }
}
